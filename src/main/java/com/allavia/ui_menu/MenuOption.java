/*
 * Runs an options screen with a sound toggle, a reset that asks Yes or No first, a scrolling about
 * panel, a Back button and two further buttons whose press is handed back to the caller. The
 * constructor builds every sprite once, and Start must run before each showing to clear the
 * selection, set m_State to normal and pick the sound button's frame. Update moves the parts and
 * scrolls the about text, while Render draws the menu and then the overlay for the current state.
 * A touch is handled as OnTouchDown, any number of OnTouchMove calls, then OnTouchUp; the button
 * hit on down is kept and acts only if the same button is hit on release. The caller reads
 * IsDecided and GetSelectButton to learn that Back or one of the two buttons at x 760 was chosen.
 */
package com.allavia.ui_menu;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;
import com.allavia.constdata.StaticData;
import com.allavia.system.SoundManager;
import com.allavia.ui.Button;
import com.allavia.ui.DrawPart;

import java.util.ArrayList;

public class MenuOption
{
	/**
	 * Parts in this list are updated by Update and drawn first by Render on every call; the
	 * overlay parts built later in the constructor are kept out of it, so they are drawn only by
	 * the state branches of Render.
	 */
	private ArrayList<DrawPart> m_ComponentList = new ArrayList<DrawPart>();
	/**
	 * Every button here has Reset called after each touch release.
	 */
	private ArrayList<Button> m_ButtonList = new ArrayList<Button>();
	private DrawPart m_Background;
	private Button m_ButtonSound;
	private Button m_ButtonReset;
	private Button m_ButtonAbout;
	private Button m_ButtonBack;
	private Button m_ButtonTwitter;
	private Button m_ButtonFacebook;
	
	private DrawPart m_BlackBg;
	
	private DrawPart m_TextBg;
	private DrawPart m_TextReset;
	private Button m_ButtonYes;
	private Button m_ButtonNo;
	
	private DrawPart m_AboutTitle;
	private float m_AboutTitleY;
	private DrawPart m_AboutPopping;
	private float m_AboutPoppingY;
	private DrawPart m_AboutAGame;
	private float m_AboutAGameY;
	private DrawPart m_AboutPlaning;
	private float m_AboutPlaningY;
	private DrawPart m_AboutDesign;
	private float m_AboutDesignY;
	private DrawPart m_AboutProgram;
	private float m_AboutProgramY;
	private DrawPart m_AboutMusic;
	private float m_AboutMusicY;
	private DrawPart m_AboutSpecial;
	private float m_AboutSpecialY;
	private DrawPart m_AboutContact;
	private float m_AboutContactY;
	/**
	 * Parallel lists: the text at index i is placed at m_AboutUsTextY at index i plus
	 * m_AboutMoveY, so both lists must be filled in the same order.
	 */
	private ArrayList<DrawPart> m_AboutUsText;
	private ArrayList<Float> m_AboutUsTextY;
	/**
	 * Scroll offset added to every about text's starting Y; Update raises it by 0.03 per call
	 * while no drag is under way and caps it at m_AboutMaxY / Const.SCREEN_TIMES.
	 */
	private float m_AboutMoveY;
	private float m_AboutFingerStartY;
	private float m_AboutFingerNowY;
	private boolean m_AboutDrag;
	/**
	 * The bounds are kept in unscaled units; each check divides them by Const.SCREEN_TIMES, and
	 * the lower bound is checked only in OnTouchMove.
	 */
	private float m_AboutMinY;
	private float m_AboutMaxY;
	
	public enum _OPTION_TYPE_
	{
		OPTION_NONE,
		OPTION_SOUND,
		OPTION_ABOUTUS,
		OPTION_RESET,
		OPTION_BACK,
		OPTION_YES,
		OPTION_NO,
		OPTION_TWITTER,
		OPTION_FACEBOOK
	}
	/**
	 * m_SelectedButton holds the button hit on press and m_TouchButton the latest hit test;
	 * OnTouchUp acts only when the two match.
	 */
	private _OPTION_TYPE_ m_SelectedButton;
	private _OPTION_TYPE_ m_TouchButton;
	
