/*
 * Tutorial that shows a finger circling the controlled board to teach rotation. Start locates the
 * board from StageManager, copies its texture and position into a half-alpha ghost, and restarts
 * the animation only when the computed start point differs from the last one. Update calls Start
 * every frame, then swings the finger along a 6.5-radius arc while the ghost rotates with it,
 * holds, and resets. Nothing updates or draws unless touch mode is none and a control board
 * exists, and IsOver ends the guide on rotate touch mode.
 */
package com.allavia.guidance;

import com.badlogic.gdx.math.Vector2;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;
import com.allavia.game.GameManager;
import com.allavia.game.GameRenderer;
import com.allavia.game.StageManager;
import com.allavia.objectdata.ObjectData;
import com.allavia.ui.AlwaysDrawManager;
import com.allavia.ui.DrawPart;
import com.allavia.ui.GameButtonManager;
import com.allavia.ui.TouchRipple;

public class RotateGuidance
{
	public static final int STARTSTOPTIME = 30;
	public static final int ENDSTOPTIME = 30;
	public static final float MOVESPEED = 0.1f;
	public static final float MOVEDISTANCE = 7.5f;
	
	private DrawPart m_Finger;
	private DrawPart m_BlackPic;
	private DrawPart m_DrawBoard;
	private Vector2 m_StartVec;
	
	private float m_GuideAngle;
	private float m_Distance;
	
	private int m_FrameStart;
	private int m_FrameEnd;
	
	public RotateGuidance()
	{
		m_Finger = new DrawPart();
		m_Finger.Init(0, 0, 55, 74, ConstTex.GUIDEFINGER_X, ConstTex.GUIDEFINGER_Y, ConstTex.GUIDEFINGER_W, ConstTex.GUIDEFINGER_H);
		m_Finger.Z = -99;
		m_Finger.SetDrawModel(R.drawable.button);
		
		m_StartVec = new Vector2();

		m_BlackPic = new DrawPart(400, 240, 420, 260, ConstTex.BUTTON_BLACKBG_X, ConstTex.BUTTON_BLACKBG_Y, ConstTex.BUTTON_BLACKBG_W, ConstTex.BUTTON_BLACKBG_H);
		m_BlackPic.SetDrawModel(R.drawable.button);
		m_BlackPic.SetAlpha(0.5f);
		m_BlackPic.Z = m_Finger.Z + 3;

		m_DrawBoard = new DrawPart();
		m_DrawBoard.SetDrawModel(R.drawable.object_stage1);
	}
	
	public boolean Start()
	{
		boolean bFind = false;
		if(StageManager.GetInstance().GetControlBoard() != null && GameManager.GetInstance().GetTouchMode() == Const.TOUCH_NONEMODE)
		{
			m_Distance = 6.5f;
			// At angle 0, cos is 1 and sin is 0, so the start point is the board position plus
			// (6.5, 0) plus the view offset. For example, a board at (3, 2) with the view at (0,
			// 0) gives (9.5, 2).
			float wx = StageManager.GetInstance().GetControlBoard().getPosition().x + m_Distance * GAME_Math.Cosf(0.0f) + GameRenderer.GetInstance().GetViewX();
			float wy = StageManager.GetInstance().GetControlBoard().getPosition().y + m_Distance * GAME_Math.Sinf(0.0f) + GameRenderer.GetInstance().GetViewY();

			m_Finger.Z = GameButtonManager.GetInstance().GetItermBar(3).Z - 10;

			// restart the guide only when the board has moved
			if(wx != m_StartVec.x || wy != m_StartVec.y)
			{
				bFind = true;
				m_StartVec.x = wx;
				m_StartVec.y = wy;
			}
			
			ObjectData data = (ObjectData) StageManager.GetInstance().GetControlBoard().getUserData();
			m_DrawBoard.TexX = data.GetTexPos().x;
			m_DrawBoard.TexY = data.GetTexPos().y;
			m_DrawBoard.TexWidth = data.GetTextureSize().x;
			m_DrawBoard.TexHeight = data.GetTextureSize().y;
			m_DrawBoard.Width = data.GetDrawWidth();
			m_DrawBoard.Height = data.GetDrawHeight();
			m_DrawBoard.SetAlpha(0.5f);
			m_DrawBoard.SetPosition(data.GetPos());
			m_DrawBoard.Z = m_Finger.Z + 1;
		}

		// When nothing moved, the angle, counters and finger are left alone so the running
		// animation continues; only the ghost's texture, size, position and Z were refreshed
		// above.
		if(bFind == true)
		{
			m_GuideAngle = 0.0f;

			m_Finger.SetX(m_StartVec.x + m_Finger.Width / 4);
			m_Finger.SetY(m_StartVec.y - m_Finger.Height);
			
			m_FrameStart = STARTSTOPTIME;
			m_FrameEnd = ENDSTOPTIME;
			
			m_DrawBoard.Rotate = m_GuideAngle;

			if(bFind == true)
			{
				TouchRipple ripple = new TouchRipple();
				ripple.SetX(m_StartVec.x);
				ripple.SetY(m_StartVec.y);
				ripple.Z = m_Finger.Z + 1;
				AlwaysDrawManager.GetInstance().AddTouchRipple(ripple);
			}
		}
		return bFind;
	}
	
