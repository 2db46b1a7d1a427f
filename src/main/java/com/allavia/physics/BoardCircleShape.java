/*
 * A circle shape with a public drag flag, set through setDragger and false until set.
 */
package com.allavia.physics;

import com.badlogic.gdx.physics.box2d.CircleShape;

public class BoardCircleShape extends CircleShape{
	public boolean m_Dragged;
	public BoardCircleShape(long addr) {
		super(addr);
		m_Dragged=false;
		
	}
	public BoardCircleShape(){
		super();
	}
	public void setDragger(boolean drag){
		m_Dragged=drag;
	}

}
