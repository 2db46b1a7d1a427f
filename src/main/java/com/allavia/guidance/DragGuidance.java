/*
 * Scripted drag tutorial: Update runs a three-step sequence. Step 0 waits STARTSTOPTIME frames.
 * Step 1 writes DRAGSPEED_X into the x of the vector from StageManager.GetDragSpeed each frame
 * until the view reports its maximum X, then fires one ripple. Step 2 loops a finger sliding right
 * from a fixed start point. Render shows the finger only in that last step, and IsOver ends the
 * guide once the game enters drag touch mode.
 */
package com.allavia.guidance;

import com.badlogic.gdx.math.Vector2;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;
import com.allavia.game.GameManager;
import com.allavia.game.StageManager;
import com.allavia.ui.AlwaysDrawManager;
import com.allavia.ui.DrawPart;
import com.allavia.ui.TouchRipple;

public class DragGuidance extends Guidance
{
	public static final int STARTSTOPTIME = 30;
	public static final int ENDSTOPTIME = 30;
	public static final float MOVESPEED = 0.1f;
	public static final float MOVEDISTANCE = 7.5f;
	
	public static final float DRAGSPEED_X = -0.1f;

	private DrawPart m_Finger;
	private Vector2 m_StartVec;
	
	private int m_FrameStart;
	private int m_FrameEnd;
	private int m_Step;
	
	public DragGuidance()
	{
		m_Finger = new DrawPart();
		m_Finger.Init(0, 0, 55, 74, ConstTex.GUIDEFINGER_X, ConstTex.GUIDEFINGER_Y, ConstTex.GUIDEFINGER_W, ConstTex.GUIDEFINGER_H);
		m_Finger.Z = -101;
		m_Finger.SetDrawModel(R.drawable.button);
		
		m_StartVec = new Vector2();
	}
	
	/**
	 * Call Start before Update: it resets the fixed start point (10, 15), hangs the finger below
	 * it by its height, and rewinds both counters and the step.
	 */
	public boolean Start()
	{
		m_StartVec.x = 10f;
		m_StartVec.y = 15f;
		
		m_Finger.SetX(m_StartVec.x);
		m_Finger.SetY(m_StartVec.y - m_Finger.Height);
		
		m_FrameStart = STARTSTOPTIME;
		m_FrameEnd = ENDSTOPTIME;
		
		m_Step = 0;
		return true;
	}
	
	public void Update()
	{
		if(m_Step == 0)
		{
			// Counts 30 down to 0, so step 0 lasts 31 Update calls, including the call that resets
			// and advances.
			if(m_FrameStart > 0)
			{
				--m_FrameStart;
			}
			else
			{
				m_FrameStart = STARTSTOPTIME;
				m_Step ++;
			}
		}
		else if(m_Step == 1)
		{
			// scroll the view until it reaches its right edge
			Vector2 speed = StageManager.GetInstance().GetDragSpeed();
			if(StageManager.GetInstance().IsViewGetMaxX() == true)
			{
				speed.x = 0f;

				TouchRipple ripple = new TouchRipple();
				ripple.SetX(m_StartVec.x);
				ripple.SetY(m_StartVec.y);
				ripple.Z = m_Finger.Z + 1;
				AlwaysDrawManager.GetInstance().AddTouchRipple(ripple);

				m_Step ++;
			}
			else
			{
				speed.x = DRAGSPEED_X;
			}
		}
		else
		{
			if(m_FrameStart > 0)
			{
				--m_FrameStart;
			}
			else
			{
				// The finger moves 0.1 per frame until it is past start.x + 7.5, about 75 frames.
				// It then holds while m_FrameEnd counts from 30 to -1, snaps back with a ripple
				// and restarts the pause.
				if(m_Finger.getX() > m_StartVec.x + MOVEDISTANCE)
				{
					if(m_FrameEnd < 0)
					{
						m_Finger.SetX(m_StartVec.x);

						TouchRipple ripple = new TouchRipple();
						ripple.SetX(m_StartVec.x);
						ripple.SetY(m_StartVec.y);
						ripple.Z = m_Finger.Z + 1;
						AlwaysDrawManager.GetInstance().AddTouchRipple(ripple);

						m_FrameStart = STARTSTOPTIME;
						m_FrameEnd = ENDSTOPTIME;
					}
					else
						m_FrameEnd--;
				}
				else
				{
					m_Finger.SetX(m_Finger.getX() + MOVESPEED);
				}
			}
		}
	}
	
	public boolean IsOver()
	{
		return GameManager.GetInstance().GetTouchMode() == Const.TOUCH_DRAGMODE;
	}
	
	public void Render()
	{
		if(m_Step > 1)
			m_Finger.Draw();
	}
}
