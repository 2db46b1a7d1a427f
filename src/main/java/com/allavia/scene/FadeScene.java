/*
 * Draws an overlay over the view whose alpha steps toward 1 (fade in) or 0 (fade out) by
 * 1/m_FadeTime per update. SetFade sets the starting alpha and state, and update moves the state
 * to the matching _OVER value, which callers read through GetState. Init must run before SetFade,
 * update or Render, since each of them uses m_FadePic.
 */
package com.allavia.scene;

import android.content.Context;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.game.GameRenderer;
import com.allavia.system.SpriteManager;
import com.allavia.ui.DrawPart;

import javax.microedition.khronos.opengles.GL10;

public class FadeScene extends Scene
{
	/**
	 * Updates a full fade spans; 0 makes the float step infinite, so alpha jumps straight to its
	 * clamped limit.
	 */
	private int m_FadeTime;  //-- 作用时间
	private DrawPart m_FadePic;
	private _FADESTATE_ m_State;  //--- 作用结果

	public enum _FADESTATE_
	{
		FADESTATE_NONE,
		FADESTATE_IN,
		FADESTATE_IN_OVER,
		FADESTATE_OUT,
		FADESTATE_OUT_OVER
	};

	@Override
	public void Init (Context newContext)
	{
		m_FadePic = new DrawPart ();
		
		m_FadePic.TexWidth = 50;
		m_FadePic.TexHeight = 50;
		
		m_FadePic.TexX = 0;
		m_FadePic.TexY = 0;
		
		m_FadePic.SetAlpha (0);
		m_FadePic.SetDrawModel (R.drawable.loading);
		m_FadeTime = 10;
	}


	@Override
	public void update ()
	{
		if (m_State != _FADESTATE_.FADESTATE_NONE)
		{
			m_FadePic.SetX (20 + GameRenderer.GetInstance ().GetViewX ());
			m_FadePic.SetY (12 + GameRenderer.GetInstance ().GetViewY ());
			m_FadePic.Width = 400;
			m_FadePic.Height = 240;
			if (m_State == _FADESTATE_.FADESTATE_IN)
			{
				// The check comes before the step, so the state turns IN_OVER on the update after
				// alpha reaches 1: with m_FadeTime 10 this takes roughly eleven updates from alpha
				// 0.
				if (m_FadePic.GetColor ().mAlpha >= 1.0f)
					m_State = _FADESTATE_.FADESTATE_IN_OVER;
				
				m_FadePic.SetAlpha (m_FadePic.GetColor ().mAlpha + 1.0f / m_FadeTime);
				
				if (m_FadePic.GetColor ().mAlpha >= 1.0f)
					m_FadePic.SetAlpha (1.0f);
			}
			else if (m_State == _FADESTATE_.FADESTATE_OUT)
			{
				if (m_FadePic.GetColor ().mAlpha <= 0.0f)
					m_State = _FADESTATE_.FADESTATE_OUT_OVER;
				
				m_FadePic.SetAlpha (m_FadePic.GetColor ().mAlpha - 1.0f / m_FadeTime);
				
				if (m_FadePic.GetColor ().mAlpha <= 0.0f)
					m_FadePic.SetAlpha (0);
			}
		}
	}
	

	@Override
	public void Render (GL10 gl)
	{
		if (m_State != _FADESTATE_.FADESTATE_NONE)
		{
			m_FadePic.Draw ();
			SpriteManager.GetInstance ().Render (gl);
		}
	}
	
	
	public void SetFade (_FADESTATE_ state)
	{
		if (state == _FADESTATE_.FADESTATE_IN)
		{
			m_FadePic.SetAlpha (0);
		}
		else if (state == _FADESTATE_.FADESTATE_OUT)
		{
			m_FadePic.SetAlpha (1);
		}
		m_State = state;
	}
	
	
	public void SetFadeTime (int frame)
	{
		m_FadeTime = frame;
	}
	
	
	public _FADESTATE_ GetState ()
	{
		return m_State;
	}
	
	
	
}
