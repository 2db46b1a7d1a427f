/*
 * Plays a one-shot ripple that grows from zero scale while fading, until IsOver reports true.
 */
package com.allavia.ui;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.base.GAME_Color;

public class TouchRipple extends DrawPart {
	private boolean m_IsOver = false;
	
	public TouchRipple() {
		Init( 0, 0, 91, 91, 18, 549, 183, 183);
		SetDrawModel(R.drawable.loading);
		// 初态
		ScaleX = 0;
		ScaleY = 0;
	}
	
	@Override
	public void Update() {
		// 比例 透明度
		ScaleX += 0.2f;
		ScaleY += 0.2f;
		// color is the same object as mColor, so lowering its alpha fades this part.
		GAME_Color color = this.mColor;
		color.mAlpha -= 0.05;
		// The ripple ends as soon as alpha falls below zero.
		if( this.mColor.mAlpha < 0) {
			m_IsOver = true;
		}
	}
	
	public Boolean IsOver() {
		return m_IsOver;
		
	}

}
