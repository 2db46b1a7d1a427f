/*
 * A button whose position comes from an attached physics body; SetBody must be called before getX,
 * getY or GetBody give useful results.
 */
package com.allavia.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.ui.Button;

public class Entrance extends Button {
	private Body				m_Body;

	public Entrance( float x, float y, float width, float height, float texX, float texY ) {
		super( x, y, width, height, texX, texY, 0, 0 );
	}

	public void SetBody( Body body ) { m_Body = body; }

	@Override
	public float getX() { return m_Body.getPosition().x; }
	
	@Override
	public float getY() { return m_Body.getPosition().y; }
	
	public Body GetBody() { return m_Body; }
}
