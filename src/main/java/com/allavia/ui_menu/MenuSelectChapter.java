/*
 * Builds and runs the chapter-select menu: a rotating panel of four chapter buttons, a back
 * button, a star total and twinkling stars over a full-screen background. Start reads the player's
 * star total, locks or unlocks each chapter by its star threshold, and may open a rate prompt.
 * Update and Render are called each frame. Touches go through CheckButtonWork, which maps a point
 * to a button for the current state. A button counts only if the touch goes down and comes up on
 * it. A chapter or back choice sets a one-shot flag that the caller reads through IsSelected,
 * GetSelectButton and GetChapterNum.
 */
package com.allavia.ui_menu;

import com.badlogic.gdx.math.Vector2;
import com.kiddgame.poppingfluffylitex.GameView;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;
import com.allavia.constdata.StaticData;
import com.allavia.game.GameRenderer;
import com.allavia.ui.Button;
import com.allavia.ui.ChapterButton;
import com.allavia.ui.ChapterButtonPart;
import com.allavia.ui.DrawPart;
import com.allavia.ui.RotatePanel;
import com.allavia.ui.ShiningStar;
import com.allavia.ui.UINumber;

import java.util.ArrayList;

public class MenuSelectChapter
{ 
	/**
	 * Parts that are updated and drawn every frame; the dialog parts are kept out of it so they
	 * appear only in their states.
	 */
	private ArrayList<DrawPart> m_DrawList;
	/**
	 * The four chapter buttons in panel order, rechecked against the star total by ReleaseChapter.
	 */
	private ArrayList<ChapterButton> m_ChapterList;
	
	private DrawPart m_Background;
	/**
	 * Twinkling stars, updated after and drawn after everything else, so they sit on top of the
	 * dialogs too.
	 */
	private ArrayList<ShiningStar> m_StarList;
	
	
	
	private RotatePanel 	m_RotatePanel;
	/**
	 * Kept as fields and also held by m_ChapterList and the rotate panel, so all three refer to
	 * the same objects.
	 */
	private ChapterButton	m_ChapterButton1;
	private ChapterButton	m_ChapterButton2;
	private ChapterButton	m_ChapterButton3;
	private ChapterButton	m_ChapterButton4;
	
	private Button 		m_ButtonBack;
	private DrawPart	m_NowStarPic;
	/**
	 * Hundreds, tens and units slots of the star total; SetGetStarCounter fills them from the
	 * left, so shorter numbers leave the right slots hidden.
	 */
	private UINumber	m_NumPic000;
	private UINumber	m_NumPic00;
	private UINumber	m_NumPic0;
	
	/**
	 * Overlay and prompt parts shared by every dialog state; Render picks the text part by
	 * m_State.
	 */
	private DrawPart	m_BlackBg;
	private DrawPart	m_TextBg;
	private DrawPart	m_TextUnlock;
	private DrawPart	m_TextBuy;
	private DrawPart	m_TextRate;
	private DrawPart	m_TextComming;
	
	private Button 		m_ButtonYes;
	private Button 		m_ButtonNo;
	
	/**
	 * Button under the current touch, recomputed on each down and up; compared with m_SelectButton
	 * to require press and release on the same button.
	 */
	private _CHAPTERBUTTON_STYLE_ m_TouchButton;
	/**
	 * Button pressed at touch down, rewritten to CHAPTERBUTTON_STAGE when a chapter is chosen;
	 * this is what GetSelectButton reports.
	 */
	private _CHAPTERBUTTON_STYLE_ m_SelectButton;
	/**
	 * Null until Start runs, so before that no state branch matches and touches never reach the
	 * back button or dialogs.
	 */
	private _CHAPTER_STATE_ m_State;
	private int m_GetStarCounter;
	/**
	 * One-shot result flag: set when back or a playable chapter is chosen, cleared only by Start.
	 */
	private boolean m_IsSelected;
	
