/*
 * Slides two wall panels cut from the ui_game sheet. In fade-in they move toward each other until
 * the left one reaches x 10; in fade-out they move apart until the left one passes x -10. Callers
 * set the state with SetState, call Replay to put the walls at that state's start positions, then
 * call Update each frame and poll IsAnimOver or IsFadeInOver. m_State starts null, so nothing
 * moves before SetState is called, and FADENONE also leaves the walls still.
 */
package com.allavia.ui;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.ui_menu.MenuSelectStage;

import javax.microedition.khronos.opengles.GL10;

public class GameFade
{
	public enum _GAMEFADE_STATE_
	{
		GAMEFADE_FADEIN,
		GAMEFADE_FADEOUT,
		GAMEFADE_FADENONE,
	};
	
	private DrawPart m_LeftWall;
	private DrawPart m_RightWall;
	private boolean m_AnimOver;
	private _GAMEFADE_STATE_ m_State;
	/**
	 * Distance per frame before dividing by Const.SCREEN_TIMES. A fade-in covers 20 units, from
	 * -10 to 10, so it takes 4 × SCREEN_TIMES frames.
	 */
	private static final float s_WallSpeed = 5.0f;
	
	
	public GameFade()
	{
		m_LeftWall = new DrawPart(200.0f,240.0f,200.0f,245.0f,0.0f,0.0f,400.0f,480.0f);
		m_LeftWall.SetDrawModel(R.drawable.ui_game);
		m_LeftWall.Z = -120;
		
		m_RightWall = new DrawPart(600.0f,240.0f,200.0f,245.0f,0.0f,481.0f,400.0f,480.0f);
		m_RightWall.SetDrawModel(R.drawable.ui_game);
		m_RightWall.Z = -120;
		
		
	}
	
	/**
	 * Start positions are set directly in x, unlike the constructor values, which Init divides by
	 * Const.SCREEN_TIMES. With no matching state, nothing is reset.
	 */
	public void Replay()
	{
		
		
		if( m_State == _GAMEFADE_STATE_.GAMEFADE_FADEOUT )
		{
			m_AnimOver = false;
			
			m_LeftWall.SetX(10.0f);
			m_RightWall.SetX(30.0f);
			
		}else if( m_State == _GAMEFADE_STATE_.GAMEFADE_FADEIN )
		{

			m_AnimOver = false;
			
			m_LeftWall.SetX(-10.0f);
			m_RightWall.SetX(50.0f);

		}
	}
	
	public void Update()
	{
		if( m_State == _GAMEFADE_STATE_.GAMEFADE_FADEOUT )
		{
			m_LeftWall.SetX( m_LeftWall.getX() - s_WallSpeed / Const.SCREEN_TIMES);
			m_RightWall.SetX( m_RightWall.getX() + s_WallSpeed / Const.SCREEN_TIMES);
			
			if( m_LeftWall.getX() < -10.0f )
			{
				m_AnimOver = true;
			}
			
			
		}else if( m_State == _GAMEFADE_STATE_.GAMEFADE_FADEIN)
		{
			m_LeftWall.SetX( m_LeftWall.getX() + s_WallSpeed / Const.SCREEN_TIMES);
			m_RightWall.SetX( m_RightWall.getX() - s_WallSpeed / Const.SCREEN_TIMES);
			
			// Snaps both walls to their end positions, which removes any overshoot from the last
			// step.
			if( m_LeftWall.getX() >= 10.0f )
			{
				m_LeftWall.SetX(10.0f);
				m_RightWall.SetX(30.0f);
				
				m_AnimOver = true;
			}	
		}
		
	}
	
	public void Render(GL10 gl)
	{
		m_LeftWall.Draw();
		m_RightWall.Draw();
	}
	
	/**
	 * Any chapter other than 1, 2 or 3 leaves the current tint unchanged.
	 */
	public void SetChapterColor(int chapter)
	{
		if( chapter == 1)
		{
			m_LeftWall.SetColor( MenuSelectStage.CHAPTER1_COLOR.mRed, MenuSelectStage.CHAPTER1_COLOR.mGreen,MenuSelectStage.CHAPTER1_COLOR.mBlue,MenuSelectStage.CHAPTER1_COLOR.mAlpha);
			m_RightWall.SetColor( MenuSelectStage.CHAPTER1_COLOR.mRed, MenuSelectStage.CHAPTER1_COLOR.mGreen,MenuSelectStage.CHAPTER1_COLOR.mBlue,MenuSelectStage.CHAPTER1_COLOR.mAlpha);
		}else if( chapter == 2 )
		{
			m_LeftWall.SetColor( MenuSelectStage.CHAPTER2_COLOR.mRed, MenuSelectStage.CHAPTER2_COLOR.mGreen,MenuSelectStage.CHAPTER2_COLOR.mBlue,MenuSelectStage.CHAPTER2_COLOR.mAlpha);
			m_RightWall.SetColor( MenuSelectStage.CHAPTER2_COLOR.mRed, MenuSelectStage.CHAPTER2_COLOR.mGreen,MenuSelectStage.CHAPTER2_COLOR.mBlue,MenuSelectStage.CHAPTER2_COLOR.mAlpha);
		}else if( chapter == 3 )
		{
			m_LeftWall.SetColor( MenuSelectStage.CHAPTER3_COLOR.mRed, MenuSelectStage.CHAPTER3_COLOR.mGreen,MenuSelectStage.CHAPTER3_COLOR.mBlue,MenuSelectStage.CHAPTER3_COLOR.mAlpha);
			m_RightWall.SetColor( MenuSelectStage.CHAPTER3_COLOR.mRed, MenuSelectStage.CHAPTER3_COLOR.mGreen,MenuSelectStage.CHAPTER3_COLOR.mBlue,MenuSelectStage.CHAPTER3_COLOR.mAlpha);
		}
	}
	
	
	
	public void SetState(_GAMEFADE_STATE_ state)
	{
		m_State = state;
	}
	
	public _GAMEFADE_STATE_ GetState()
	{
		return m_State;
	}
	
	/**
	 * True only for a finished fade-in; a finished fade-out returns false here.
	 */
	public boolean IsFadeInOver()
	{
		return (m_State == _GAMEFADE_STATE_.GAMEFADE_FADEIN) && m_AnimOver;
	}
	
	public boolean IsAnimOver()
	{

		return m_AnimOver;
	}

}