	public void Update()
	{
		// Calling Start first keeps the start point current. A moved board or scrolled view
		// restarts the guide, and a guide whose first Start found no board, or another touch mode,
		// begins once those conditions hold.
		Start();
		if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_NONEMODE && StageManager.GetInstance().GetControlBoard() != null)
		{
			if(m_FrameStart > 0)
			{
				--m_FrameStart;
			}
			else
			{
				// The angle drops 0.01 per frame from 0 until it is below -PI/4 (about -0.785),
				// which takes 79 frames. At that end the arc point is about (4.6, -4.6) from the
				// board, before the view and finger offsets are added.
				if(m_GuideAngle < -GAME_Math.PI / 4)
				{
					if(m_FrameEnd < 0)
					{
						m_GuideAngle = 0.0f;
						
						float wx = StageManager.GetInstance().GetControlBoard().getPosition().x + m_Distance * GAME_Math.Cosf(0.0f) + GameRenderer.GetInstance().GetViewX();
						float wy = StageManager.GetInstance().GetControlBoard().getPosition().y + m_Distance * GAME_Math.Sinf(0.0f) + GameRenderer.GetInstance().GetViewY();
						m_Finger.SetX(wx + m_Finger.Width / 4);
						m_Finger.SetY(wy - m_Finger.Height);

						TouchRipple ripple = new TouchRipple();
						// m_StartVec equals the angle-0 point just computed, because any change
						// would have made Start restart the guide this frame instead of reaching
						// here.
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
					m_GuideAngle = m_GuideAngle - 0.01f;
					float wx = StageManager.GetInstance().GetControlBoard().getPosition().x + m_Distance * GAME_Math.Cosf(m_GuideAngle) + GameRenderer.GetInstance().GetViewX();
					float wy = StageManager.GetInstance().GetControlBoard().getPosition().y + m_Distance * GAME_Math.Sinf(m_GuideAngle) + GameRenderer.GetInstance().GetViewY();
					m_Finger.SetX(wx + m_Finger.Width / 4);
					m_Finger.SetY(wy - m_Finger.Height);
				}
				m_DrawBoard.Rotate = m_GuideAngle;
				ObjectData data = (ObjectData) StageManager.GetInstance().GetControlBoard().getUserData();
				m_DrawBoard.SetPosition(data.GetPos());
			}
		}
	}
	
	public boolean IsOver()
	{
		return GameManager.GetInstance().GetTouchMode() == Const.TOUCH_ROTATEMODE;
	}
	
	/**
	 * Uses the same guard as Update, so the finger, black panel and ghost are not drawn while
	 * touch mode is anything but none or no control board exists.
	 */
	public void Render()
	{
		if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_NONEMODE && StageManager.GetInstance().GetControlBoard() != null)
		{
			m_Finger.Draw();
			m_BlackPic.Draw();
			m_DrawBoard.Draw();
		}
	}
}
