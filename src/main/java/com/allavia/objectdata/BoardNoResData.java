/*
 * Board variant whose only change from BoardData is starting with the no-res animation.
 */
package com.allavia.objectdata;

import com.allavia.constdata.ConstAnim;

public class BoardNoResData extends BoardData {

	public BoardNoResData() {
		super();
		SetAnim(ConstAnim.BOARD_NORES_ANIM);
	}
	
	public BoardNoResData(int id) {
		super(id);
		SetAnim(ConstAnim.BOARD_NORES_ANIM);
	}
	
	
}
