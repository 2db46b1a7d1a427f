/*
 * A Box2D body subclass that only passes its world and native address to Body.
 */
package com.allavia.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public class FluffyBody extends Body{
	public FluffyBody(World jniWorld, long addr) {
		super(jniWorld, addr);
	} 
}
