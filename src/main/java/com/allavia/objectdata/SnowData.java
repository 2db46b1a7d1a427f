/*
 * Acts as a spinning snow ball that catches fluffies. Each Update advances its animation, turns
 * Angle, and checks every physics body for a normal-state fluffy whose circle overlaps the snow
 * circle. A caught fluffy is wrapped in a LittleSnow timed by SpecialParam1, registered through
 * the stage callback, switched to the in-snow state and slowed. Only normal-state fluffies are
 * tested, so a caught one is not caught again while it stays in snow.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstStyle;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;
import com.allavia.system.GameAnimManager;

import java.util.Iterator;

public class SnowData extends ObjectDataWithAnim 
{

	private static final float MAX_SNOWMOVING = 4.0f;
	private float m_SnowRadius;
	public SnowData()
	{
		
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.BIGSNOW_ANIM_NORMAL);
		m_SnowRadius = Radius;
	}
	
	public SnowData(int i)
	{
		super(i);
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.BIGSNOW_ANIM_NORMAL);
		m_SnowRadius = Radius;
	}
	
	@Override
	public void Update()
	{
		if (m_Anim != null)m_LocalTime = m_Anim.Update(m_LocalTime, true);
		// 2π/600 per Update, one full turn every 600 updates.
		Angle += (GAME_Math.PI * 2) / 600;
		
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
			FluffyData fd = (FluffyData) body.getUserData();
			Vector2 fluffyPos = fd.GetPos();
			if (fd.GetState() == FluffyData._FLUFFY_STATE_.FLUFFY_NORMAL)
			{
				float distance = GAME_Math.Sqrtf((Pos.x - fluffyPos.x) * (Pos.x - fluffyPos.x) +
												(Pos.y - fluffyPos.y) * (Pos.y - fluffyPos.y));
				if (distance < m_SnowRadius + fd.GetRadius()) 
				{
					//work one
					LittleSnow lb = new LittleSnow();
					lb.SetFluffy(body);
					lb.SetTime((int)SpecialParam1);
					StageManager.GetInstance().GetCallBack().AddSnowBody(lb);
					fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_INSNOW);
					fd.SetAnim(ConstAnim.FLUFFY_ANIM_INSNOW);
					Vector2 speed = body.getLinearVelocity();
					speed.x /= 2.0f;
					speed.y /= 2.0f;
					
					// Velocity is halved, then capped at length 4 with its direction kept: (10, 0)
					// halves to (5, 0), then becomes (4, 0).
					if(speed.len() > MAX_SNOWMOVING)
					{
						float angle = GAME_Math.DegToRad(speed.angle());
						speed.x = MAX_SNOWMOVING * GAME_Math.Cosf(angle);
						speed.y = MAX_SNOWMOVING * GAME_Math.Sinf(angle);
					}
					body.setLinearVelocity(speed);
					body.setAngularVelocity(body.getAngularVelocity() * 0.5f);
				}
			}
		}
		while(bodies.hasNext());
	}
	
	@Override
	public void SetScale(float _size)
	{
		super.SetScale(_size);
		m_SnowRadius = Radius;
	}
	
	public void SetAnimScale(float scale)
	{
		Scale = scale;
		// Scales the hit radius without changing Radius. SetScale, by contrast, copies whatever
		// Radius the base class leaves.
		m_SnowRadius = Radius * scale;
	}
	
	@Override
	public void SetPosAndAngle(Vector2 _vec, float _angle)
	{
		Pos.x = _vec.x;
		Pos.y = _vec.y;
	}
}
