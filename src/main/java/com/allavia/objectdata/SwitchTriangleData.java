/*
 * Implements a timed switch. While it is in the work state, any alive fluffy overlapping its
 * circle makes SwitchWork deactivate every lightning object that shares the switch ID and start
 * hiding it. The switch then counts frames and blends its tint from the grey work color toward the
 * star color. After SpecialParam2 frames, SwitchReset brings the same lightnings back with their
 * appear animation and returns to the work state. The lightnings reactivate their own bodies once
 * that animation ends.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Color;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstStyle;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;

import java.util.Iterator;

public class SwitchTriangleData extends ObjectDataWithAnim 
{
	enum _SWITCHSTATE_
	{
		SWITCHSTATE_WORK,
		SWITCHSTATE_DISAPPEAR,
		SWITCHSTATE_APPEAR,
	};
	/**
	 * Matched against each SwitchLightningData's ID; set from SpecialParam1.
	 */
	private int m_SwitchID;
	/**
	 * Frames the lightnings stay off, taken from SpecialParam2; also the length of the color
	 * blend.
	 */
	private int m_WaitingTime;
	/**
	 * Frames counted since the switch fired.
	 */
	private int m_Frame = 0;
	
	private float m_HitRadius = Radius;
	//work color
	private GAME_Color m_WorkColor;
	private _SWITCHSTATE_ m_State;
	
	//star color
	
	private GAME_Color m_StarColor;
	public SwitchTriangleData()
	{
		m_WorkColor = new GAME_Color(128/255.0f,128/255.0f, 128/255.0f,1.0f);
		m_State = _SWITCHSTATE_.SWITCHSTATE_WORK;
	}
	
	public SwitchTriangleData(int i)
	{
		super(i);
		SetAnim(ConstAnim.LIGHTNINGSWITCH_ANIM);
		m_WorkColor = new GAME_Color(128/255.0f,128/255.0f, 128/255.0f,1.0f);
		m_State = _SWITCHSTATE_.SWITCHSTATE_WORK;
	
		m_StarColor = new GAME_Color(1,1,1,1);
	}
	
	@Override
	public void SpecialParamWork()
	{
		m_SwitchID = (int)SpecialParam1;
		m_WaitingTime = (int)SpecialParam2;
		SetAnim(ConstAnim.LIGHTNINGSWITCH_ANIM);
		if (m_SwitchID == 2) 
		{
			mColor.Set(173/255.0f, 169/255.0f, 249/255.0f, 255/255.0f);
			m_StarColor.Set(173/255.0f, 169/255.0f, 249/255.0f, 255/255.0f);
		}
		else if (m_SwitchID == 3)
		{
			mColor.Set(281/255.0f, 281/255.0f, 145/255.0f, 255/255.0f);
			m_StarColor.Set(281/255.0f, 281/255.0f, 145/255.0f, 255/255.0f);
		}
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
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
			
			if (fd.IsAlive())
			{
				float distance = GAME_Math.Sqrtf((Pos.x - fluffyPos.x) * (Pos.x - fluffyPos.x) + 
						(Pos.y - fluffyPos.y) * (Pos.y - fluffyPos.y)); 
				// Firing on every frame while a fluffy overlaps has no extra effect: SwitchWork
				// does nothing outside the work state.
				if (distance < m_HitRadius + fd.GetRadius())
				{
					//work
					SwitchWork();
				}
			}
		}
		while(bodies.hasNext());
		
		if (m_State == _SWITCHSTATE_.SWITCHSTATE_DISAPPEAR || m_State == _SWITCHSTATE_.SWITCHSTATE_APPEAR)
		{
			//lerp the color
			m_Frame ++;
			// Linear blend by m_Frame / m_WaitingTime. With work red 128/255 ≈ 0.50, star red 1
			// and a waiting time of 100, frame 50 gives 0.50 + 0.5 × 0.50 ≈ 0.75.
			mColor.mRed = m_WorkColor.mRed + (m_Frame / (float)m_WaitingTime) * (m_StarColor.mRed - m_WorkColor.mRed);
			mColor.mGreen = m_WorkColor.mGreen + (m_Frame / (float)m_WaitingTime) * (m_StarColor.mGreen - m_WorkColor.mGreen);
			mColor.mBlue = m_WorkColor.mBlue + (m_Frame / (float)m_WaitingTime) * (m_StarColor.mBlue - m_WorkColor.mBlue);
			if (m_Frame >= m_WaitingTime)
			{
				//reset!!
				SwitchReset();
			}
			// Once the one-shot disappear animation ends, the looping switch animation resumes
			// while the timer keeps running.
			if (IsAnimOver())
			{
				SetAnim(ConstAnim.LIGHTNINGSWITCH_ANIM);
				m_IsAnimLoop = true;
			}
		}
	}
	
	public void SwitchWork()
	{
		// This guard makes a second trigger before the reset a no-op.
		if (m_State == _SWITCHSTATE_.SWITCHSTATE_WORK)
		{
			Iterator<Body> bodies = StageManager.GetInstance().getBodyList();
			do
			{
				Body body = bodies.next();
				ObjectData myData;
				if (body.getUserData() != null)
				{
					myData = (ObjectData)body.getUserData();
					if (myData.NameId != ConstStyle.STYLE_SWITCHLIGHTNING)continue;
				}
				else
				{
					continue;
				}
				SwitchLightningData lightData = (SwitchLightningData) body.getUserData();
				if (lightData.GetLightningID() == m_SwitchID)
				{
					//disappear~
					body.setActive(false);
					lightData.SetLoop(false);
					lightData.SetDisappear(true);
					lightData.SetAnim(ConstAnim.SWITCHLIGHTNING_DISAPPEAR);
					m_Frame = 0;
				}
			}
			while(bodies.hasNext());
			m_State = _SWITCHSTATE_.SWITCHSTATE_DISAPPEAR;
			SetAnim(ConstAnim.LIGHTNINGSWITCH_DISA);
			m_IsAnimLoop = false;
		}
	}
	
	public void SwitchReset()
	{
		if (m_State== _SWITCHSTATE_.SWITCHSTATE_DISAPPEAR)
		{
			Iterator<Body> bodies = StageManager.GetInstance().getBodyList();
			do
			{
				Body body = bodies.next();
				ObjectData myData;
				if (body.getUserData() != null)
				{
					myData = (ObjectData)body.getUserData();
					if (myData.NameId != ConstStyle.STYLE_SWITCHLIGHTNING)continue;
				}
				else
				{
					continue;
				}
				SwitchLightningData lightData = (SwitchLightningData) body.getUserData();
				if (lightData.GetLightningID() == m_SwitchID)
				{
					// Handing over the body lets the lightning reactivate it once its appear
					// animation finishes; this method leaves the body inactive.
					lightData.SetBody(body);
					lightData.SetDisappear(false);
					lightData.SetVisible(true);
					lightData.SetAnim(ConstAnim.SWITCHLIGHTNING_APPEAR);
					m_Frame = 0;
				}
			}
			while(bodies.hasNext());
			m_State = _SWITCHSTATE_.SWITCHSTATE_WORK;
		}
	}
}