	/**
	 * Set true only in the normal state, by Back or either button at x 760, and cleared again only
	 * by Start.
	 */
	private boolean m_IsDecided;
	
	public enum _OPTION_STATE_
	{
		OPTIONSTATE_NORMAL,
		OPTIONSTATE_WILLRESET,
		OPTIONSTATE_ABOUTUS
	}
	/**
	 * Picks which buttons TouchButtonCheck tests, which overlay Render draws and whether Update
	 * scrolls the about text.
	 */
	private _OPTION_STATE_ m_State;
	
	public MenuOption()
	{
		float screen_width = Const.SCREEN_WIDTH;
		float screen_height = Const.SCREEN_HEIGHT;
		
		m_Background = new DrawPart(screen_width / 2, screen_height / 2, screen_width / 2, screen_height / 2, 0, 0, screen_width, screen_height);
		m_Background.Z = -101;
		m_Background.SetDrawModel(R.drawable.menu_title);
		m_ComponentList.add(m_Background);
		
		m_ButtonSound = new Button(screen_width / 2 + 2, 190.0f, 89.0f, 32.0f, ConstTex.UI_MENU_SOUNDON_X, ConstTex.UI_MENU_SOUNDON_Y, ConstTex.UI_MENU_SOUNDON_W, ConstTex.UI_MENU_SOUNDON_H);
		m_ButtonSound.Z = -102;
		m_ButtonSound.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonSound);
		m_ButtonList.add(m_ButtonSound);
		
