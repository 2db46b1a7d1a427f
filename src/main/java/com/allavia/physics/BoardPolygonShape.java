/*
 * A polygon shape with a public drag flag, set through setDragger and false by Java's default
 * until set.
 */
package com.allavia.physics;

import com.badlogic.gdx.physics.box2d.PolygonShape;

public class BoardPolygonShape extends PolygonShape {
	public boolean m_Dragged;

	public BoardPolygonShape(long addr) {
		super(addr);
		m_Dragged = false;

	}
	public BoardPolygonShape() {
		super();
	}

	public void setDragger(boolean drag) {
		m_Dragged = drag;
	}

}
