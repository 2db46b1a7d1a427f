/*
 * Runs the game's menu screens as a state machine. m_State picks which screen (title, chapter
 * select, stage select or option) gets Update, Render and touch events, while a separate fade
 * state draws a full-screen picture between screens. A faded move sets m_NextState and starts a
 * fade-in; once the picture is fully opaque, the target screen is started and m_State switched,
 * then the picture fades out. Moves to and from the option screen skip the fade. Update must run
 * every frame for a fade to progress, and callers poll IsExit to learn that a stage was chosen.
 */
package com.allavia.ui_menu;

import android.view.KeyEvent;

import com.kiddgame.poppingfluffylitex.GameView;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.game.GameRenderer;
import com.allavia.system.SpriteManager;
import com.allavia.ui.DrawPart;

public class MenuManager
{
	private MenuSelectStage		m_MenuStage = new MenuSelectStage();
	private MenuSelectChapter	m_MenuChapter = new MenuSelectChapter();
	private MenuTitle			m_Title = new MenuTitle();
	private MenuOption			m_MenuOption = new MenuOption();
	private _MENU_STATE_ m_State = _MENU_STATE_.MENU_STATE_TITLE;
	/**
	 * Read only when a fade-in completes; every path that starts FADESTATE_IN assigns it in the
	 * same call.
	 */
	private _MENU_STATE_ m_NextState;

	/**
	 * Set true only when a stage button is decided; nothing in this class resets it.
	 */
	private boolean m_IsExit;
	private _FADE_STATE_ m_FadeState;
	private DrawPart m_FadePic;
	/**
	 * Number of Update calls per fade half: alpha steps by 1/5 = 0.2 per frame, so a fade-in
	 * covers the screen after about five frames.
	 */
	private int m_FadeTime;
	
	public MenuManager()
	{
		m_Title.Start();
		m_IsExit = false;
		
		m_FadeState = _FADE_STATE_.FADESTATE_NONE;
		m_FadePic = new DrawPart();
		m_FadePic.TexWidth = 50.0f;
		m_FadePic.TexHeight = 50.0f;
		m_FadePic.TexX = 0.0f;
		m_FadePic.TexY = 0.0f;
		m_FadePic.Z = -200;
		// Starts transparent; the picture is drawn only while a fade state other than NONE is
		// active.
		m_FadePic.SetAlpha(0.0f);
		m_FadePic.SetDrawModel(R.drawable.loading);
		m_FadePic.SetX(20.0f);
		m_FadePic.SetY(12.0f);
		m_FadePic.Width = 20.25f;
		m_FadePic.Height = 12.25f;
		
		m_FadeTime = 5;
	}
	
