/*
 * A sparkle that idles invisible, starts on a random roll, fades in, holds at full alpha, then
 * fades out and idles again.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstTex;

public class ShiningStar extends DrawPart
{
	enum _SHINING_STATE_
	{
		SHINING_NONE,
		SHINING_DISAPPEAR,
		SHINING_APPEAR,
	};
	
	private int 			m_Frame;
	private _SHINING_STATE_ mState;
	
	public ShiningStar( int posX, int posY )
	{
		m_IsVisible = true;
		m_CenterVec = new Vector2();
		m_Pos = new Vector2();
		Init( posX, posY, 8.0f, 13.6f, ConstTex.UI_SHININGSTAR_X, ConstTex.UI_SHININGSTAR_Y, ConstTex.UI_SHININGSTAR_W, ConstTex.UI_SHININGSTAR_H);
		SetDrawModel(R.drawable.menu_chapter);
		m_Frame = 0;
		mState = _SHINING_STATE_.SHINING_NONE;
		mColor.mAlpha = 0;
		Z = -10;
	}
	
	@Override
	public void Update()
	{
		if( mState == _SHINING_STATE_.SHINING_NONE )
		{
			// The star starts only when the roll truncates to 1, so it may idle for many updates.
			if( (int)GAME_Math.GetRandom(100) == 1 )
			{
				mColor.mAlpha = 0;
				mState = _SHINING_STATE_.SHINING_APPEAR;
				m_Frame = 0;
			}
		}
		else if( mState == _SHINING_STATE_.SHINING_APPEAR )
		{
			// Alpha rises 0.05 per update, about 20 updates to full, then is clamped to 1. It is
			// held for 15 more updates before fading out at the same rate.
			if( mColor.mAlpha < 1 )
				mColor.mAlpha += 0.05f;
			else
			{
				mColor.mAlpha = 1.0f;
				if( m_Frame < 15 )
					m_Frame++;
				else
					mState = _SHINING_STATE_.SHINING_DISAPPEAR;
			}
		}
		else if( mState == _SHINING_STATE_.SHINING_DISAPPEAR )
		{
			if( mColor.mAlpha > 0 )
				mColor.mAlpha -= 0.05f;
			else
			{
				mColor.mAlpha = 0;
				mState = _SHINING_STATE_.SHINING_NONE;
			}
		}
	}
}
