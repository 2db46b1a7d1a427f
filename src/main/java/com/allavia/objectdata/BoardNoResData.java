package com.allavia.objectdata;

public class BoardNoResData extends BoardData {

	public BoardNoResData() {
		super();
		// Both constructors must pick the same animation.
		SetAnim(100);
	}
	
	public BoardNoResData(int id) {
		super(id);
		SetAnim(100);
	}
	
	
}
