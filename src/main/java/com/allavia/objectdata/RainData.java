/*
 * Turns a rotated rectangle into a trap for fluffies. Each Update advances the animation, rebuilds
 * two perpendicular center lines through Pos from the current Angle and size, and walks every
 * physics body. A fluffy in the normal state is hit when it lies within the full height of the
 * lengthwise line and within the full width of the crosswise line. A hit body is reported to
 * StageManager for removal and its velocity is damped, unless StageManager has already queued it
 * for deletion.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstStyle;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;
import com.allavia.system.GameAnimManager;

import java.util.Iterator;

public class RainData extends ObjectDataWithAnim
{
	//for hit
	private float m_HitWidth;
	private float m_HitHeight;
	/**
	 * Endpoints of the line along Angle (WidthVec) and of the line perpendicular to it
	 * (HeightVec); they are kept as fields and overwritten each frame.
	 */
	private Vector2 m_WidthVec1;
	private Vector2 m_WidthVec2;
	private Vector2 m_HeightVec1;
	private Vector2 m_HeightVec2;
	public RainData()
	{
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(50);
		m_HitWidth = HalfWidth * 2;
		m_HitHeight = HalfHeight * 2;
		m_WidthVec1 = new Vector2();
		m_WidthVec2 = new Vector2();
		m_HeightVec1 = new Vector2();
		m_HeightVec2 = new Vector2();
	}
	
	public RainData(int i)
	{
		super(i);
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(50);
		m_WidthVec1 = new Vector2();
		m_WidthVec2 = new Vector2();
		m_HeightVec1 = new Vector2();
		m_HeightVec2 = new Vector2();
	}
	
	@Override
	public void Update() 
	{
		if (m_Anim != null)m_LocalTime = m_Anim.Update(m_LocalTime, true);
		
		//X for the WidthVector 
		//Y for the HeightVector
		CaculateCenterLineVec();
		Iterator<Body> bodies = StageManager.GetInstance().getBodyList();
		do
		{
			Body body = bodies.next();
			ObjectData myData;
			if (body.getUserData() != null) 
			{
				myData = (ObjectData)body.getUserData();
				if (myData.NameId != ConstStyle.STYLE_FLUFFY)continue;
			}
			else 
			{
				continue;
			}
			FluffyData fluffyData = (FluffyData) body.getUserData();
			if (fluffyData.GetState() == FluffyData._FLUFFY_STATE_.FLUFFY_NORMAL)
			{
				float dis1 = GAME_Math.GetDistanceFromPointToLine(body.getPosition(), m_WidthVec1, m_WidthVec2);
				float dis2 = GAME_Math.GetDistanceFromPointToLine(body.getPosition(), m_HeightVec1, m_HeightVec2);
				// Example: Pos (0,0), Angle 0, HalfWidth 1 and HalfHeight 0.5 put the width line
				// on the x axis and the height line on the y axis, so a fluffy at (1.5, 0.8) hits
				// (0.8 ≤ 1, 1.5 ≤ 2) but one at (2.5, 0) does not.
				if (dis1 <= m_HitHeight && dis2 <= m_HitWidth)
				{
					fluffyData.SetAnim(FluffyAnimID);
					// The animation is set first, but a body already queued for deletion is not
					// reported again.
					if (StageManager.GetInstance().WillBeDeleted(body))
					{
						continue;
					}
					StageManager.GetInstance().FluffyHitRain(body);
					StageManager.GetInstance().deleteFluffy();
					Vector2 vec = body.getLinearVelocity();
					// Rising bodies keep a third of horizontal speed, capped at 3, and lose
					// vertical speed: (12, 5) becomes (3, 0). Falling ones keep y: (-9, -4)
					// becomes (-3, -4), since the cap only limits positive x.
					if (vec.y > 0)
					{
						vec.x /= 3;
						vec.y /= 2;
						if (vec.y > 3)vec.y = 3;
						if (vec.x > 3)vec.x = 3;
						vec.y = 0;
						body.setLinearVelocity(vec);
					}
					else
					{
						vec.x /= 3;
						if (vec.x > 3)vec.x = 3;
						body.setLinearVelocity(vec);
					}
				}
			}
		}
		while(bodies.hasNext());
		
	}
	
	public void CaculateCenterLineVec()
	{
		m_HitWidth = HalfWidth * 2;
		m_HitHeight = HalfHeight * 2;
		m_WidthVec1.x = Pos.x + m_HitWidth * GAME_Math.Cosf(Angle);
		m_WidthVec1.y = Pos.y + m_HitWidth * GAME_Math.Sinf(Angle);
		m_WidthVec2.x = Pos.x - m_HitWidth * GAME_Math.Cosf(Angle);
		m_WidthVec2.y = Pos.y - m_HitWidth * GAME_Math.Sinf(Angle);
        
		float angle2 = Angle + (GAME_Math.PI / 2.0f);
		m_HeightVec1.x = Pos.x + m_HitHeight * GAME_Math.Cosf(angle2);
		m_HeightVec1.y = Pos.y + m_HitHeight * GAME_Math.Sinf(angle2);
		m_HeightVec2.x = Pos.x - m_HitHeight * GAME_Math.Cosf(angle2);
		m_HeightVec2.y = Pos.y - m_HitHeight * GAME_Math.Sinf(angle2);
	}
}