	public MenuSelectChapter()
	{
		m_DrawList = new ArrayList<DrawPart>();
		
		m_ChapterList = new ArrayList<ChapterButton>();
		m_Background	= new DrawPart(400,240, 400,240,  0,0, 800,480);
		m_Background.SetDrawModel(R.drawable.menu_chapter);
		m_DrawList.add(m_Background);
		
		m_StarList = new ArrayList<ShiningStar>();
		for (int i = 0 ; i < 15; i++)
		{
			// Star positions come from GetRandom with the 800 by 480 background size as bounds.
			ShiningStar temp = new ShiningStar( (int)GAME_Math.GetRandom(800) ,   (int)GAME_Math.GetRandom(480) );
			m_StarList.add(temp);
		}
		
		
		/** Create RotatePanel **/
		m_RotatePanel = new RotatePanel();
		// Radius, angle spacing and centre place the buttons; a 90 degree spacing gives one slot
		// each for four buttons.
		m_RotatePanel.SetRadius(204);	
		m_RotatePanel.SetMaxRadius(321);		
		m_RotatePanel.SetCenterAngle(0.5f*360);
		m_RotatePanel.SetSpacingAngle(90.0f);
		m_RotatePanel.SetPosition( new Vector2(35.7f, 11.15f) );
		
   	
   	/** 1st Button**/
		ChapterButtonPart m_LockButton1;
		m_LockButton1 = new ChapterButtonPart(0, 0,  166, 164, ConstTex.UI_MENU_CHAPTERLOCK_X,ConstTex.UI_MENU_CHAPTERLOCK_Y, ConstTex.UI_MENU_CHAPTERLOCK_W,ConstTex.UI_MENU_CHAPTERLOCK_H);
  	m_LockButton1.SetDrawModel(R.drawable.menu_chapter);
  	m_LockButton1.SetColor(0.39215687f, 0.39215687f, 0.39215687f, 1);
   	
		ChapterButtonPart m_UnlockButton1;
		m_UnlockButton1 = new ChapterButtonPart(0, 0,  153, 165, ConstTex.UI_MENU_CHAPTER1_X,ConstTex.UI_MENU_CHAPTER1_Y, ConstTex.UI_MENU_CHAPTER1_W,ConstTex.UI_MENU_CHAPTER1_H);
  	m_UnlockButton1.SetDrawModel(R.drawable.menu_chapter);
  	
  	m_ChapterButton1 = new ChapterButton();
  	m_ChapterButton1.SetChapterNum(1);
  	m_ChapterButton1.SetLockButton(m_LockButton1);
  	m_ChapterButton1.SetUnlockButton(m_UnlockButton1);
  	m_ChapterButton1.SetLock(true);
  	// A threshold of 0 means the first chapter unlocks for any star total of 0 or more.
  	m_ChapterButton1.SetNeedCounter(0);
  	
  	m_ChapterList.add(m_ChapterButton1);
		
    	
   	/** 2nd Button**/
		ChapterButtonPart m_LockButton2;
		m_LockButton2 = new ChapterButtonPart(0, 0,  166, 164, ConstTex.UI_MENU_CHAPTERLOCK_X,ConstTex.UI_MENU_CHAPTERLOCK_Y, ConstTex.UI_MENU_CHAPTERLOCK_W,ConstTex.UI_MENU_CHAPTERLOCK_H);
  	m_LockButton2.SetDrawModel(R.drawable.menu_chapter);
  	m_LockButton2.SetColor(0.39215687f, 0.39215687f, 0.39215687f, 1);
   	
		ChapterButtonPart m_UnlockButton2;
		m_UnlockButton2 = new ChapterButtonPart(0, 0,  156, 167, ConstTex.UI_MENU_CHAPTER2_X, ConstTex.UI_MENU_CHAPTER2_Y, ConstTex.UI_MENU_CHAPTER2_W, ConstTex.UI_MENU_CHAPTER2_H );
  	m_UnlockButton2.SetDrawModel(R.drawable.menu_chapter);
  	
  	m_ChapterButton2 = new ChapterButton();
  	m_ChapterButton2.SetChapterNum(2);
  	m_ChapterButton2.SetLockButton(m_LockButton2);
  	m_ChapterButton2.SetUnlockButton(m_UnlockButton2);
  	m_ChapterButton2.SetLock(true);
  	
  	// Star thresholds depend on the build: the free build asks 420 and 950 for chapters two and
  	// three, the full build 42 and 95.
  	if(Const.GAME_VERSION == Const._GAME_VERSION_.VERSION_FREE)
  	{
  		m_ChapterButton2.SetNeedCounter(420);
  	}
  	else
  	{
  		m_ChapterButton2.SetNeedCounter(42);
  	}
  	
  	m_ChapterList.add(m_ChapterButton2);
		
  	
  	
   	/** 3th Button**/
		ChapterButtonPart m_LockButton3;
		m_LockButton3 = new ChapterButtonPart(0, 0,  166, 164, ConstTex.UI_MENU_CHAPTERLOCK_X,ConstTex.UI_MENU_CHAPTERLOCK_Y, ConstTex.UI_MENU_CHAPTERLOCK_W,ConstTex.UI_MENU_CHAPTERLOCK_H);
  	m_LockButton3.SetDrawModel(R.drawable.menu_chapter);
  	m_LockButton3.SetColor(0.39215687f, 0.39215687f, 0.39215687f, 1);
   	
		ChapterButtonPart m_UnlockButton3;
		m_UnlockButton3 = new ChapterButtonPart(0, 0,  167, 155, ConstTex.UI_MENU_CHAPTER3_X, ConstTex.UI_MENU_CHAPTER3_Y, ConstTex.UI_MENU_CHAPTER3_W,ConstTex.UI_MENU_CHAPTER3_H );
  	m_UnlockButton3.SetDrawModel(R.drawable.font);
  	
  	m_ChapterButton3 = new ChapterButton();
  	m_ChapterButton3.SetChapterNum(3);
  	m_ChapterButton3.SetLockButton(m_LockButton3);
  	m_ChapterButton3.SetUnlockButton(m_UnlockButton3);
  	m_ChapterButton3.SetLock(true);
  	
  	if(Const.GAME_VERSION == Const._GAME_VERSION_.VERSION_FREE)
  	{
  		m_ChapterButton3.SetNeedCounter(950);
  	}
  	else
  	{
  		m_ChapterButton3.SetNeedCounter(95);
  	}
  	
  	m_ChapterList.add(m_ChapterButton3);
		
  	
   	/** 4th Button**/
		ChapterButtonPart m_LockButton4;
		m_LockButton4 = new ChapterButtonPart(0, 0,  166, 164, ConstTex.UI_MENU_CHAPTERLOCK_X,ConstTex.UI_MENU_CHAPTERLOCK_Y, ConstTex.UI_MENU_CHAPTERLOCK_W,ConstTex.UI_MENU_CHAPTERLOCK_H);
  	m_LockButton4.SetDrawModel(R.drawable.menu_chapter);
  	m_LockButton4.SetColor(0.39215687f, 0.39215687f, 0.39215687f, 1);
   	
		ChapterButtonPart m_UnlockButton4;
		m_UnlockButton4 = new ChapterButtonPart(0, 0,  155, 164, ConstTex.UI_MENU_CHAPTERCOMING_X,ConstTex.UI_MENU_CHAPTERCOMING_Y, ConstTex.UI_MENU_CHAPTERCOMING_W,ConstTex.UI_MENU_CHAPTERCOMING_H );
  	m_UnlockButton4.SetDrawModel(R.drawable.font);
  	
  	m_ChapterButton4 = new ChapterButton();
  	// A negative chapter number makes OnTouchUp open the coming-soon dialog rather than start a
  	// chapter.
  	m_ChapterButton4.SetChapterNum(-1);
  	m_ChapterButton4.SetLockButton(m_LockButton4);
  	m_ChapterButton4.SetUnlockButton(m_UnlockButton4);
  	m_ChapterButton4.SetLock(true);
  	
  	if(Const.GAME_VERSION == Const._GAME_VERSION_.VERSION_FREE)
  	{
  		m_ChapterButton4.SetNeedCounter(950);
  	}
  	else
  	{
  		m_ChapterButton4.SetNeedCounter(0);
  	}
  	
  	// Set after SetLock, so this placeholder keeps its coming-soon lock state even in the full
  	// build, where its 0 threshold unlocks it.
  	m_ChapterButton4.SetLockState(ChapterButton._CHAPTER_LOCKSTATE_.LOCKSRARE_COMMINGSOON);
  	
  	m_ChapterList.add(m_ChapterButton4);
		
		
		m_RotatePanel.InsertButton(m_ChapterButton1);
		m_RotatePanel.InsertButton(m_ChapterButton2);
		m_RotatePanel.InsertButton(m_ChapterButton3);
		m_RotatePanel.InsertButton(m_ChapterButton4);
		
		
		// Starts the panel with chapter one selected, so GetChapterNum has a button to read before
		// any touch.
		m_RotatePanel.SetSelectChapter(1);
		
   	/** Back Button**/
		m_ButtonBack = new Button( 70,  70,  47,  47, ConstTex.BUTTON_BACK_X,ConstTex.BUTTON_BACK_Y, ConstTex.BUTTON_BACK_W,ConstTex.BUTTON_BACK_H);
		m_ButtonBack.SetDrawModel(R.drawable.button);
    m_DrawList.add( m_ButtonBack);
		
    m_NowStarPic = new DrawPart(50,440, 41.600002f,41.600002f, ConstTex.UI_RESULT_STARON_X,ConstTex.UI_RESULT_STARON_Y, ConstTex.UI_RESULT_STARON_W,ConstTex.UI_RESULT_STARON_H);
    m_NowStarPic.SetDrawModel(R.drawable.button);
    m_NowStarPic.Z = -101;
    m_DrawList.add( m_NowStarPic);
    
    m_NumPic000 = new UINumber(90,435);
    m_NumPic000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
    m_NumPic000.SetDrawModel(R.drawable.menu_chapter);
    m_NumPic000.ChangeNum(0);
    m_DrawList.add( m_NumPic000);
    
    m_NumPic00 = new UINumber(115,435);
    m_NumPic00.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
    m_NumPic00.SetDrawModel(R.drawable.menu_chapter);
    m_NumPic00.ChangeNum(0);
    m_DrawList.add( m_NumPic00);
    
    m_NumPic0 = new UINumber(140,435);
    m_NumPic0.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
    m_NumPic0.SetDrawModel(R.drawable.menu_chapter);
    m_NumPic0.ChangeNum(0);
    m_DrawList.add( m_NumPic0);
		
    
    
    
    
    // Dialog parts are built once here and never added to m_DrawList, so Update never advances
    // them.
    m_BlackBg = new DrawPart(400,240, 420,260, ConstTex.BUTTON_BLACKBG_X,ConstTex.BUTTON_BLACKBG_Y, ConstTex.BUTTON_BLACKBG_W,ConstTex.BUTTON_BLACKBG_H);
    m_BlackBg.SetDrawModel(R.drawable.button);
    m_BlackBg.SetAlpha(0.5f);
    m_BlackBg.Z = -110;
    
    
    m_TextBg = new DrawPart(400,245, 223,129.558f, ConstTex.BUTTON_PAUSEBG_X,ConstTex.BUTTON_PAUSEBG_Y, ConstTex.BUTTON_PAUSEBG_W,ConstTex.BUTTON_PAUSEBG_H);
    m_TextBg.SetDrawModel(R.drawable.button);
    m_TextBg.Z = -111;
    
    m_TextUnlock = new DrawPart(400,285, 177,41, ConstTex.UI_TEXT_UNLOCK_X,ConstTex.UI_TEXT_UNLOCK_Y, ConstTex.UI_TEXT_UNLOCK_W,ConstTex.UI_TEXT_UNLOCK_H);
    m_TextUnlock.SetDrawModel(R.drawable.font);
    m_TextUnlock.SetColor(0.2509804f, 0.13333334f, 0.05882353f, 1);
    m_TextUnlock.Z = -112;
    
    m_TextBuy = new DrawPart(400,285, 170,39, ConstTex.UI_TEXT_BUY_X,ConstTex.UI_TEXT_BUY_Y, ConstTex.UI_TEXT_BUY_W,ConstTex.UI_TEXT_BUY_H);
    m_TextBuy.SetDrawModel(R.drawable.font);
    m_TextBuy.SetColor(0.2509804f, 0.13333334f, 0.05882353f, 1);
    m_TextBuy.Z = -112;
    
    m_TextRate = new DrawPart(400,285, 174,41, ConstTex.UI_TEXT_RATE_X,ConstTex.UI_TEXT_RATE_Y, ConstTex.UI_TEXT_RATE_W,ConstTex.UI_TEXT_RATE_H);
    m_TextRate.SetDrawModel(R.drawable.font);
    m_TextRate.SetColor(0.2509804f, 0.13333334f, 0.05882353f, 1);
    m_TextRate.Z = -112;
    
    m_TextComming = new DrawPart(400,285, 133,38, ConstTex.UI_TEXT_COMMINGSOON_X,ConstTex.UI_TEXT_COMMINGSOON_Y, ConstTex.UI_TEXT_COMMINGSOON_W,ConstTex.UI_TEXT_COMMINGSOON_H);
    m_TextComming.SetDrawModel(R.drawable.font);
    m_TextComming.SetColor(0.2509804f, 0.13333334f, 0.05882353f, 1);
    m_TextComming.Z = -112;
    
    m_ButtonYes = new Button(320,180,42.30f,42.30f, ConstTex.BUTTON_YES_X,ConstTex.BUTTON_YES_Y, ConstTex.BUTTON_YES_W,ConstTex.BUTTON_YES_H);
    m_ButtonYes.Z = -112;
    m_ButtonYes.SetDrawModel(R.drawable.button);
    
    m_ButtonNo = new Button(480,180,42.30f,42.30f, ConstTex.BUTTON_NO_X,ConstTex.BUTTON_NO_Y, ConstTex.BUTTON_NO_W,ConstTex.BUTTON_NO_H);
    m_ButtonNo.Z = -112;
    m_ButtonNo.SetDrawModel(R.drawable.button);
    
   	// Until Start is called, m_State, m_TouchButton and m_SelectButton stay null.
   	m_IsSelected = false;
	}
	