	public void Update()
	{
		// Screen logic and decisions are checked only when no fade is running, so a choice cannot
		// start a second fade mid-transition.
		if (m_FadeState == _FADE_STATE_.FADESTATE_NONE)
		{
			if (m_State == _MENU_STATE_.MENU_STATE_TITLE)
			{
				m_Title.Update();
	
				if (m_Title.IsDecided() == true)
				{
					// m_State stays TITLE until the fade peaks, which is what makes the chapter
					// screen call StartRotate below.
					if (m_Title.GetSelectButton() == MenuTitle._TITLE_TYPE_.TITLETYPE_PLAY)
					{
						SetFadeState(_FADE_STATE_.FADESTATE_IN);
						m_NextState = _MENU_STATE_.MENU_STATE_CHAPTER;
					}
					else if (m_Title.GetSelectButton() ==  MenuTitle._TITLE_TYPE_.TITLETYPE_OPTION)
					{
						// Switches immediately with no fade.
						m_State = _MENU_STATE_.MENU_STATE_OPTION;
						m_MenuOption.Start();
					}
					else if (m_Title.GetSelectButton() == MenuTitle._TITLE_TYPE_.TITLETYPE_TWITTER)
					{
						m_Title.Start();
						GameView gameView = (GameView)GameRenderer.GetInstance().getContext();
						gameView.GotoTwitter();
					}
					else if (m_Title.GetSelectButton() == MenuTitle._TITLE_TYPE_.TITLETYPE_FACEBOOK) 
					{  
						m_Title.Start();
				                GameView gameView = (GameView)GameRenderer.GetInstance().getContext();
				                gameView.GotoFacebook();
				        }
					else if (m_Title.GetSelectButton() == MenuTitle._TITLE_TYPE_.TITLETYPE_QUIT)
					{
						GameView gameView = (GameView)GameRenderer.GetInstance().getContext();
						// The renderer's context must be a GameView for this cast; finish closes
						// that activity.
						gameView.finish();
					}
				}
			}
			else if (m_State == _MENU_STATE_.MENU_STATE_STAGE)
			{
				m_MenuStage.Update();
	
				if (m_MenuStage.IsDecided() == true)
				{
					if (m_MenuStage.GetSelectButton() == MenuSelectStage._STAGEBUTTON_STYLE_.STAGEBUTTON_STAGE)
					{
						// Choosing a stage does not fade; it only raises the flag the caller reads
						// through IsExit.
						m_IsExit = true;
					}
					else if (m_MenuStage.GetSelectButton() == MenuSelectStage._STAGEBUTTON_STYLE_.STAGEBUTTON_BACK)
					{
						SetFadeState(_FADE_STATE_.FADESTATE_IN);
						m_NextState = _MENU_STATE_.MENU_STATE_CHAPTER;
					}
				}
			}
			else if (m_State == _MENU_STATE_.MENU_STATE_CHAPTER)
			{
				m_MenuChapter.Update();
	
				if (m_MenuChapter.IsSelected() == true)
				{
					if (m_MenuChapter.GetSelectButton() == MenuSelectChapter._CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_STAGE)
					{
						SetFadeState(_FADE_STATE_.FADESTATE_IN);
						m_NextState = _MENU_STATE_.MENU_STATE_STAGE;
						// The chapter number is handed over now, before MenuSelectStage.Start runs
						// at the fade peak.
						m_MenuStage.SetChapter(m_MenuChapter.GetChapterNum());
					}
					else if (m_MenuChapter.GetSelectButton() == MenuSelectChapter._CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_TITLE)
					{
						SetFadeState(_FADE_STATE_.FADESTATE_IN);
						m_NextState = _MENU_STATE_.MENU_STATE_TITLE;
					}
				}
			} else if (m_State == _MENU_STATE_.MENU_STATE_OPTION) {
				m_MenuOption.Update();
	
				if (m_MenuOption.IsDecided() == true) {
					if (m_MenuOption.GetSelectButton() == MenuOption._OPTION_TYPE_.OPTION_BACK) {
						m_State = _MENU_STATE_.MENU_STATE_TITLE;
						m_Title.Start();
					} else if (m_MenuOption.GetSelectButton() == MenuOption._OPTION_TYPE_.OPTION_TWITTER) {
						m_MenuOption.Start();
						GameView gameView = (GameView) GameRenderer
								.GetInstance().getContext();
						gameView.GotoTwitter();
					}
					
					else if (m_MenuOption.GetSelectButton() == MenuOption._OPTION_TYPE_.OPTION_FACEBOOK) {
						m_MenuOption.Start();
						GameView gameView = (GameView) GameRenderer
								.GetInstance().getContext();
						gameView.GotoFacebook();
					}
				}
			}
	
		}

		// Not an else branch, so a fade-in begun earlier in this same Update takes its first step
		// on this frame.
		if (m_FadeState == _FADE_STATE_.FADESTATE_IN)
		{
			// Example: alpha 0.4 becomes 0.6; once it reaches 1.0 or more, the screen swap below
			// happens while the picture fully covers the screen.
			m_FadePic.SetAlpha(m_FadePic.GetColor().mAlpha + 1.0f / m_FadeTime);
			if (m_FadePic.GetColor().mAlpha >= 1.0f)
			{
				m_FadePic.SetAlpha(1.0f);
				// FADESTATE_OUT also resets alpha to 1.0 inside SetFadeState.
				SetFadeState(_FADE_STATE_.FADESTATE_OUT);
				
				if (m_NextState == _MENU_STATE_.MENU_STATE_TITLE)
				{
					m_State = _MENU_STATE_.MENU_STATE_TITLE;
					m_Title.Start();
				}
				else if (m_NextState == _MENU_STATE_.MENU_STATE_OPTION)
				{
					m_State = _MENU_STATE_.MENU_STATE_OPTION;
					m_MenuOption.Start();
				}
				else if (m_NextState == _MENU_STATE_.MENU_STATE_CHAPTER)
				{
					m_MenuChapter.Start();

					// m_State still holds the previous screen here, so the rotation starts only
					// when arriving from the title, not when backing out of stage select.
					if (m_State == _MENU_STATE_.MENU_STATE_TITLE)
					{
						m_MenuChapter.StartRotate();
					}
					m_State = _MENU_STATE_.MENU_STATE_CHAPTER;
				}
				else if (m_NextState == _MENU_STATE_.MENU_STATE_STAGE)
				{
					m_State = _MENU_STATE_.MENU_STATE_STAGE;
					m_MenuStage.Start();
				}
			}
		}
		else if (m_FadeState == _FADE_STATE_.FADESTATE_OUT)
		{
			m_FadePic.SetAlpha(m_FadePic.GetColor().mAlpha - 1.0f / m_FadeTime);
			if (m_FadePic.GetColor().mAlpha <= 0.0f)
			{
				// Going to NONE sets alpha to 0, which also clears any negative value left by the
				// last subtraction.
				SetFadeState(_FADE_STATE_.FADESTATE_NONE);
			}
		}
	}
	public void Render()
	{
		// The active screen is drawn first, and the fade picture is drawn after it while a fade
		// runs.
		if (m_State == _MENU_STATE_.MENU_STATE_TITLE)
		{
			m_Title.Render();
		}
		else if (m_State == _MENU_STATE_.MENU_STATE_STAGE)
		{
			m_MenuStage.Render();
		}
		else if (m_State == _MENU_STATE_.MENU_STATE_CHAPTER)
		{
			m_MenuChapter.Render();
		} else if (m_State == _MENU_STATE_.MENU_STATE_OPTION) {
			m_MenuOption.Render();
		}

		if (m_FadeState != _FADE_STATE_.FADESTATE_NONE)
		{
			m_FadePic.Draw();
		}
	}
	public void OnTouchDown(float touchX, float touchY)
	{
		// Touches reach only the active screen and are forwarded even during a fade.
		if (m_State == _MENU_STATE_.MENU_STATE_TITLE)
		{
			m_Title.OnTouchDown(touchX, touchY);
		}
		else if (m_State == _MENU_STATE_.MENU_STATE_STAGE)
		{
			m_MenuStage.OnTouchDown(touchX, touchY);
		}
		else if (m_State == _MENU_STATE_.MENU_STATE_CHAPTER)
		{
			m_MenuChapter.OnTouchDown(touchX, touchY);
		} else if (m_State == _MENU_STATE_.MENU_STATE_OPTION) {
			m_MenuOption.OnTouchDown(touchX, touchY);
		}

	}
	public void OnTouchMove(float touchX, float touchY)
	{
		if (m_State == _MENU_STATE_.MENU_STATE_TITLE)
		{
			m_Title.OnTouchMove(touchX, touchY);
		}
		else if (m_State == _MENU_STATE_.MENU_STATE_STAGE)
		{
			m_MenuStage.OnTouchMove(touchX, touchY);
		}
		else if (m_State == _MENU_STATE_.MENU_STATE_CHAPTER)
		{
			m_MenuChapter.OnTouchMove(touchX, touchY);
		} else if (m_State == _MENU_STATE_.MENU_STATE_OPTION) {
			m_MenuOption.OnTouchMove(touchX, touchY);
		}
	}
	public void OnTouchUp(float touchX, float touchY)
	{
		if (m_State == _MENU_STATE_.MENU_STATE_TITLE)
		{
			m_Title.OnTouchUp(touchX, touchY);
		}
		else if (m_State == _MENU_STATE_.MENU_STATE_STAGE)
		{
			m_MenuStage.OnTouchUp(touchX, touchY);
		}
		else if (m_State == _MENU_STATE_.MENU_STATE_CHAPTER)
		{
			m_MenuChapter.OnTouchUp(touchX, touchY);
		} else if (m_State == _MENU_STATE_.MENU_STATE_OPTION) {
			m_MenuOption.OnTouchUp(touchX, touchY);
		}
	}

