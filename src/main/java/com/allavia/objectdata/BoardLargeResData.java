/*
 * Board variant that shows the large-res animation and switches to its hit animation when
 * CollisionWork is called.
 */
package com.allavia.objectdata;

import com.allavia.constdata.ConstAnim;

public class BoardLargeResData extends BoardData {

	public BoardLargeResData() {
		super();
		SetAnim(ConstAnim.BOARD_LARGERES_ANIM);
	}
	
	public BoardLargeResData(int id) {
		super(id);
		SetAnim(ConstAnim.BOARD_LARGERES_ANIM);
	}
	
	public void CollisionWork() {
		SetAnim(ConstAnim.BOARD_LARGERES_ANIM_HIT);
	}
	
}
