/*
 * Runs the main menu through a MenuManager and starts menu music at full volume on Init. When the
 * manager reports IsExit, the scene asks to go to the opening for stage 1 or straight to the game
 * otherwise. Touches are passed on in UI coordinates, and Finish frees the menu textures and
 * music.
 */
package com.allavia.scene;

import android.content.Context;
import android.view.MotionEvent;

import com.allavia.constdata.Const;
import com.allavia.constdata.StaticData;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.system.SoundManager;
import com.allavia.system.SpriteManager;
import com.allavia.ui_menu.MenuManager;

import javax.microedition.khronos.opengles.GL10;

public class MenuScene extends Scene
{
	private MenuManager m_MenuManager;
	private boolean m_Loaded = false;
	
	
	@Override
	public void Init (Context newContext)
	{
		m_MenuManager = new MenuManager ();
		
		SoundManager.GetInstance ().PlayBgMusic (SoundManager.BGM_MENU);
		SoundManager.GetInstance ().SetVolume (1.0f); 
	}
	
	
	@Override
	public void update ()
	{
		m_MenuManager.Update ();
		
		if (m_MenuManager.IsExit ())
		{
			m_IsExit = true;
			if (StaticData.ChangeStageNum == 1)
				m_NextSceneId = Const.SCENE_OPENING;
			else
				m_NextSceneId = Const.SCENE_GAME;
			
			KIDD_DEBUG.PRINT ("scene over");
		}
	}
	
	
	@Override
	public void touchEvent (float worldX, float worldY, float uiX, float uiY, int event)
	{
		
		// Only down, up and move are forwarded; other actions are ignored.
		switch (event)
		{
			case MotionEvent.ACTION_DOWN:
				m_MenuManager.OnTouchDown (uiX, uiY);

				break;
			case MotionEvent.ACTION_UP:
				m_MenuManager.OnTouchUp (uiX, uiY);
				break;
			case MotionEvent.ACTION_MOVE:
				m_MenuManager.OnTouchMove (uiX, uiY);
				break;
		}
	}
	
	
	@Override
	public void Render (GL10 gl)
	{
		m_MenuManager.Render ();
		SpriteManager.GetInstance ().Render (gl);
	}
	
	
	@Override
	public void Finish ()
	{
		m_MenuManager.DestoryTexture ();
		// After Finish the manager is gone, so Init must run again before any other call.
		m_MenuManager = null;
		SoundManager.GetInstance ().ReleaseBgm ();
	}
	
	
	@Override
	public void LoadTexture (GL10 gl, Context context)
	{
		// The first call loads the menu textures; later calls only reload what SpriteManager
		// already holds.
		if (! m_Loaded)
		{
			m_MenuManager.LoadTexture ();
			m_Loaded = true;
		}
		else
			SpriteManager.GetInstance ().ReLoadTexture ();
	}
	
	
	@Override
	public void OnkeyDown (int keydown)
	{
		m_MenuManager.OnkeyDown (keydown);
	}
	
}
