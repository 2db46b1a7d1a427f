/*
 * Passes the stage's update, input, drawing, pause and resume, keys and texture loading to the
 * GameManager singleton. The scene asks to leave for the menu once GameManager reports
 * IsBackToMenu. Init prepares GameManager for the stage held in StaticData.ChangeStageNum.
 */
package com.allavia.scene;

import android.content.Context;

import com.allavia.constdata.Const;
import com.allavia.constdata.StaticData;
import com.allavia.game.GameManager;
import com.allavia.game.StageManager;
import com.allavia.system.SoundManager;
import com.allavia.system.SpriteManager;

import javax.microedition.khronos.opengles.GL10;

public class GameScene extends Scene
{
	@Override
	public void Init (Context newContext)
	{
		m_IsExit = false;
		m_NextSceneId = Const.SCENE_LOGO;
		// Only obtains the StageManager instance before GameManager.Init; the returned value is
		// discarded.
		StageManager.GetInstance ();
		GameManager.GetInstance ().Init (newContext, StaticData.ChangeStageNum);
	}
	
	
	@Override
	public void update ()
	{
		GameManager.GetInstance ().Update ();
		if (GameManager.GetInstance ().IsBackToMenu ())
		{
			m_IsExit = true;
			m_NextSceneId = Const.SCENE_MENU;
		}
	}
	
	
	@Override
	public void touchEvent (float worldX, float worldY, float uiX, float uiY, int event)
	{
		
		GameManager.GetInstance ().touchEvent (worldX, worldY, uiX, uiY, event);
	}
	
	
	@Override
	public void Render (GL10 gl)
	{
		GameManager.GetInstance ().Render (gl);
		SpriteManager.GetInstance ().Render (gl);
	}
	
	@Override
	public void OnPause ()
	{
		GameManager.GetInstance ().OnPause ();
	}
	
	
	@Override
	public void OnResume ()
	{
		GameManager.GetInstance ().OnResume ();
	}
	
	
	@Override
	public void OnkeyDown (int keycode)
	{
		GameManager.GetInstance ().OnKeyDown (keycode);
	}
	
	
	
	@Override
	public void LoadTexture (GL10 gl, Context context)
	{
		GameManager.GetInstance ().LoadTexture (gl, context);
	}
	
	
	@Override
	public void Finish ()
	{
		// Frees every sprite model and releases the background music when the scene ends.
		SpriteManager.GetInstance ().DeleteAllModel ();
		SoundManager.GetInstance ().ReleaseBgm ();
	}
	
	
}
