/*
 * Drives the stage-select screen. Start builds a 7-by-3 grid of 21 stage buttons for the chosen
 * chapter and tints the background, then Update and Render run every button and the background
 * each frame. Touch handling has three steps: TouchButtonCheck fills m_TouchButton and
 * m_TouchStage for one point, OnTouchDown copies them into the selection, and OnTouchUp acts only
 * when the release hits the same button. A second state shows a confirm overlay with yes and no
 * buttons in place of the grid. Callers poll IsDecided and GetSelectButton, and read
 * StaticData.ChangeStageNum after a stage pick. Start must run before Update, Render or any touch,
 * because the stage buttons exist only after it.
 */
package com.allavia.ui_menu;

import android.view.KeyEvent;

import com.kiddgame.poppingfluffylitex.GameView;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.base.GAME_Color;
import com.allavia.constdata.ConstTex;
import com.allavia.constdata.StaticData;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.game.GameRenderer;
import com.allavia.ui.Button;
import com.allavia.ui.DrawPart;
import com.allavia.ui.StageButton;

import java.util.ArrayList;

public class MenuSelectStage {
	public enum _STAGESTATE_{STAGESATE_SELECT,STAGESATE_BUY};
    public enum _STAGEBUTTON_STYLE_{STAGEBUTTON_NONE,STAGEBUTTON_BACK,STAGEBUTTON_STAGE,STAGEBUTTON_YES,STAGEBUTTON_NO};
    /**
     * Chapter tints as RGBA in 0 to 1, written as byte values over 255; Start applies one of them
     * to the background by chapter number.
     */
    public static final GAME_Color CHAPTER1_COLOR = new GAME_Color(12.0f/255.0f,228.0f/255.0f,156.0f/255.0f,1.0f);
    public static final GAME_Color CHAPTER2_COLOR = new GAME_Color(247.0f/255.0f,211.0f/255.0f,115.0f/255.0f,1.0f);
	public static final GAME_Color CHAPTER3_COLOR = new GAME_Color(96.0f/255.0f,83.0f/255.0f,255.0f/255.0f,1.0f);
	

    /**
     * 1-based chapter; Start uses it to offset star lookups and OnTouchUp uses it to offset the
     * chosen stage, at 21 stages per chapter.
     */
    private int m_SelectChapter = 1;

    /**
     * Result of the latest TouchButtonCheck, overwritten on every touch down and up.
     */
    private _STAGEBUTTON_STYLE_ m_TouchButton;
    private int m_TouchStage;


    private ArrayList<Button> m_ButtonList = new ArrayList<Button>();

    private Button m_BackButton = new Button(70,70,47,47,ConstTex.BUTTON_BACK_X,ConstTex.BUTTON_BACK_Y,ConstTex.BUTTON_BACK_W,ConstTex.BUTTON_BACK_H);

   
   
    /**
     * What the press hit, copied at touch down and compared with the release.
     */
    private _STAGEBUTTON_STYLE_ m_SelectButton;
    private int m_SelectStage;
    
    /**
     * Set by OnTouchUp once a stage or the back button is released; Start clears it.
     */
    private boolean m_IsDecided;

    private DrawPart m_BackGround;

    private StageButton[] m_StageButtons;


    private _STAGESTATE_ m_State;


    private DrawPart m_BlackBg;
    private DrawPart m_TextBg;
    private DrawPart m_TextBuy;
    /**
     * The yes and no buttons are not in m_ButtonList, so Update skips them; Render draws them only
     * in the buy state.
     */
    private Button m_ButtonYes;
    private Button m_ButtonNo;
    
