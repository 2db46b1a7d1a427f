/*
 * Drives the title screen. In the normal state it shows four menu buttons over a full-screen
 * background, and in the quit state it adds a confirmation overlay with yes and no buttons.
 * m_ComponentList holds what Update and Render run every frame, while m_ButtonList holds every
 * button, including yes and no, so Start and SetState can reset them all. TouchButtonCheck
 * resolves a touch into m_TouchButton; OnTouchDown keeps it as the selection, and OnTouchUp
 * decides only if the release hits the same thing. Callers poll IsDecided and GetSelectButton, and
 * enter the quit overlay through SetState.
 */
package com.allavia.ui_menu;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;
import com.allavia.ui.Button;
import com.allavia.ui.DrawPart;

import java.util.ArrayList;

public class MenuTitle {
	public enum _TITLE_TYPE_{TITLETYPE_NONE,TITLETYPE_PLAY,TITLETYPE_OPTION,TITLETYPE_TWITTER,TITLETYPE_FACEBOOK,TITLETYPE_YES,TITLETYPE_NO,TITLETYPE_QUIT};
	public  enum _TITLE_STATE_{TITLESTATE_NORMAL,TITLESTATE_QUIT};
	
	/**
	 * Drawn and updated each frame in insertion order; the overlay parts are not in this list.
	 */
	private ArrayList<DrawPart> m_ComponentList = new ArrayList<DrawPart>();
	/**
	 * Every button, used only for the bulk Reset in Start and SetState.
	 */
	private ArrayList<Button> m_ButtonList = new ArrayList<Button>();
	
	private boolean m_IsDecided;
	
	private DrawPart m_Background;
	
	private Button m_ButtonTwitter;
	private Button m_ButtonFacebook;
	private Button m_ButtonPlay;
	private Button m_ButtonOption;
	
	private DrawPart m_BlackBg;
	private DrawPart m_TextBg;
	private DrawPart m_TextQuit;
	private Button   m_ButtonYes;
	private Button   m_ButtonNo;
	
	private _TITLE_STATE_ m_State;
	/**
	 * Set at touch down; OnTouchUp may rewrite it to QUIT or NONE.
	 */
	private _TITLE_TYPE_ m_SelectedButton;
	private _TITLE_TYPE_ m_TouchButton;
	
	
	
	public MenuTitle()
	{
		float screenW = Const.SCREEN_WIDTH;
		float screenH = Const.SCREEN_HEIGHT;
		
		// Sized from the screen constants and centred at half width and half height.
		m_Background = new DrawPart(screenW/2,screenH/2,screenW/2,screenH/2,
				0,0,screenW,screenH);	
		m_Background.Z = -101;
		m_Background.SetDrawModel(R.drawable.menu_title);
		m_ComponentList.add(m_Background);
	
		m_ButtonTwitter= new Button(760, 350, 20, 20, ConstTex.UI_MENU_TWITTER_X,ConstTex.UI_MENU_TWITTER_Y, ConstTex.UI_MENU_TWITTER_W, ConstTex.UI_MENU_TWITTER_H);
		m_ButtonTwitter.Z = -102;
		m_ButtonTwitter.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonTwitter);
		m_ButtonList.add(m_ButtonTwitter);
		
