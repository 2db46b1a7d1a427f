/*
 * Makes a rotating goal. Each Update spins Angle by -0.155 and captures every alive fluffy whose
 * circle overlaps the goal circle. A captured fluffy is switched to the arrive state, given the
 * goal's fluffy animation and taken out of the physics step. It is then handed to the stage
 * callback with the goal position, the same spin rate, the contact radius and a shoot speed of
 * 0.03. SetFluffyGetIn captures a given body the same way, without the overlap test.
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

public class TargetData extends ObjectDataWithAnim
{
	private float m_HitRadius;
	private float m_ShootSpeed;
	public TargetData()
	{
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.TARGET_ANIM_NORMAL);
		m_HitRadius = Radius;
		m_ShootSpeed = 0.03f;
		
	}
	
	public TargetData(int i)
	{
		super(i);
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.TARGET_ANIM_NORMAL);
		m_HitRadius = Radius;
		m_ShootSpeed = 0.03f;
	}
	
	@Override
	public void Update()
	{
		super.Update();
		float angleSpeed = -0.155f;
		Angle += angleSpeed;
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
			float distance = GAME_Math.Sqrtf( (Pos.x - fluffyPos.x) * (Pos.x - fluffyPos.x) +
            							(Pos.y - fluffyPos.y) * (Pos.y - fluffyPos.y));
			if (fd.IsAlive() && distance < ( m_HitRadius + fd.GetRadius()))
			{
				fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_ARRIVE);
				fd.SetAnim(FluffyAnimID);
				// From here on, the body takes no part in the physics step.
				body.setActive(false);
				StageManager.GetInstance().GetCallBack().AddArriveBody(body, Pos, angleSpeed, m_HitRadius + fd.GetRadius(), m_ShootSpeed);
			}
		}
		while(bodies.hasNext());
	}
	
	public void SetFluffyGetIn(Body fluffyBody)
	{
		// Same rate as in Update, so both capture paths hand over the same spin.
		float angleSpeed = -0.155f;
		FluffyData fd = (FluffyData) fluffyBody.getUserData();
		fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_ARRIVE);
		fd.SetAnim(FluffyAnimID);
		fluffyBody.setActive(false);
		StageManager.GetInstance().GetCallBack().AddArriveBody(fluffyBody, Pos, angleSpeed, m_HitRadius + fd.GetRadius(), m_ShootSpeed);
	}
	
	@Override
	public void SetPosAndAngle(Vector2 _vec, float _angle)
	{
		Pos.x = _vec.x;
		Pos.y = _vec.y;
	}
	
	@Override
	public void SetScale(float _size)
	{
		super.SetScale(_size);
		m_HitRadius = Radius;
	}
	
	public void SetAnimScale(float scale)
	{
		Scale = scale;
		// Radius itself stays unscaled; only the hit radius grows with the animation scale.
		m_HitRadius = Radius * scale;
	}
}