    public MenuSelectStage()
    {
        m_BackButton.SetDrawModel(R.drawable.button);
        // The back button is the only entry in m_ButtonList, which Update and Render walk each
        // frame.
        m_ButtonList.add(m_BackButton);
        
        m_IsDecided = false;
        float BG_W = 800;
        float BG_H = 480;
        m_BackGround = new DrawPart(BG_W/2,BG_H/2,BG_W/2,BG_H/2,
                        0,480,BG_W, BG_H);
        m_BackGround.Z = 1;
        m_BackGround.SetDrawModel(R.drawable.menu_title);
        
        m_State = _STAGESTATE_.STAGESATE_SELECT;
        m_BlackBg = new DrawPart(400,240,420,260,ConstTex.BUTTON_BLACKBG_X,ConstTex.BUTTON_BLACKBG_Y, ConstTex.BUTTON_BLACKBG_W, ConstTex.BUTTON_BLACKBG_H);
        m_BlackBg.SetDrawModel(R.drawable.button);
        m_BlackBg.SetAlpha(0.5f);
        m_BlackBg.Z = -210;
        
        
        m_TextBg = new DrawPart(400,245,223,129.558f,ConstTex.BUTTON_PAUSEBG_X,ConstTex.BUTTON_PAUSEBG_Y,ConstTex.BUTTON_PAUSEBG_W,ConstTex.BUTTON_PAUSEBG_H);
        m_TextBg.SetDrawModel(R.drawable.button);
        m_TextBg.Z = -211;
       
        
        m_TextBuy = new DrawPart(400,285,170,39,ConstTex.UI_TEXT_BUY_X,ConstTex.UI_TEXT_BUY_Y,ConstTex.UI_TEXT_BUY_W,ConstTex.UI_TEXT_BUY_H);
        m_TextBuy.SetDrawModel(R.drawable.font);
        m_TextBuy.SetColor(64.0f/255.0f, 34.0f/255.0f, 15.0f/255.0f, 1.0f);
        m_TextBuy.Z = -212;
        
        m_ButtonYes = new Button(320,180,42.3f,42.3f,ConstTex.BUTTON_YES_X,ConstTex.BUTTON_YES_Y,ConstTex.BUTTON_YES_W,ConstTex.BUTTON_YES_H);
        m_ButtonYes.Z = -212;
        m_ButtonYes.SetDrawModel(R.drawable.button);
        
        m_ButtonNo = new Button(480,180,42.3f,42.3f,ConstTex.BUTTON_NO_X,ConstTex.BUTTON_NO_Y,ConstTex.BUTTON_NO_W,ConstTex.BUTTON_NO_H);
        m_ButtonNo.Z = -212;
        m_ButtonNo.SetDrawModel(R.drawable.button);
        
    }

    /**
     * Takes effect at the next Start; a value other than 1 to 3 leaves the background tint
     * unchanged but still offsets the stage math.
     */
    public void SetChapter(int chapter)
    {
    	m_SelectChapter = chapter;
    }
    public void Start()
    {
        m_IsDecided = false;
        m_SelectButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_NONE;
        
        // A fresh grid is built on every Start, so stars and chapter offsets follow the current
        // chapter.
        m_StageButtons = new StageButton[21];
        for (int i=0; i < m_StageButtons.length; i++)
        {
            // Seven buttons per row, filled from the top: i = 8 gives column 1, row 1, so x = 110
            // + 94 = 204 and y = 370 - 93 = 277.
            m_StageButtons[i] = new StageButton(110 + (i%7) * 94,370 - (i/7) * 93
            		,45,45,ConstTex.BUTTON_STAGE_X,ConstTex.BUTTON_STAGE_Y,ConstTex.BUTTON_STAGE_W,ConstTex.BUTTON_STAGE_H);
            m_StageButtons[i].SetDrawModel(R.drawable.menu_chapter);
            m_StageButtons[i].SetCanTouch(true);
            m_StageButtons[i].SetStage(i+1);
            m_StageButtons[i].SetVectorZ(m_StageButtons[i].Z -11);
            // Stars are read by global stage index: for chapter 2 and i = 0 this reads entry
            // (2-1)*21 + 0 + 1 = 22.
            m_StageButtons[i].SetStageStar(StaticData.GetStageStar((m_SelectChapter - 1) * m_StageButtons.length + i + 1));
        }
        if(m_SelectChapter == 1)
        {
            m_BackGround.SetColor(CHAPTER1_COLOR.mRed,CHAPTER1_COLOR.mGreen,CHAPTER1_COLOR.mBlue,CHAPTER1_COLOR.mAlpha);
        }else if(m_SelectChapter == 2)
        {
            m_BackGround.SetColor(CHAPTER2_COLOR.mRed,CHAPTER2_COLOR.mGreen,CHAPTER2_COLOR.mBlue,CHAPTER2_COLOR.mAlpha);
        }else if(m_SelectChapter == 3)
        {
            m_BackGround.SetColor(CHAPTER3_COLOR.mRed,CHAPTER3_COLOR.mGreen,CHAPTER3_COLOR.mBlue,CHAPTER3_COLOR.mAlpha);
        }

       
        // Always reopens in the select state, which drops any buy overlay.
        m_State = _STAGESTATE_.STAGESATE_SELECT;
        
    }