		m_ButtonFacebook= new Button(760, 420, 20, 20, ConstTex.UI_MENU_FACEBOOK_X,ConstTex.UI_MENU_FACEBOOK_Y, ConstTex.UI_MENU_FACEBOOK_W, ConstTex.UI_MENU_FACEBOOK_H);
		m_ButtonFacebook.Z = -102;
		m_ButtonFacebook.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonFacebook);
		m_ButtonList.add(m_ButtonFacebook);
		
	
		
		
		m_ButtonPlay = new Button(screenW/2, 180, 118, 41, ConstTex.UI_MENU_PLAYGAME_X,ConstTex.UI_MENU_PLAYGAME_Y, ConstTex.UI_MENU_PLAYGAME_W, ConstTex.UI_MENU_PLAYGAME_H);
		m_ButtonPlay.Z = -102;
		m_ButtonPlay.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonPlay);
		m_ButtonList.add(m_ButtonPlay);
		
		
		
		m_ButtonOption = new Button(screenW/2, 100, 118, 41,ConstTex.UI_MENU_OPTION_X, ConstTex.UI_MENU_OPTION_Y, ConstTex.UI_MENU_OPTION_W, ConstTex.UI_MENU_OPTION_H);
		m_ButtonOption.Z = -102;
		m_ButtonOption.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonOption);
		m_ButtonList.add(m_ButtonOption);
		
		
		m_BlackBg = new DrawPart(400,240,420,260,ConstTex.BUTTON_BLACKBG_X,ConstTex.BUTTON_BLACKBG_Y, ConstTex.BUTTON_BLACKBG_W, ConstTex.BUTTON_BLACKBG_H);
		m_BlackBg.SetDrawModel(R.drawable.button);
		m_BlackBg.SetAlpha(0.5f);
		m_BlackBg.Z = -110;
		
		
		m_TextBg = new DrawPart(400,245,223,129.558f,ConstTex.BUTTON_PAUSEBG_X,ConstTex.BUTTON_PAUSEBG_Y,ConstTex.BUTTON_PAUSEBG_W,ConstTex.BUTTON_PAUSEBG_H);
		m_TextBg.SetDrawModel(R.drawable.button);
		m_TextBg.Z = -111;
		
		m_TextQuit = new DrawPart(400,285,141,37,ConstTex.UI_TEXT_WANTTOQUIT_X,ConstTex.UI_TEXT_WANTTOQUIT_Y,ConstTex.UI_TEXT_WANTTOQUIT_W,ConstTex.UI_TEXT_WANTTOQUIT_H);
		m_TextQuit.SetDrawModel(R.drawable.font);
		m_TextQuit.SetColor(64.0f/255.0f, 34.0f/255.0f, 15.0f/255.0f, 1.0f);
		m_TextQuit.Z = -112;
		
		m_ButtonYes = new Button(320,180,42.3f,42.3f,ConstTex.BUTTON_YES_X,ConstTex.BUTTON_YES_Y,ConstTex.BUTTON_YES_W,ConstTex.BUTTON_YES_H);
		m_ButtonYes.Z = -112;
		m_ButtonYes.SetDrawModel(R.drawable.button);
		// Yes and no join m_ButtonList for resets but not m_ComponentList, so Render draws them
		// only in the quit state.
		m_ButtonList.add(m_ButtonYes);
		
		m_ButtonNo = new Button(480,180,42.3f,42.3f,ConstTex.BUTTON_NO_X,ConstTex.BUTTON_NO_Y,ConstTex.BUTTON_NO_W,ConstTex.BUTTON_NO_H);
		m_ButtonNo.Z = -112;
		m_ButtonNo.SetDrawModel(R.drawable.button);
		m_ButtonList.add(m_ButtonNo);
		
	}
 
	/**
	 * Resets the selection, the state and every button; call it before each showing of the title.
	 */
	public void Start()
	{
		m_SelectedButton = _TITLE_TYPE_.TITLETYPE_NONE;
		m_TouchButton = _TITLE_TYPE_.TITLETYPE_NONE;
		m_IsDecided = false;
		m_State = _TITLE_STATE_.TITLESTATE_NORMAL;
		
		for(int i = 0; i< m_ButtonList.size();i++)
	    {
			Button button = m_ButtonList.get(i);
	    	button.Reset();
	    }
	}
	
	public void Update()
	{
		for( int i =0; i< m_ComponentList.size(); i++)
		{
			DrawPart dp = m_ComponentList.get(i);
			dp.Update();
		}
	}
	
	public void Render()
	{
		for( int i =0; i< m_ComponentList.size(); i++)
		{
			DrawPart dp = m_ComponentList.get(i);
			dp.Draw();
		}
		 // The quit overlay is drawn after the normal components, which keep drawing beneath it.
		 if(m_State == _TITLE_STATE_.TITLESTATE_QUIT)
	        {
	            m_BlackBg.Draw();
	            m_TextBg.Draw();     
	            m_TextQuit.Draw();
	            m_ButtonYes.Draw();
	            m_ButtonNo.Draw();
	        }
	}
	
	public void OnTouchDown(float touchX, float touchY)
	{
		TouchButtonCheck( touchX,touchY,true);
		m_SelectedButton = m_TouchButton;
	}
	
	public void OnTouchMove(float touchX, float touchY)
	{
		
	}
	
	public void OnTouchUp(float touchX, float touchY)
	{
		TouchButtonCheck( touchX,touchY,false);
		if(m_State == _TITLE_STATE_.TITLESTATE_NORMAL)
		{
			// A release on the same thing as the press decides. This includes a press and release
			// on no button, which leaves the selection NONE, so callers check GetSelectButton.
			if(m_SelectedButton == m_TouchButton)
			{
				m_IsDecided = true;
			}
		}else if(m_State == _TITLE_STATE_.TITLESTATE_QUIT)
		{
			if(m_SelectedButton == m_TouchButton)
	    	{
				if(m_SelectedButton == _TITLE_TYPE_.TITLETYPE_YES)
				{
					// A confirmed yes reports QUIT rather than YES.
					m_SelectedButton = _TITLE_TYPE_.TITLETYPE_QUIT;
					m_IsDecided = true;
				}else if(m_SelectedButton == _TITLE_TYPE_.TITLETYPE_NO)
				{
					
					// No returns to the normal state, resetting the buttons and clearing the
					// selection so nothing is reported.
					SetState(_TITLE_STATE_.TITLESTATE_NORMAL);
					m_SelectedButton = _TITLE_TYPE_.TITLETYPE_NONE;
				}
	    	}
		}
	}
	
	/**
	 * Every state change resets all buttons, so a press begun in one state does not carry into the
	 * other.
	 */
	public void SetState(_TITLE_STATE_ state)
	{
		m_State = state;
		for(int i = 0; i< m_ButtonList.size();i++)
	    {
			Button button = m_ButtonList.get(i);
	    	button.Reset();
	    }
	}
	
	public _TITLE_STATE_ GetState()
	{
		return  m_State;
	}
	
	public void TouchButtonCheck(float touchX, float touchY,boolean isDown)
	{
		m_TouchButton = _TITLE_TYPE_.TITLETYPE_NONE;
		// Each state tests only its own buttons. In the normal state play wins over option, then
		// come the two small buttons at x 760.
		if(m_State == _TITLE_STATE_.TITLESTATE_NORMAL)
		{
			if(m_ButtonPlay.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_PLAY;
			}else if(m_ButtonOption.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_OPTION;
			}else if(m_ButtonTwitter.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_TWITTER;
			}else if(m_ButtonFacebook.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_FACEBOOK;
			}
		}else if(m_State == _TITLE_STATE_.TITLESTATE_QUIT)
		{
			if(m_ButtonYes.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_YES;
			}else if(m_ButtonNo.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _TITLE_TYPE_.TITLETYPE_NO;
			}
		}
	}
	
	public boolean IsDecided()
	{
		return m_IsDecided;
	}
	
	public _TITLE_TYPE_ GetSelectButton()
	{
		return m_SelectedButton;
	}
}