	/**
	 * Must run each time the menu is entered: it clears the result flag, refreshes the star digits
	 * and chapter locks from StaticData, and resets the panel. The rate prompt opens only after
	 * more than 10 plays, when not yet rated and with fewer than two prompts shown; PlayTimes is
	 * zeroed so another 11 plays are needed before the next prompt.
	 */
	public void	   Start()
	{
		m_State = _CHAPTER_STATE_.CHAPTERSTATE_NORMAL;
		m_IsSelected = false;
		// The star total must be stored before ReleaseChapter, because CheckLockChapter compares
		// each threshold with m_GetStarCounter.
		SetGetStarCounter(StaticData.GetAllStar());
		ReleaseChapter();
		
		m_RotatePanel.Init();
		
		if(StaticData.PlayTimes > 10)
		{
			if(!StaticData.IsRate)
			{
				if(StaticData.RateTimes < 2)
				{
					StaticData.AddRateTimes();
					m_State = _CHAPTER_STATE_.CHAPTERSTATE_RATE;
					StaticData.PlayTimes = 0;
				}
			}
		}
	}
	
	/**
	 * Runs the panel's rotate again without resetting state, unlike Start.
	 */
	public void	   StartRotate()
	{
		m_RotatePanel.Rerotate();
	}
	
	/**
	 * Advances the panel, the listed parts and the stars; dialog parts take no Update.
	 */
	public void	   Update() 
	{
		m_RotatePanel.Update();
		DrawPart dp;
		for(int i = 0 ; i < m_DrawList.size(); i++)
		{
			dp = m_DrawList.get(i);
			dp.Update();
		
		}
		
		
		ShiningStar star;
		for(int i = 0 ; i < m_StarList.size(); i++)
		{
			star = m_StarList.get(i);
			star.Update();
		
		}
	}
	
