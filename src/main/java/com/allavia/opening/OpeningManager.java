/*
 * Plays a timed opening as a step machine that advances once per Update. It holds the first image
 * for just over 90 frames, then scrolls its two pieces left until the right piece reaches its
 * stop. After holding 121 more frames, it fades in a second image at 0.01 alpha per frame, holds
 * about 180 frames and then sets the finish flag. Init must run before Update or Render, and
 * LoadTexture creates the sprite models that the DrawParts point to. The back key sets the finish
 * flag at once, and the caller polls it through IsFinish.
 */
package com.allavia.opening;

import android.content.Context;
import android.view.KeyEvent;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.system.SpriteManager;
import com.allavia.ui.DrawPart;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class OpeningManager {
	static float s_ScreenW = Const.SCREEN_WIDTH;
	static float s_ScreenH = Const.SCREEN_HEIGHT;
	private ArrayList<DrawPart> m_Step1List;
	private ArrayList<DrawPart> m_Step2List;
	private DrawPart m_Step1Forward;
	private DrawPart m_Step1Backward;
	private float m_Step1MoveSpeed = -1.5f;
	private boolean m_IsFinish;
	private DrawPart m_Step2Comic;
	private int m_Step;
	private int m_Frame;

	public void Init(Context newContext) {
		m_Step1Forward = new DrawPart(s_ScreenW / 2, s_ScreenH / 2, 512, 240,
				0, 0, 1023, 480);
		m_Step1Forward.SetDrawModel(R.drawable.opening_1);
		// The backward piece starts beyond the right edge of the forward piece, so it slides into
		// view as step 2 scrolls both left.
		m_Step1Backward = new DrawPart(s_ScreenW / 2 + 512 + 284,
				s_ScreenH / 2, 288, 240, 0, 481, 577, 480);
		m_Step1Backward.SetDrawModel(R.drawable.opening_1);
		// Z places Backward one above Forward and Comic one below it.
		m_Step1Backward.Z=m_Step1Forward.Z+1;
		m_Step2Comic = new DrawPart(s_ScreenW / 2, s_ScreenH / 2, 400, 240,
				0, 0, 800, 480);
		// The comic starts fully transparent, and step 4 raises its alpha.
		m_Step2Comic.SetAlpha(0);
		m_Step2Comic.Z=m_Step1Forward.Z-1;
		m_Step2Comic.SetDrawModel(R.drawable.opening_2);
		m_Step1List = new ArrayList<DrawPart>();
		m_Step1List.add(m_Step1Forward);
		m_Step1List.add(m_Step1Backward);
		m_Step2List = new ArrayList<DrawPart>();
		m_Step2List.add(m_Step2Comic);
		m_Step = 1;
		m_Frame = 0;
		m_IsFinish = false;
	}

	public void Update() {
		if (m_Step == 1) {
			if (m_Frame > 90)
				m_Step = 2;
			else
				m_Frame++;
		} else if (m_Step == 2) {
			// Once the backward piece reaches its stop, both pieces are snapped to fixed final
			// positions scaled by SCREEN_TIMES, so a partial last step leaves no drift.
			if (m_Step1Backward.getX() <= (s_ScreenW - 285) / Const.SCREEN_TIMES) {
				m_Step1Forward.SetX((s_ScreenW - 568 - 512)
						/ Const.SCREEN_TIMES);
				m_Step1Backward.SetX((s_ScreenW - 285) / Const.SCREEN_TIMES);
				m_Step = 3;
				m_Frame = 0;
			} else {
				m_Step1Forward.SetX(m_Step1Forward.getX() + m_Step1MoveSpeed
						/ Const.SCREEN_TIMES);
				// Only the forward piece moves by speed. The backward piece is rebuilt from it
				// each frame at the summed draw widths minus 0.1, so the two stay joined.
				m_Step1Backward.SetX(m_Step1Forward.getX() + m_Step1Forward.GetDrawWidth() + m_Step1Backward.GetDrawWidth()-0.1f);
			}
		} else if (m_Step == 3) {
			if (m_Frame > 120)
				m_Step = 4;
			else
				m_Frame++;
		} else if (m_Step == 4) {
			// From alpha 0, about 100 steps of 0.01 reach 1. The value is then pinned to exactly
			// 1.0 in case the float sum overshoots.
			if (m_Step2Comic.GetColor().mAlpha >= 1.0f) {
				m_Step2Comic.SetAlpha(1.0f);
				m_Step = 5;
				m_Frame = 0;
			} else {
				m_Step2Comic.SetAlpha(m_Step2Comic.GetColor().mAlpha + 0.01f);
			}
		} else if (m_Step == 5) {
			if (m_Frame > 180) {
				m_Step = 6;
				m_IsFinish = true;
			} else {
				m_Frame++;
			}
		}
	}

	public void touchEvent(float worldX, float worldY, float uiX, float uiY,
			int eventCode) {

	}

	public void OnKeyDown(int keyCode) {
		if(keyCode==KeyEvent.KEYCODE_BACK) {
			m_IsFinish=true;
		}
	}

	public void Render(GL10 gl) {
		for (int i = 0; i < m_Step1List.size(); i++) {
			DrawPart dp=m_Step1List.get(i);
			dp.Draw();
		}
		// The comic is drawn only from step 4 on, after the step 1 pieces.
		if(m_Step>3) {
			for (int i = 0; i < m_Step2List.size(); i++) {
				DrawPart dp=m_Step2List.get(i);
				dp.Draw();
			}
		}
	}

	public void LoadTexture(GL10 gl, Context context) {
		SpriteManager.GetInstance().CreateRectModel(R.drawable.opening_1, 0,
			false);
		SpriteManager.GetInstance().CreateRectModel(R.drawable.opening_2, 0,
			false);
	}

	/**
	 * Deletes every sprite model held by SpriteManager, not only the two that LoadTexture made.
	 */
	public void Finish() {
		SpriteManager.GetInstance().DeleteAllModel();
	}

	public boolean IsFinish() {
		return m_IsFinish;
	}

}