		m_ButtonReset = new Button(screen_width / 2, screen_height * 0.25f, 89.0f, 32.0f, ConstTex.UI_MENU_RESETGAME_X, ConstTex.UI_MENU_RESETGAME_Y, ConstTex.UI_MENU_RESETGAME_W, ConstTex.UI_MENU_RESETGAME_H);
		m_ButtonReset.Z = -102;
		m_ButtonReset.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonReset);
		m_ButtonList.add(m_ButtonReset);
		
		m_ButtonAbout = new Button(screen_width / 2, 50.0f, 89.0f, 32.0f, ConstTex.UI_MENU_ABOUTUS_X, ConstTex.UI_MENU_ABOUTUS_Y, ConstTex.UI_MENU_ABOUTUS_W, ConstTex.UI_MENU_ABOUTUS_H);
		m_ButtonAbout.Z = -102;
		m_ButtonAbout.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonAbout);
		m_ButtonList.add(m_ButtonAbout);
		
		m_ButtonBack = new Button(50, 50, 42.3f, 42.3f, ConstTex.BUTTON_BACK_X, ConstTex.BUTTON_BACK_Y, ConstTex.BUTTON_BACK_W, ConstTex.BUTTON_BACK_H);
		m_ButtonBack.Z = -102;
		m_ButtonBack.SetDrawModel(R.drawable.button);
		m_ComponentList.add(m_ButtonBack);
		m_ButtonList.add(m_ButtonBack);
		
		m_ButtonTwitter = new Button(760, 350, 20.0f, 20.0f, ConstTex.UI_MENU_TWITTER_X, ConstTex.UI_MENU_TWITTER_Y, ConstTex.UI_MENU_TWITTER_W, ConstTex.UI_MENU_TWITTER_H);
		m_ButtonTwitter.Z = -102;
		m_ButtonTwitter.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonTwitter);
		m_ButtonList.add(m_ButtonTwitter);
		
		m_ButtonFacebook = new Button(760, 420, 20.0f, 20.0f, ConstTex.UI_MENU_FACEBOOK_X, ConstTex.UI_MENU_FACEBOOK_Y, ConstTex.UI_MENU_FACEBOOK_W, ConstTex.UI_MENU_FACEBOOK_H);
		m_ButtonFacebook.Z = -102;
		m_ButtonFacebook.SetDrawModel(R.drawable.menu_chapter);
		m_ComponentList.add(m_ButtonFacebook);
		m_ButtonList.add(m_ButtonFacebook);
		
		// This and the parts below are not in m_ComponentList, so Update never calls their Update;
		// they are only drawn when m_State asks for them.
		m_BlackBg = new DrawPart(screen_width / 2, screen_height / 2, 420.0f, 260.0f, ConstTex.BUTTON_BLACKBG_X, ConstTex.BUTTON_BLACKBG_Y, ConstTex.BUTTON_BLACKBG_W, ConstTex.BUTTON_BLACKBG_H);
		m_BlackBg.SetDrawModel(R.drawable.button);
		m_BlackBg.SetAlpha(0.5f);
		m_BlackBg.Z = -104;
		
		m_TextBg = new DrawPart(screen_width / 2, 245.0f, 223.0f, 129.558f, ConstTex.BUTTON_PAUSEBG_X, ConstTex.BUTTON_PAUSEBG_Y, ConstTex.BUTTON_PAUSEBG_W, ConstTex.BUTTON_PAUSEBG_H);
		m_TextBg.SetDrawModel(R.drawable.button);
		m_TextBg.Z = -105;
		
		m_TextReset = new DrawPart(400.0f, 285.0f, 159.0f, 40.0f, ConstTex.UI_TEXT_RESET_X, ConstTex.UI_TEXT_RESET_Y, ConstTex.UI_TEXT_RESET_W, ConstTex.UI_TEXT_RESET_H);
		m_TextReset.SetDrawModel(R.drawable.font);
		m_TextReset.SetColor(64.0f / 255.0f, 34.0f / 255.0f, 15.0f / 255.0f, 1.0f);
		m_TextReset.Z = -106;
		
		m_ButtonYes = new Button(320.0f, 180.0f, 42.3f, 42.3f, ConstTex.BUTTON_YES_X, ConstTex.BUTTON_YES_Y, ConstTex.BUTTON_YES_W, ConstTex.BUTTON_YES_H);
		m_ButtonYes.Z = -106;
		m_ButtonYes.SetDrawModel(R.drawable.button);
		
		m_ButtonNo = new Button(480.0f, 180.0f, 42.3f, 42.3f, ConstTex.BUTTON_NO_X, ConstTex.BUTTON_NO_Y, ConstTex.BUTTON_NO_W, ConstTex.BUTTON_NO_H);
		m_ButtonNo.Z = -106;
		m_ButtonNo.SetDrawModel(R.drawable.button);
		
		// Each block's starting Y drops by a fixed step from the one before: the title starts at
		// -30, then the next blocks at -96, -211, -298, -382, -464, -549, -708 and -859.
		float about_startY = -30.0f;
		float about_startX = -10.0f;
		float about_originColor = 240.0f / 255.0f;
		float about_originColor2 = 232.0f / 255.0f;
		float about_originColor3 = 189.0f / 255.0f;
		
		m_AboutTitle = new DrawPart(188.0f + about_startX, about_startY, 62.0f, 11.0f, ConstTex.UI_TEXT_ABOUTUSTITLE_X, ConstTex.UI_TEXT_ABOUTUSTITLE_Y, ConstTex.UI_TEXT_ABOUTUSTITLE_W, ConstTex.UI_TEXT_ABOUTUSTITLE_H);
		m_AboutTitle.SetDrawModel(R.drawable.font);
		m_AboutTitle.Z = -106;
		m_AboutTitle.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		about_startY -= 33.0f * 2;
		m_AboutTitleY = m_AboutTitle.getY();
		
		m_AboutPopping = new DrawPart(341.0f + about_startX, about_startY, 216.0f, 32.0f, ConstTex.UI_TEXT_ABOUTUSPOPPING_X, ConstTex.UI_TEXT_ABOUTUSPOPPING_Y, ConstTex.UI_TEXT_ABOUTUSPOPPING_W, ConstTex.UI_TEXT_ABOUTUSPOPPING_H);
		m_AboutPopping.SetDrawModel(R.drawable.font);
		m_AboutPopping.Z = -106;
		m_AboutPopping.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		about_startY -= 115.0f;
		m_AboutPoppingY = m_AboutPopping.getY();
		
		m_AboutAGame = new DrawPart(357.0f + about_startX, about_startY, 231.0f, 30.0f, ConstTex.UI_TEXT_ABOUTUSAGAME_X, ConstTex.UI_TEXT_ABOUTUSAGAME_Y, ConstTex.UI_TEXT_ABOUTUSAGAME_W, ConstTex.UI_TEXT_ABOUTUSAGAME_H);
		m_AboutAGame.SetDrawModel(R.drawable.font);
		m_AboutAGame.Z = -106;
		m_AboutAGame.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		about_startY -= 29.0f * 3;
		m_AboutAGameY = m_AboutAGame.getY();
		
		m_AboutPlaning = new DrawPart(366.0f + about_startX, about_startY, 239.0f, 30.0f, ConstTex.UI_TEXT_ABOUTUSPLANING_X, ConstTex.UI_TEXT_ABOUTUSPLANING_Y, ConstTex.UI_TEXT_ABOUTUSPLANING_W, ConstTex.UI_TEXT_ABOUTUSPLANING_H);
		m_AboutPlaning.SetDrawModel(R.drawable.font);
		m_AboutPlaning.Z = -106;
		m_AboutPlaning.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		about_startY -= 28.0f * 3;
		m_AboutPlaningY = m_AboutPlaning.getY();
		
		m_AboutDesign = new DrawPart(442.0f + about_startX, about_startY, 316.0f, 31.0f, ConstTex.UI_TEXT_ABOUTUSDESIGN_X, ConstTex.UI_TEXT_ABOUTUSDESIGN_Y, ConstTex.UI_TEXT_ABOUTUSDESIGN_W, ConstTex.UI_TEXT_ABOUTUSDESIGN_H);
		m_AboutDesign.SetDrawModel(R.drawable.font);
		m_AboutDesign.Z = -106;
		m_AboutDesign.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		about_startY -= 82.0f;
		m_AboutDesignY = m_AboutDesign.getY();
		
		m_AboutProgram = new DrawPart(213.0f + about_startX, about_startY, 87.0f, 29.0f, ConstTex.UI_TEXT_ABOUTUSPROGRAM_X, ConstTex.UI_TEXT_ABOUTUSPROGRAM_Y, ConstTex.UI_TEXT_ABOUTUSPROGRAM_W, ConstTex.UI_TEXT_ABOUTUSPROGRAM_H);
		m_AboutProgram.SetDrawModel(R.drawable.font);
		m_AboutProgram.Z = -106;
		m_AboutProgram.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		about_startY -= 85.0f;
		m_AboutProgramY = m_AboutProgram.getY();
		
		m_AboutMusic = new DrawPart(239.0f + about_startX, about_startY, 114.0f, 29.0f, ConstTex.UI_TEXT_ABOUTUSMUSIC_X, ConstTex.UI_TEXT_ABOUTUSMUSIC_Y, ConstTex.UI_TEXT_ABOUTUSMUSIC_W, ConstTex.UI_TEXT_ABOUTUSMUSIC_H);
		m_AboutMusic.SetDrawModel(R.drawable.font);
		m_AboutMusic.Z = -106;
		m_AboutMusic.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		about_startY -= 53.0f * 3;
		m_AboutMusicY = m_AboutMusic.getY();
		
		m_AboutSpecial = new DrawPart(480.0f + about_startX, about_startY, 355.0f, 123.0f, ConstTex.UI_TEXT_ABOUTUSSPECIAL_X, ConstTex.UI_TEXT_ABOUTUSSPECIAL_Y, ConstTex.UI_TEXT_ABOUTUSSPECIAL_W, ConstTex.UI_TEXT_ABOUTUSSPECIAL_H);
		m_AboutSpecial.SetDrawModel(R.drawable.font);
		m_AboutSpecial.Z = -106;
		m_AboutSpecial.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		about_startY -= 151.0f;
		m_AboutSpecialY = m_AboutSpecial.getY();
		
		m_AboutContact = new DrawPart(309.0f + about_startX, about_startY, 188.0f, 32.0f, ConstTex.UI_TEXT_ABOUTUSCONTACT_X, ConstTex.UI_TEXT_ABOUTUSCONTACT_Y, ConstTex.UI_TEXT_ABOUTUSCONTACT_W, ConstTex.UI_TEXT_ABOUTUSCONTACT_H);
		m_AboutContact.SetDrawModel(R.drawable.font);
		m_AboutContact.Z = -106;
		m_AboutContact.SetColor(about_originColor, about_originColor2, about_originColor3, 1.0f);
		// The contact block is the last one, so about_startY is not lowered after it.
		m_AboutContactY = m_AboutContact.getY();
		
		m_AboutUsText = new ArrayList<DrawPart>();
		m_AboutUsText.add(m_AboutTitle);
		m_AboutUsText.add(m_AboutPopping);
		m_AboutUsText.add(m_AboutAGame);
		m_AboutUsText.add(m_AboutPlaning);
		m_AboutUsText.add(m_AboutDesign);
		m_AboutUsText.add(m_AboutProgram);
		m_AboutUsText.add(m_AboutMusic);
		m_AboutUsText.add(m_AboutSpecial);
		m_AboutUsText.add(m_AboutContact);
		
		m_AboutUsTextY = new ArrayList<Float>();
		m_AboutUsTextY.add(m_AboutTitleY);
		m_AboutUsTextY.add(m_AboutPoppingY);
		m_AboutUsTextY.add(m_AboutAGameY);
		m_AboutUsTextY.add(m_AboutPlaningY);
		m_AboutUsTextY.add(m_AboutDesignY);
		m_AboutUsTextY.add(m_AboutProgramY);
		m_AboutUsTextY.add(m_AboutMusicY);
		m_AboutUsTextY.add(m_AboutSpecialY);
		m_AboutUsTextY.add(m_AboutContactY);
		
		m_AboutMoveY = 0.0f;
		m_AboutMinY = 0.0f;
		m_AboutMaxY = 1080.0f;
	}
	
	public void Start()
	{
		// m_State must be set here before the first touch or frame, since every state check
		// compares against it.
		m_SelectedButton = _OPTION_TYPE_.OPTION_NONE;
		m_TouchButton = _OPTION_TYPE_.OPTION_NONE;
		m_IsDecided = false;
		m_State = _OPTION_STATE_.OPTIONSTATE_NORMAL;
		// Matches the sound button's frame to the current setting: TexY 831 while sound is on, 910
		// while it is off, with the other texture values the same.
		if(SoundManager.GetInstance().IsUseSound())
		{
			m_ButtonSound.TexHeight = 64.0f;
			m_ButtonSound.TexWidth = 178.0f;
			m_ButtonSound.TexX = 413.0f;
			m_ButtonSound.TexY = 831.0f;
		}
		else
		{
			m_ButtonSound.TexHeight = 64.0f;
			m_ButtonSound.TexWidth = 178.0f;
			m_ButtonSound.TexX = 413.0f;
			m_ButtonSound.TexY = 910.0f;
		}
	}
	
	public void Update()
	{
		for(int i=0; i<m_ComponentList.size(); i++)
		{
			DrawPart dp = m_ComponentList.get(i);
			dp.Update();
		}
		
		// The returned branch and the fall-through both set the Back button's Z and the backdrop
		// alpha on every call, so leaving the about view puts the normal values back on the next
		// Update.
		if(m_State == _OPTION_STATE_.OPTIONSTATE_ABOUTUS)
		{
			m_ButtonBack.Z = -105;
			m_BlackBg.SetAlpha(0.7f);
			
			// Auto-scroll stops while a finger drags; once the offset reaches the cap it is pinned
			// there instead of growing further.
			if(m_AboutMoveY < m_AboutMaxY / Const.SCREEN_TIMES)
			{
				if(m_AboutDrag == false)
				{
					float plus = 0.03f;
					m_AboutMoveY += plus;
				}
			}
			else
				m_AboutMoveY = m_AboutMaxY / Const.SCREEN_TIMES;
	
			// Places every text from its fixed starting Y instead of moving it relative to its
			// current Y, so a jump in m_AboutMoveY, as from a drag, takes effect in one step.
			for(int i=0; i<m_AboutUsText.size(); i++)
			{
				DrawPart dp = m_AboutUsText.get(i);
				dp.SetY(m_AboutUsTextY.get(i) + m_AboutMoveY);
			}
			return;
		}
		
		m_ButtonBack.Z = -102;
		m_BlackBg.SetAlpha(0.5f);
	}
	
	public void Render()
	{
		for(int i=0; i<m_ComponentList.size(); i++)
		{
			DrawPart dp = m_ComponentList.get(i);
			dp.Draw();
		}
		
		// The overlay is drawn after the whole component list, so it appears over the menu; the
		// normal state draws no overlay.
		if(m_State == _OPTION_STATE_.OPTIONSTATE_WILLRESET)
		{
			m_BlackBg.Draw();
			m_TextBg.Draw();
			m_TextReset.Draw();
			m_ButtonYes.Draw();
			m_ButtonNo.Draw();
		}
		else if(m_State == _OPTION_STATE_.OPTIONSTATE_ABOUTUS)
		{
			m_BlackBg.Draw();
			
			for(int i=0; i<m_AboutUsText.size(); i++)
			{
				DrawPart dp = m_AboutUsText.get(i);
				dp.Draw();
			}
		}
	}
	
	public void OnTouchDown(float touchX, float touchY)
	{
		// Hit tests only the buttons of the current state, and the result becomes the pressed
		// button that OnTouchUp checks against.
		TouchButtonCheck(touchX, touchY, true);
		
		m_SelectedButton = m_TouchButton;
		
		// A press on Back in the about view does not start a drag, so tapping Back cannot scroll
		// the text.
		if(m_State == _OPTION_STATE_.OPTIONSTATE_ABOUTUS)
		{
			if(m_SelectedButton != _OPTION_TYPE_.OPTION_BACK)
			{
				m_AboutFingerStartY = touchY;
				m_AboutFingerNowY = touchY;
				m_AboutDrag = true;
			}
			else
			{
				m_AboutDrag = false;
			}
		}
	}
	
	public void OnTouchMove(float touchX, float touchY)
	{
		if(m_State == _OPTION_STATE_.OPTIONSTATE_ABOUTUS && m_AboutDrag)
		{
			m_AboutFingerNowY = touchY;
			// The distance is measured from where the finger went down, not from the previous
			// move, and is scaled by Const.SCREEN_TIMES before it is added to the current offset.
			float dis = (m_AboutFingerNowY - m_AboutFingerStartY) / Const.SCREEN_TIMES;
			float new_value = m_AboutMoveY + dis;
			// Clamps the new offset into the scaled range, so a drag can never push the text past
			// either bound.
			if(new_value < m_AboutMinY / Const.SCREEN_TIMES)
			{
				new_value = m_AboutMinY / Const.SCREEN_TIMES;
			}
			else if(new_value > m_AboutMaxY / Const.SCREEN_TIMES)
			{
				new_value = m_AboutMaxY / Const.SCREEN_TIMES;
			}
			m_AboutMoveY = new_value;
		}
	}
	
	public void OnTouchUp(float touchX, float touchY)
	{
		TouchButtonCheck(touchX, touchY, false);
		
		// A release on a different button than the one pressed does nothing; when both are
		// OPTION_NONE no branch below matches either.
		if(m_SelectedButton == m_TouchButton)
		{
			if(m_State == _OPTION_STATE_.OPTIONSTATE_NORMAL)
			{
				if(m_SelectedButton == _OPTION_TYPE_.OPTION_BACK
						|| m_SelectedButton == _OPTION_TYPE_.OPTION_TWITTER
						|| m_SelectedButton == _OPTION_TYPE_.OPTION_FACEBOOK)
				{
					m_IsDecided = true;
				}
				else if(m_SelectedButton == _OPTION_TYPE_.OPTION_SOUND)
				{
					
					// Flips the setting and swaps to the frame for the new setting, the opposite
					// of what Start picks for the old one.
					if(SoundManager.GetInstance().IsUseSound())
					{
						m_ButtonSound.TexHeight = 64.0f;
						m_ButtonSound.TexWidth = 178.0f;
						m_ButtonSound.TexX = 413.0f;
						m_ButtonSound.TexY = 910.0f;
						SoundManager.GetInstance().TurnOffSound();
					}
					else
					{
						m_ButtonSound.TexHeight = 64.0f;
						m_ButtonSound.TexWidth = 178.0f;
						m_ButtonSound.TexX = 413.0f;
						m_ButtonSound.TexY = 831.0f;
						SoundManager.GetInstance().TurnOnSound();
					}
				}
				else if(m_SelectedButton == _OPTION_TYPE_.OPTION_RESET)
				{
					m_State = _OPTION_STATE_.OPTIONSTATE_WILLRESET;
				}
				else if(m_SelectedButton == _OPTION_TYPE_.OPTION_ABOUTUS)
				{
					// Each text's Y is first moved back by the old offset, which puts it at its
					// starting Y, and the offset is then cleared so scrolling restarts from the
					// top.
					m_State = _OPTION_STATE_.OPTIONSTATE_ABOUTUS;
					for(int i=0; i<m_AboutUsText.size(); i++)
					{
						DrawPart dp = m_AboutUsText.get(i);
						dp.SetY(dp.getY() - m_AboutMoveY);
					}
					m_AboutMoveY = 0.0f;
					m_AboutDrag = false;
				}
			}
			else if(m_State == _OPTION_STATE_.OPTIONSTATE_WILLRESET)
			{
				if(m_SelectedButton == _OPTION_TYPE_.OPTION_YES)
				{
					m_State = _OPTION_STATE_.OPTIONSTATE_NORMAL;
					// m_State goes back to normal before the game data is reset, and in both the
					// Yes and No cases the dialog closes.
					StaticData.ResetGameData();
				}
				else if(m_SelectedButton == _OPTION_TYPE_.OPTION_NO)
				{
					m_State = _OPTION_STATE_.OPTIONSTATE_NORMAL;
				}
			}
			else
			{
				// In the about view only Back is hit tested, so this is the only way out of it;
				// the scroll offset stays as it was until the view is opened again.
				if(m_SelectedButton == _OPTION_TYPE_.OPTION_BACK)
				{
					m_State = _OPTION_STATE_.OPTIONSTATE_NORMAL;
				}
			}
		}
		
		// Runs after every release, matched or not, so no button keeps its pressed look into the
		// next touch.
		for(int i=0; i<m_ButtonList.size(); i++)
		{
			Button button = m_ButtonList.get(i);
			button.Reset();
		}
	}
	
	public void TouchButtonCheck(float touchX, float touchY, boolean isDown)
	{
		// Cleared first so a touch that hits nothing reports OPTION_NONE; the else-if chain stops
		// at the first button hit, so the order sets which button wins where two overlap.
		m_TouchButton = _OPTION_TYPE_.OPTION_NONE;
		
		if(m_State == _OPTION_STATE_.OPTIONSTATE_NORMAL)
		{
			if(m_ButtonSound.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_SOUND;
			}
			else if(m_ButtonReset.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_RESET;
			}
			else if(m_ButtonAbout.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_ABOUTUS;
			}
			else if(m_ButtonBack.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_BACK;
			}
			else if(m_ButtonTwitter.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_TWITTER;
			}
			else if(m_ButtonFacebook.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_FACEBOOK;
			}
		}
		else if(m_State == _OPTION_STATE_.OPTIONSTATE_WILLRESET)
		{
			if(m_ButtonYes.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_YES;
			}
			else if(m_ButtonNo.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_NO;
			}
		}
		else if(m_State == _OPTION_STATE_.OPTIONSTATE_ABOUTUS)
		{
			if(m_ButtonBack.IfTouchedDown(touchX, touchY, isDown))
			{
				m_TouchButton = _OPTION_TYPE_.OPTION_BACK;
			}
		}
	}
	
	/**
	 * True once Back or a button at x 760 has been released in the normal state; it stays true
	 * until Start runs again.
	 */
	public boolean IsDecided()
	{
		return m_IsDecided;
	}
	
	/**
	 * Gives the button pressed in the latest OnTouchDown, which tells the caller which of the
	 * deciding buttons set IsDecided.
	 */
	public _OPTION_TYPE_ GetSelectButton()
	{
		return m_SelectedButton;
	}
}
