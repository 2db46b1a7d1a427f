/*
 * Shows the logo for three updates. On the third it creates the game singletons and loads the
 * animation files, the loading texture, stage data, fonts and sounds, then asks to go to the menu.
 * LoadTexture builds the logo model on its first call and reloads textures on later calls.
 */
package com.allavia.scene;

import android.content.Context;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.constdata.StaticData;
import com.allavia.game.GameManager;
import com.allavia.game.GameRenderer;
import com.allavia.game.StageManager;
import com.allavia.system.FontManager;
import com.allavia.system.GameAnimManager;
import com.allavia.system.SoundManager;
import com.allavia.system.SpriteManager;
import com.allavia.ui.Button;

import javax.microedition.khronos.opengles.GL10;

public class LogoScene extends Scene
{

	private int m_Frame;
	private Button m_Logo;
	
	private boolean m_Loaded = false;

	@Override
	public void Init (Context newContext)
	{
		m_IsExit = false;

		m_NextSceneId = Const.SCENE_LOGO;
		m_Frame = 3;

		m_Logo = new Button ();

		final float LOGO_TEXTURE_WIDTH = 800.0f;
		final float LOGO_TEXTURE_HEIGHT = 480.0f;
		// With an 800-wide logo texture the offset (800 - 800) / 2 is 0, so the whole image is
		// used.
		m_Logo.Init (LOGO_TEXTURE_WIDTH / 2, LOGO_TEXTURE_HEIGHT / 2, LOGO_TEXTURE_WIDTH / 2, LOGO_TEXTURE_HEIGHT / 2, (0 + (800 - LOGO_TEXTURE_WIDTH) / 2), 0, LOGO_TEXTURE_WIDTH, LOGO_TEXTURE_HEIGHT);
		m_Logo.SetDrawModel (R.drawable.logo);
		m_Loaded = false;
	}


	@Override
	public void update ()
	{
		// Starting at 3, the loading below runs on the third update.
		m_Frame--;
		if (m_Frame <= 0)
		{
			GameManager.GetInstance ();
			StageManager.GetInstance ();
			
			GameAnimManager.GetInstance ().Load (R.raw.animfile);
			GameAnimManager.GetInstance ().Load (R.raw.obstracal);
			SpriteManager.GetInstance ().CreateRectModel (R.drawable.loading, 0, true);
			
			StaticData.InitStageData ();
		
			FontManager.GetInstance ();
			
			//-- 初始化声音
			SoundManager.GetInstance().SetContext (GameRenderer.GetInstance ().m_Context);
			// Runs after SetContext, so resource loading has the renderer's context.
			SoundManager.GetInstance ().LoadResource ();
			
			m_IsExit = true;
			m_NextSceneId = Const.SCENE_MENU;
		}
	}


	public void touchEvent (float worldX, float worldY, int event)
	{
	}


	@Override
	public void Render (GL10 gl)
	{
		m_Logo.Draw ();
		SpriteManager.GetInstance ().Render (gl);
	}


	@Override
	public void LoadTexture (GL10 gl, Context context)
	{
		if (! m_Loaded)
		{
			m_Loaded = true;
			SpriteManager.GetInstance ().CreateRectModel (R.drawable.logo, 0, false);
		}
		else
		{
			SpriteManager.GetInstance ().ReLoadTexture ();
		}
	}


	@Override
	public void Finish ()
	{
		SpriteManager.GetInstance ().DeleteAllModel ();
	}
}