	//! Sets the fade state.
	/*!
	 Switch the animation of the fade in-out according to an argument.
	 */
	public void SetFadeState(_FADE_STATE_ fadeState)
	{
		// Each state sets alpha to its starting value: IN and NONE to 0, OUT to 1. Calling IN in
		// the middle of a fade therefore restarts it from transparent.
		m_FadeState = fadeState;
		if (m_FadeState == _FADE_STATE_.FADESTATE_NONE)
		{
			m_FadePic.SetAlpha(0.0f);
		}
		
		if (m_FadeState == _FADE_STATE_.FADESTATE_IN)
		{
			m_FadePic.SetAlpha(0.0f);
		}
		
		if (m_FadeState == _FADE_STATE_.FADESTATE_OUT)
		{
			m_FadePic.SetAlpha(1.0f);
		}

	}
	
	public void OnkeyDown(int keycode)
	{
		// Back on the title toggles the title's quit state. On stage or chapter select it starts a
		// fade back only when no fade is running. On the option screen it returns to the title at
		// once.
		if (keycode == KeyEvent.KEYCODE_BACK)
		{
		    if (m_State == _MENU_STATE_.MENU_STATE_TITLE)
		    {
		        if (m_Title.GetState() == MenuTitle._TITLE_STATE_.TITLESTATE_NORMAL)
		        {
		            m_Title.SetState(MenuTitle._TITLE_STATE_.TITLESTATE_QUIT);
		        }
		        else if (m_Title.GetState() == MenuTitle._TITLE_STATE_.TITLESTATE_QUIT)
		        {
			        m_Title.SetState(MenuTitle._TITLE_STATE_.TITLESTATE_NORMAL);
			    }
		    }
		    else if (m_State == _MENU_STATE_.MENU_STATE_STAGE)
		    {
                if (m_FadeState == _FADE_STATE_.FADESTATE_NONE)
                {
                    SetFadeState(_FADE_STATE_.FADESTATE_IN);
                    m_NextState = _MENU_STATE_.MENU_STATE_CHAPTER;
                }
		    }
		    else if (m_State == _MENU_STATE_.MENU_STATE_CHAPTER)
		    {
		        if (m_FadeState == _FADE_STATE_.FADESTATE_NONE)
		        {
		            SetFadeState(_FADE_STATE_.FADESTATE_IN);
		            m_NextState = _MENU_STATE_.MENU_STATE_TITLE;
		        }
		    } else if (m_State == _MENU_STATE_.MENU_STATE_OPTION) {
				m_State = _MENU_STATE_.MENU_STATE_TITLE;
				m_Title.Start();
		    }
		}

		// Checked after the back handling, so the stage screen still receives every key, the back
		// key included, because a back fade leaves m_State unchanged until its peak.
		if (m_State == _MENU_STATE_.MENU_STATE_STAGE)
		{
			m_MenuStage.OnkeyDown(keycode);
		}
	}
	public boolean IsExit()
	{
		return m_IsExit;
	}

	public void LoadTexture() {
		// Registers sprite models for the menu drawables; only the button texture is created with
		// the flag set to true.
		SpriteManager.GetInstance().CreateRectModelPerFrame(R.drawable.menu_chapter, 0, false);
		SpriteManager.GetInstance().CreateRectModelPerFrame(R.drawable.menu_title, 0, false);
		SpriteManager.GetInstance().CreateRectModelPerFrame(R.drawable.button, 0, true);
		SpriteManager.GetInstance().CreateRectModelPerFrame(R.drawable.font, 0, false);
	}

	public void DestoryTexture() {
		// Deletes every model held by SpriteManager, not only the four created in LoadTexture.
		SpriteManager.GetInstance().DeleteAllModel();
	}

}
