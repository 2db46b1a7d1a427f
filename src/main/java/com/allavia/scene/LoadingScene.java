/*
 * Shows the loading picture with a two-piece progress bar for five updates, then asks to switch to
 * the game scene. The logo and the bar pieces all draw from the loading texture, which LoadTexture
 * creates on its first call and reloads on later calls. SetProcess shortens the front bar to a
 * fraction of the untouched backup copy.
 */
package com.allavia.scene;

import android.content.Context;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;
import com.allavia.system.SpriteManager;
import com.allavia.ui.DrawPart;

import javax.microedition.khronos.opengles.GL10;

public class LoadingScene extends Scene
{
	private int m_Frame;
    private DrawPart m_LoadingBack, m_LoadingFront, m_LoadingFrontBackup;
    private DrawPart m_Logo;
    private boolean m_Loaded;

	@Override
	public void Init (Context newContext)
	{
		m_IsExit = false;

		m_NextSceneId = Const.SCENE_LOGO;
		m_Frame = 5;

		m_Logo = new DrawPart ();

		final float SCREEN_WIDTH = Const.SCREEN_WIDTH;
		final float SCREEN_HEIGHT = Const.SCREEN_HEIGHT;
		// The fifth argument, (800 - SCREEN_WIDTH) / 2, takes a SCREEN_WIDTH-wide slice centred in
		// an 800-wide image; a 640 screen starts at 80.
		m_Logo.Init (SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, (0.0f + (800.0f - SCREEN_WIDTH) / 2.0f), 0.0f, SCREEN_WIDTH, SCREEN_HEIGHT);
		
		m_Logo.SetDrawModel (R.drawable.loading);

		
		m_Loaded = false;
		m_LoadingBack = new DrawPart ();
		m_LoadingBack.Init (SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 156, 5, ConstTex.LOADINGBACK_X, ConstTex.LOADINGBACK_Y, ConstTex.LOADINGBACK_W, ConstTex.LOADINGBACK_H);
		
		m_LoadingBack.SetDrawModel (R.drawable.loading);
		// Z steps down by one from logo to back bar to front bar.
		m_LoadingBack.Z = m_Logo.Z - 1;
		
		m_LoadingFront = new DrawPart ();
		m_LoadingFront.Init (SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 156, 5, ConstTex.LOADINGFRONT_X, ConstTex.LOADINGFRONT_Y, ConstTex.LOADINGFRONT_W, ConstTex.LOADINGFRONT_H);
		
		m_LoadingFront.SetDrawModel (R.drawable.loading);
		m_LoadingFront.Z = m_LoadingBack.Z - 1;
		
		m_LoadingFrontBackup = new DrawPart ();
		// Keeps the full-size front bar geometry, so SetProcess scales from it each time rather
		// than from an already shortened bar.
		m_LoadingFrontBackup.Init (SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, 156, 5, ConstTex.LOADINGFRONT_X, ConstTex.LOADINGFRONT_Y, ConstTex.LOADINGFRONT_W, ConstTex.LOADINGFRONT_H);
	}
	

	@Override
	public void update ()
	{
		m_Frame--;
		if (m_Frame <= 0)
		{
			m_IsExit = true;
			m_NextSceneId = Const.SCENE_GAME;
		}
	}


	public void touchEvent (float worldX, float worldY, int event)
	{
	}


	@Override
	public void Render (GL10 gl)
	{
		m_Logo.Draw ();
		m_LoadingBack.Draw ();
		m_LoadingFront.Draw ();
		
		SpriteManager.GetInstance ().Render (gl);
	}


	@Override
	public void LoadTexture (GL10 gl, Context context)
	{
		if (!m_Loaded)
		{
			m_Loaded = true;
			SpriteManager.GetInstance ().CreateRectModel (R.drawable.loading, 0, true);
		}
		else
		{
			SpriteManager.GetInstance ().ReLoadTexture ();
		}
	}
	
	
	public void SetProcess (float process)
	{
		// process is a fraction of the full bar: at 0.25 the front keeps a quarter of the width
		// and texture width, and its X moves left by three quarters of the full width.
		float changeWidth = process * m_LoadingFrontBackup.Width;
		float changeTexWidth = process * m_LoadingFrontBackup.TexWidth;
		float changeX = m_LoadingFrontBackup.getX () - m_LoadingFrontBackup.Width * (1.0f - process);
		m_LoadingFront.Width = changeWidth;
		m_LoadingFront.TexWidth = changeTexWidth;
		m_LoadingFront.SetX (changeX);
	}
	
	
	@Override
	public void Finish ()
	{
		SpriteManager.GetInstance ().DeleteAllModel ();
	}
}
