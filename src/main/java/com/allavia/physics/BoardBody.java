/*
 * A Box2D body subclass with a public drag flag that starts false. setDragged also prints a debug
 * line whenever the flag is set true.
 */
package com.allavia.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.allavia.debug.KIDD_DEBUG;

public class BoardBody extends Body{
	public boolean m_Dragged;
	public BoardBody(World jniWorld, long addr) {
		super(jniWorld, addr);
		m_Dragged = false;
	}
	public void setDragged(boolean drag) {
		if (drag) {
			KIDD_DEBUG.PRINT("true");
		}
		m_Dragged = drag;
	}
}
