package com.allavia.objectdata;

public class BoardNormalResData extends BoardData {

	public BoardNormalResData() {
		super();
		// Both constructors must pick the same animation.
		SetAnim(101);
	}
	
	public BoardNormalResData(int id) {
		super(id);
		SetAnim(101);
	}
	
}
