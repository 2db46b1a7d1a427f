/*
 * Board variant whose only change from BoardData is starting with the normal-res animation.
 */
package com.allavia.objectdata;

import com.allavia.constdata.ConstAnim;

public class BoardNormalResData extends BoardData {

	public BoardNormalResData() {
		super();
		SetAnim(ConstAnim.BOARD_NORMALRES_ANIM);
	}
	
	public BoardNormalResData(int id) {
		super(id);
		SetAnim(ConstAnim.BOARD_NORMALRES_ANIM);
	}
	
}