    public void Update()
    {
    	int i = 0;
    	for(i = 0; i< m_StageButtons.length;i++)
    	{
    		m_StageButtons[i].Update();
    	}
    	
    	for(i = 0; i< m_ButtonList.size();i++)
        {
        	Button button = m_ButtonList.get(i);
        	button.Update();
        	
        }
    	m_BackGround.Update();
    }

    public void Render()
    {
    	int i = 0;
        for (i=0; i < m_StageButtons.length; i++)
        {
            m_StageButtons[i].Draw();
            
        }
        for(i = 0; i< m_ButtonList.size();i++)
        {
        	Button button = m_ButtonList.get(i);
        	button.Draw();     	
        }
        // The overlay parts are drawn only in the buy state, after the grid, the back button and
        // the background.
        m_BackGround.Draw();
        if(m_State == _STAGESTATE_.STAGESATE_BUY)
        {
        	m_BlackBg.Draw();
            m_TextBg.Draw();
            m_TextBuy.Draw();
            m_ButtonYes.Draw();
            m_ButtonNo.Draw();
        }
    }

    public void OnTouchDown(float touchX, float touchY)
    {
        // Remembers what the finger pressed; OnTouchUp later needs both the button kind and the
        // stage number to match.
        TouchButtonCheck(touchX,touchY,true);
        m_SelectButton = m_TouchButton;
        m_SelectStage = m_TouchStage;
        
    }
    public void OnTouchMove(float touchX, float touchY)
    {

    }

    public void OnTouchUp(float touchX, float touchY)
    {
    	TouchButtonCheck(touchX, touchY, false);
    	// Only a release on the same button kind as the press counts. A press and release on
    	// nothing changes no state, since no branch handles NONE.
    	if(m_SelectButton == m_TouchButton)
    	{
    		if(m_State == _STAGESTATE_.STAGESATE_SELECT)
        	{
        		if(m_SelectButton == _STAGEBUTTON_STYLE_.STAGEBUTTON_STAGE)
            	{
            		// Also requires the same stage, so sliding from one stage button to another
            		// does nothing.
            		if(m_TouchStage == m_SelectStage)
            		{
            			// Converts to a global stage number: chapter 3, stage 5 gives 5 + 21 * 2 =
            			// 47.
            			StaticData.ChangeStageNum = m_SelectStage + m_StageButtons.length* (m_SelectChapter-1);
            			m_IsDecided = true;
            		}
            	}else if(m_SelectButton == _STAGEBUTTON_STYLE_.STAGEBUTTON_BACK)
            	{
            			m_IsDecided = true;
            	}
        	}else if(m_State == _STAGESTATE_.STAGESATE_BUY)
        	{
        		if(m_SelectButton == _STAGEBUTTON_STYLE_.STAGEBUTTON_YES)
            	{
        			m_State = _STAGESTATE_.STAGESATE_SELECT;
        			// Leaves the buy state first, then asks the game view taken from the
        			// renderer's context to open the purchase flow.
        			GameView gameView = (GameView)GameRenderer.GetInstance().getContext();
                    
                    gameView.GotoMarketBuy(); 
            	}else if(m_SelectButton == _STAGEBUTTON_STYLE_.STAGEBUTTON_NO)
            	{
            		
            		m_State = _STAGESTATE_.STAGESATE_SELECT;
            	}
        	}
    	}
    	
    	

        // Every release resets all stage buttons, whether or not anything was chosen.
        for (int i=0; i < m_StageButtons.length; i++)
        {
            m_StageButtons[i].Reset();
        }
    }

