package com.allavia.objectdata;

public class BoardLargeResData extends BoardData {

	public BoardLargeResData() {
		super();
		// Both constructors must pick the same starting animation.
		SetAnim(102);
	}
	
	public BoardLargeResData(int id) {
		super(id);
		SetAnim(102);
	}
	
	public void CollisionWork() {
		// A collision switches this board to a different animation.
		SetAnim(103);
	}
	
}
