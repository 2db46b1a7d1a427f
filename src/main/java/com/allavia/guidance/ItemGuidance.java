/*
 * Tutorial that points at the first item bar still holding boards and shows a finger dragging a
 * half-alpha copy of that board out of it. Start chooses the bar and board texture, fires a ripple
 * and reports whether any bar qualified. Update then loops a pause, a diagonal finger move with
 * the board trailing, a hold and a reset. Render draws the finger, the board copy and a half-alpha
 * black panel, and IsOver ends the guide once the game enters trans touch mode.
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
import com.allavia.ui.GameButtonManager;
import com.allavia.ui.TouchRipple;

public class ItemGuidance
{
	public static final int STARTSTOPTIME = 30;
	public static final int ENDSTOPTIME = 30;
	public static final float MOVESPEED_X = 0.1f;
	public static final float MOVESPEED_Y = -0.075f;
	public static final float MOVEDISTANCE = 12.5f;

	private DrawPart m_Finger;
	private DrawPart m_BlackPic;
	private DrawPart m_DrawBoard;
	private Vector2 m_StartVec;
	
	private int m_FrameStart;
	private int m_FrameEnd;
	
	public ItemGuidance()
	{
		m_Finger = new DrawPart();
		m_Finger.Init(0, 0, 55, 74, ConstTex.GUIDEFINGER_X, ConstTex.GUIDEFINGER_Y, ConstTex.GUIDEFINGER_W, ConstTex.GUIDEFINGER_H);
		m_Finger.Z = -101;
		m_Finger.SetDrawModel(R.drawable.button);
		
		m_StartVec = new Vector2();
		
		m_DrawBoard = new DrawPart();
		m_DrawBoard.SetDrawModel(R.drawable.object_stage1);
		m_DrawBoard.Z = m_Finger.Z + 2;
		
		m_BlackPic = new DrawPart(400, 240, 420, 260, ConstTex.BUTTON_BLACKBG_X, ConstTex.BUTTON_BLACKBG_Y, ConstTex.BUTTON_BLACKBG_W, ConstTex.BUTTON_BLACKBG_H);
		m_BlackPic.SetDrawModel(R.drawable.button);
		m_BlackPic.SetAlpha(0.5f);
		m_BlackPic.Z = m_Finger.Z + 3;
	}
	
	public boolean Start()
	{
		boolean bFind = false;

		// Bars are tried in order 1, 2, 3, taking the first whose Max minus Res counter is
		// nonzero. Each branch copies that board's texture rectangle and draw size into
		// m_DrawBoard and puts the finger 10 below the bar's Z.
		if(StageManager.GetInstance().BoardNoMax - StageManager.GetInstance().BoardNoRes != 0)
		{
			m_StartVec.x = GameButtonManager.GetInstance().GetItermBar(1).getX();
			m_StartVec.y = GameButtonManager.GetInstance().GetItermBar(1).getY() - m_Finger.Height;
			m_Finger.Z = GameButtonManager.GetInstance().GetItermBar(1).Z - 10;
			m_DrawBoard.TexX = 869.0f;
			m_DrawBoard.TexY = 119.0f;
			m_DrawBoard.TexWidth = 104.0f;
			m_DrawBoard.TexHeight = 22.0f;
			m_DrawBoard.Width = 2.6f;
			m_DrawBoard.Height = 0.55f;
			bFind = true;
		}
		else if(StageManager.GetInstance().BoardLittleMax - StageManager.GetInstance().BoardLittleRes != 0)
		{
			m_StartVec.x = GameButtonManager.GetInstance().GetItermBar(2).getX();
			m_StartVec.y = GameButtonManager.GetInstance().GetItermBar(2).getY() - m_Finger.Height;
			m_Finger.Z = GameButtonManager.GetInstance().GetItermBar(2).Z - 10;
			m_DrawBoard.TexX = 868.0f;
			m_DrawBoard.TexY = 145.0f;
			m_DrawBoard.TexWidth = 105.0f;
			m_DrawBoard.TexHeight = 26.0f;
			m_DrawBoard.Width = 2.6f;
			m_DrawBoard.Height = 0.65f;
			bFind = true;
		}
		else if(StageManager.GetInstance().BoardLargeMax - StageManager.GetInstance().BoardLargeRes != 0)
		{
			m_StartVec.x = GameButtonManager.GetInstance().GetItermBar(3).getX();
			m_StartVec.y = GameButtonManager.GetInstance().GetItermBar(3).getY() - m_Finger.Height;
			m_Finger.Z = GameButtonManager.GetInstance().GetItermBar(3).Z - 10;
			m_DrawBoard.TexX = 868.0f;
			m_DrawBoard.TexY = 176.0f;
			m_DrawBoard.TexWidth = 103.0f;
			m_DrawBoard.TexHeight = 19.0f;
			m_DrawBoard.Width = 2.55f;
			m_DrawBoard.Height = 0.45f;
			bFind = true;
		}
		
		// If no bar qualified, the finger keeps the previous start point, which is (0, 0) before
		// any success. No ripple fires, and the caller gets false.
		m_Finger.SetX(m_StartVec.x);
		m_Finger.SetY(m_StartVec.y);
		
		m_FrameStart = STARTSTOPTIME;
		m_FrameEnd = ENDSTOPTIME;
		
		// The board copy is anchored off the finger: with the finger at (x, y) and size (w, h), it
		// sits at (x - 0.6w, y + 0.85h). The ripple below uses the same y offset from the start
		// point.
		m_DrawBoard.SetX(m_Finger.getX() - m_Finger.getWidth() * 0.6f);
		m_DrawBoard.SetY(m_Finger.getY() + m_Finger.getHeight() * 0.85f);
		m_DrawBoard.SetAlpha(0.5f);
		
		if(bFind == true)
		{
			TouchRipple ripple = new TouchRipple();
			ripple.SetX(m_StartVec.x);
			ripple.SetY(m_StartVec.y + m_Finger.getHeight() * 0.85f);
			AlwaysDrawManager.GetInstance().AddTouchRipple(ripple);
		}
		
		return bFind;
	}
	
	public void Update()
	{
		if(m_FrameStart > 0)
		{
			--m_FrameStart;
		}
		else
		{
			// After the 30-frame pause, x grows by 0.1 and y falls by 0.075 per frame until x
			// exceeds start + 12.5. That takes about 125 frames and lowers y by roughly 9.4. The
			// finger then holds for 31 frames before snapping back with a new ripple.
			if(m_Finger.getX() > m_StartVec.x + MOVEDISTANCE)
			{
				if(m_FrameEnd < 0)
				{
					m_Finger.SetX(m_StartVec.x);
					m_Finger.SetY(m_StartVec.y);

					TouchRipple ripple = new TouchRipple();
					ripple.SetX(m_StartVec.x);
					ripple.SetY(m_StartVec.y + m_Finger.getHeight() * 0.85f);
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
				m_Finger.SetX(m_Finger.getX() + MOVESPEED_X);
				m_Finger.SetY(m_Finger.getY() + MOVESPEED_Y);
			}
			// The board copy follows only once the pause is over, keeping the same offset from the
			// finger that Start set.
			m_DrawBoard.SetX(m_Finger.getX() - m_Finger.getWidth() * 0.6f);
			m_DrawBoard.SetY(m_Finger.getY() + m_Finger.getHeight() * 0.85f);
		}
	}
	
	public boolean IsOver()
	{
		return GameManager.GetInstance().GetTouchMode() == Const.TOUCH_TRANSMODE;
	}
	
	public void Render()
	{
		m_Finger.Draw();
		m_DrawBoard.Draw();
		m_BlackPic.Draw();
	}
}