    // Debug helper: tunes the background color with the keyboard.
    public void OnkeyDown(int keyCode)
    {
        // Edits the fields of the object GetColor returns; SetColor is not called afterwards.
        GAME_Color color = m_BackGround.GetColor();
        // One step equals one unit on the 0 to 255 scale.
        float colorGap = 1/255.0f;
        switch (keyCode)
        {
        case KeyEvent.KEYCODE_Q:
            // The bound is checked before the step, so a channel can pass 1 or 0 by less than one
            // step.
            if (color.mRed < 1)
            {
                color.mRed += colorGap;
            }
            break;
        case KeyEvent.KEYCODE_W:
            if (color.mRed > 0)
            {
                color.mRed -= colorGap;
            }
            break;
        case KeyEvent.KEYCODE_A:
            if (color.mGreen < 1)
            {
                color.mGreen += colorGap;
            }
            break;
        case KeyEvent.KEYCODE_S:
            if (color.mGreen > 0)
            {
                color.mGreen -= colorGap;
            }
            break;
        case KeyEvent.KEYCODE_Z:
            if (color.mBlue < 1)
            {
                color.mBlue += colorGap;
            }
            break;
        case KeyEvent.KEYCODE_X:
            if (color.mBlue > 0)
            {
                color.mBlue -= colorGap;
            }
            break;
        }
        // Prints each channel scaled back to 0 to 255.
        KIDD_DEBUG.PRINT(" colorRed = " + color.mRed*255 + " colorGreen = " +
                color.mGreen*255+ " colorBlue = " +
                color.mBlue*255);

    }

    public void TouchButtonCheck(float touchX, float touchY,boolean isDown)
    {
        // Cleared first, so a miss reports NONE with stage 0.
        m_TouchButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_NONE;
        m_TouchStage = 0;
        
        if(m_State!= _STAGESTATE_.STAGESATE_BUY)
        {
        	for (int i=0; i < m_StageButtons.length; i++)
            {
                // The first hit stops the scan, so overlapping stage buttons resolve to the lower
                // index.
                if (m_StageButtons[i].IfTouchedDown(touchX,touchY,isDown))
                {
                	m_TouchStage = m_StageButtons[i].GetStageNum();
                	m_TouchButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_STAGE;
                    break;
                }
            }
        	
            // Checked after the grid, so a hit on the back button overrides a stage hit.
            if(m_BackButton.IfTouchedDown(touchX, touchY, isDown))
            {
            	m_TouchButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_BACK;
            }
        }else{
        	// In the buy state only yes and no are tested, with yes checked first.
        	if(m_ButtonYes.IfTouchedDown(touchX, touchY, isDown))
            {
            	m_TouchButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_YES;
            }else if(m_ButtonNo.IfTouchedDown(touchX, touchY, isDown))
            {
            	m_TouchButton = _STAGEBUTTON_STYLE_.STAGEBUTTON_NO;
            }
        }
        

        
    }
    
    public  boolean IsDecided()
    {
        return m_IsDecided;
    }

    
    public _STAGEBUTTON_STYLE_ GetSelectButton()
    {
        return m_SelectButton;
    }


}