	/**
	 * Draw order sets layering: panel first, then background, back button and star total, then the
	 * overlay for the current dialog state, then the stars. In NORMAL no overlay is drawn.
	 */
	public void	   Render()
	{
		m_RotatePanel.Render();
		DrawPart dp;
		for(int i = 0 ; i < m_DrawList.size(); i++)
		{
			dp = m_DrawList.get(i);
			dp.Draw();
		}
		
		if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_ISUNLOCK)
		{
			m_BlackBg.Draw();
			m_TextBg.Draw();
			m_TextUnlock.Draw();
			m_ButtonYes.Draw();
			m_ButtonNo.Draw();
		}
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_BUY)
		{
			m_BlackBg.Draw();
			m_TextBg.Draw();
			m_TextBuy.Draw();
			m_ButtonYes.Draw();
			m_ButtonNo.Draw();
		}
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_RATE)
		{
			m_BlackBg.Draw();
			m_TextBg.Draw();
			m_TextRate.Draw();
			m_ButtonYes.Draw();
			m_ButtonNo.Draw();
		}
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_COMMINGSOON)
		{
			m_BlackBg.Draw();
			m_TextBg.Draw();
			m_TextComming.Draw();
			m_ButtonYes.Draw();
			m_ButtonNo.Draw();
		}
			
		
		ShiningStar star;
		for(int i = 0 ; i < m_StarList.size(); i++)
		{
			star = m_StarList.get(i);
			star.Draw();
		}
	}


	/**
	 * The pressed button is recorded before the panel sees the touch, and the panel only gets
	 * touch down in NORMAL, so a dialog blocks dragging the chapters.
	 */
	public void  OnTouchDown(float x, float y)
	{
		CheckButtonWork(x, y, true);
		m_SelectButton = m_TouchButton;
		
		if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_NORMAL)
		{
			m_RotatePanel.OnTouchDown(x,y);
		}
	}
	
	/**
	 * Forwarded in every state; the panel has had no touch down while a dialog was open.
	 */
	public void  OnTouchMove(float x, float y)
	{
		m_RotatePanel.OnTouchMove(x,y);
	}
	
	/**
	 * Decides the result of a tap by state. In NORMAL, a back tap (down and up on the back button)
	 * sets the selection flag. Otherwise a release that ends a panel drag may pick a chapter: a
	 * positive number not marked coming soon is chosen, 0 opens unlock or buy by build, and a
	 * negative number opens coming soon. In dialog states, Yes or No closes the dialog, and Yes
	 * may first open the market.
	 */
	public void  OnTouchUp(float x, float y)
	{
		m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NONE;
		CheckButtonWork(x, y, false);
		if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_NORMAL)
		{
			// Example: pressing back and releasing elsewhere leaves m_TouchButton NONE, so no
			// selection and the release falls through to the panel checks.
			if( (m_SelectButton == m_TouchButton) && (m_SelectButton != _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NONE) )
			{
				if(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_TITLE)
				{
					m_IsSelected = true;
				}
			}
			else if(m_RotatePanel.IsPressed())
			{
				m_RotatePanel.OnTouchUp(x,y);
				if(m_RotatePanel.IsSelectChapter())
				{
					// Lock state is read from the button; this method does not check the star
					// threshold itself.
					if(m_RotatePanel.GetSelectChapterButton().GetChapterNum() > 0)
					{
						if(m_RotatePanel.GetSelectChapterButton().GetLockState() != ChapterButton._CHAPTER_LOCKSTATE_.LOCKSRARE_COMMINGSOON)
						{
							m_IsSelected = true;
							m_SelectButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_STAGE;
							// Stores the chosen chapter on the panel so GetChapterNum returns it
							// afterwards.
							m_RotatePanel.SetSelectChapter(m_RotatePanel.GetSelectChapterButton().GetChapterNum());
						} 
						else
						{
							if(Const.GAME_VERSION == Const._GAME_VERSION_.VERSION_FULL)
							{
								m_State = _CHAPTER_STATE_.CHAPTERSTATE_ISUNLOCK;
							} 
							else
							{
								m_State = _CHAPTER_STATE_.CHAPTERSTATE_BUY;
							}
							// Each path that opens a dialog or selects nothing tells the panel to
							// DecideForward.
							m_RotatePanel.DecideForward();
						}
					}
					else if(m_RotatePanel.GetSelectChapterButton().GetChapterNum() == 0)
					{
						if(Const.GAME_VERSION == Const._GAME_VERSION_.VERSION_FULL)
						{
							m_State = _CHAPTER_STATE_.CHAPTERSTATE_ISUNLOCK;
						} 
						else
						{
							m_State = _CHAPTER_STATE_.CHAPTERSTATE_BUY;
						}
						m_RotatePanel.DecideForward();
					}
					else
					{
						m_State = _CHAPTER_STATE_.CHAPTERSTATE_COMMINGSOON;
						m_RotatePanel.DecideForward();
					}
				} 
				else
				{
					m_RotatePanel.DecideForward();
				}
			} 
			else
			{
				m_RotatePanel.OnTouchUp(x,y);
			}
		} 
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_ISUNLOCK)
		{
			// In the unlock dialog both Yes and No only return to NORMAL.
			if( (m_SelectButton == m_TouchButton)  &&
				 (		(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_YES)
					 ||	(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NO) 
				 )
				)
			{
				m_State = _CHAPTER_STATE_.CHAPTERSTATE_NORMAL;
			}
		} 
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_BUY)
		{
			if(m_SelectButton == m_TouchButton)
			{
				if(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_YES)
				{
					m_State = _CHAPTER_STATE_.CHAPTERSTATE_NORMAL;
					// The renderer's context is cast to GameView to reach the market call; this
					// needs the context to be that view.
					GameView gameView=(GameView) GameRenderer.GetInstance().getContext();
					gameView.GotoMarketBuy();
				} else if(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NO)
				{
					m_State = _CHAPTER_STATE_.CHAPTERSTATE_NORMAL;
				}
			}
		} 
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_RATE)
		{
			if(m_SelectButton == m_TouchButton)
			{
				if(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_YES)
				{
					m_State = _CHAPTER_STATE_.CHAPTERSTATE_NORMAL;
					// The rated flag is set before leaving for the market, so Start stops showing
					// the prompt.
					StaticData.SetRate();
					
					GameView gameView=(GameView) GameRenderer.GetInstance().getContext();
					gameView.GotoMarketRate();
					
					
				} else if(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NO)
				{
					m_State = _CHAPTER_STATE_.CHAPTERSTATE_NORMAL;
				}
			}
		}
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_COMMINGSOON)
		{
			// In the coming-soon dialog both buttons only close it.
			if(m_SelectButton == m_TouchButton)
			{
				if(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_YES)
				{
					m_State = _CHAPTER_STATE_.CHAPTERSTATE_NORMAL;
					
				} else if(m_SelectButton == _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NO)
				{
					m_State = _CHAPTER_STATE_.CHAPTERSTATE_NORMAL;
				}
			}
		}
	}


	/**
	 * Sets m_TouchButton to the button under (x, y) for the current state, or NONE: only the back
	 * button in NORMAL, and Yes then No in the four dialog states. Yes is tested first, so if both
	 * report a touch, Yes wins. The down or up flag is passed to IfTouchedDown for the button's
	 * own handling.
	 */
	public void CheckButtonWork(float x, float y, boolean isTouchDown)
	{
		m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NONE;
		if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_NORMAL)
		{
			
			if(m_ButtonBack.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_TITLE;
			}
		}	
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_ISUNLOCK)
		{
			if(m_ButtonYes.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_YES;
			}
			else if(m_ButtonNo.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NO;
			}
		}
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_BUY)
		{
			if(m_ButtonYes.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_YES;
			}
			else if(m_ButtonNo.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NO;
			}
		}
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_RATE)
		{
			if(m_ButtonYes.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_YES;
			}
			else if(m_ButtonNo.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NO;
			}
		}
		else if(m_State == _CHAPTER_STATE_.CHAPTERSTATE_COMMINGSOON)
		{
			if(m_ButtonYes.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_YES;
			}
			else if(m_ButtonNo.IfTouchedDown(x,y,isTouchDown))
			{
				m_TouchButton = _CHAPTERBUTTON_STYLE_.CHAPTERBUTTON_NO;
			}
		}
	}
	
	/**
	 * Meaningful once IsSelected is true: TITLE for the back button, STAGE for a chapter.
	 */
	public _CHAPTERBUTTON_STYLE_ GetSelectButton()
	{
		return m_SelectButton;
	}
	
	
	
	/**
	 * Splits the total into decimal digits and shows only as many slots as needed, from the left.
	 * Example 137: 1, 3 and 7 fill all three slots; 42: hundreds is 0, so 4 and 2 fill the first
	 * two and the third is hidden; 7 or 0 uses only the first slot. In 105 the middle zero still
	 * shows, because the hundreds test is taken first.
	 */
	public void SetGetStarCounter(int value)
	{
		m_GetStarCounter = value;
		
		// Hundreds come from plain division, so a total above 999 passes a value over 9 to the
		// first slot.
		int _3rd = m_GetStarCounter / 100;
		int _2rd = m_GetStarCounter / 10 % 10;
		int _1rd = m_GetStarCounter % 10;
		if(_3rd > 0)
		{
			m_NumPic000.ChangeNum(_3rd);
			m_NumPic00.ChangeNum(_2rd);
			m_NumPic0.ChangeNum(_1rd);
			m_NumPic000.SetVisible(true);
			m_NumPic00.SetVisible(true);
			m_NumPic0.SetVisible(true);
		} 
		else if(_2rd > 0)
		{
			m_NumPic000.ChangeNum(_2rd);
			m_NumPic00.ChangeNum(_1rd);
			m_NumPic000.SetVisible(true);
			m_NumPic00.SetVisible(true);
			m_NumPic0.SetVisible(false);
		} 
		else
		{
			m_NumPic000.ChangeNum(_1rd);
			m_NumPic000.SetVisible(true);
			m_NumPic00.SetVisible(false);
			m_NumPic0.SetVisible(false);
		}
	}
	
	/**
	 * Rechecks every chapter against the stored total; call it after SetGetStarCounter so the
	 * thresholds use the current count.
	 */
	public void ReleaseChapter()
	{
		ChapterButton chapter;
		for(int i = 0 ; i < m_ChapterList.size(); i++)
		{
			chapter = m_ChapterList.get(i);
			CheckLockChapter(chapter);
		}
		
	}
	
  /**
   * Unlocks when the total meets or passes the threshold and locks otherwise. Example: 95 stars in
   * the full build unlocks chapter three, and 94 keeps it locked.
   */
  public void CheckLockChapter(ChapterButton chapter)
  {
  	if( m_GetStarCounter >= chapter.GetNeedStarCounter() )
  	{
  		chapter.SetLock(  false );
  	} 
  	else
  	{
  		chapter.SetLock(  true );
  	}
  }
	
	/**
	 * Reads the panel's current button, chapter one from construction until another is chosen; for
	 * the coming-soon button this is -1.
	 */
	public int GetChapterNum()
	{
		return m_RotatePanel.GetSelectChapterButton().GetChapterNum();
	}
	
	public boolean IsSelected()
	{
		return m_IsSelected;
	}
	
	
	
	/**
	 * Buttons a touch can resolve to; NONE means no button, and STAGE is set only by choosing a
	 * chapter.
	 */
	public enum _CHAPTERBUTTON_STYLE_ 
  {
  	CHAPTERBUTTON_NONE,
  	CHAPTERBUTTON_STAGE,
  	
  	CHAPTERBUTTON_TITLE,
  	CHAPTERBUTTON_YES,
  	CHAPTERBUTTON_NO,
  	
  }
	
	/**
	 * Screen modes: NORMAL allows the back button and panel, and each other mode shows its own
	 * Yes/No dialog over the menu.
	 */
	public enum _CHAPTER_STATE_ 
  {
  	CHAPTERSTATE_NORMAL,
  	CHAPTERSTATE_ISUNLOCK,
  	CHAPTERSTATE_BUY,
  	CHAPTERSTATE_RATE,
  	CHAPTERSTATE_COMMINGSOON,
  	
  }

}
