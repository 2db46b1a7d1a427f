/*
 * A touchable button carrying two centre overlays that share its position and size. On top of
 * itself it draws only the overlay matching the stage's single-touch mode, TOUCH_TRANSMODE or
 * TOUCH_ROTATEMODE. Scale, alpha and draw-model changes are passed to both overlays, and
 * SetPositionFromWorld moves all three together. Each Update call adds 0.01 to the rotation.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;
import com.allavia.game.StageManager;

public class ButtonMove extends Button {

	
	/**
	 * Indexes into m_Center.
	 */
	static final int				CEN_TRANS = 0;
	static final int				CEN_ROTATE = 1;
	Button[]						m_Center;
	
	public ButtonMove( float X, float Y, float Width, float Height, float TexX, float TexY, float TexWidth, float TexHeight ) {
		super( X, Y, Width, Height, TexX, TexY, TexWidth, TexHeight );
		m_CanTouch = true;
		// The same centre overlays as the style constructor makes.
		m_Center = new Button[2];
		m_Center[CEN_TRANS] = new Button();
		m_Center[CEN_TRANS].Init(X, Y, Width, Height, ConstTex.BUTTON_CEN_TRANS_X, ConstTex.BUTTON_CEN_TRANS_Y, ConstTex.BUTTON_CEN_TRANS_W, ConstTex.BUTTON_CEN_TRANS_H);
		m_Center[CEN_ROTATE] = new Button();
		m_Center[CEN_ROTATE].Init(X, Y, Width, Height, ConstTex.BUTTON_CEN_ROTATE_X, ConstTex.BUTTON_CEN_ROTATE_Y, ConstTex.BUTTON_CEN_ROTATE_W, ConstTex.BUTTON_CEN_ROTATE_H);
	}
	
	/**
	 * Only style BUTTON_MOVE (507) picks a texture region. Any other style leaves the region all zero. Both
	 * centre overlays use the button's position and size.
	 */
	public ButtonMove( float X, float Y, float Width, float Height, int buttonStyle ) {
		
		// The implicit Button() super call sets Z to -100 and leaves the button untouchable until
		// the flag is set at the end.
		int targetTexWidth = 0, targetTexHeight = 0, targetTexX = 0, targetTexY = 0;
		m_IsVisible = true;
		switch ( buttonStyle ) {
	        case Const.BUTTON_MOVE:
	        	targetTexWidth = 99;
	        	targetTexHeight = 99;
	        	targetTexX = 188;
	        	targetTexY = 132;
	        	break;
		}
		m_Center = new Button[2];
		m_Center[CEN_TRANS] = new Button();
		m_Center[CEN_TRANS].Init(X, Y,Width, Height, ConstTex.BUTTON_CEN_TRANS_X, ConstTex.BUTTON_CEN_TRANS_Y, ConstTex.BUTTON_CEN_TRANS_W, ConstTex.BUTTON_CEN_TRANS_H);		
		m_Center[CEN_ROTATE] = new Button();
		m_Center[CEN_ROTATE].Init(X, Y,Width, Height, ConstTex.BUTTON_CEN_ROTATE_X, ConstTex.BUTTON_CEN_ROTATE_Y, ConstTex.BUTTON_CEN_ROTATE_W, ConstTex.BUTTON_CEN_ROTATE_H);		
		
		Init(X, Y, Width, Height, targetTexX, targetTexY, targetTexWidth, targetTexHeight);

		m_CanTouch = true;
	}
	
	@Override
	public void			Update( ) {
		Rotate += 0.01;
	}
	
	public void SetPositionFromWorld(Vector2 worldPos) {
		// World coordinates are scaled by SCREEN_TIMES, and both overlays receive the same
		// position vector.
		m_Pos.x = worldPos.x*Const.SCREEN_TIMES;
		m_Pos.y = worldPos.y*Const.SCREEN_TIMES;

		m_Center[0].SetPosition( m_Pos );
		m_Center[1].SetPosition( m_Pos );
	}
	
	@Override
	public void SetScale( Vector2 scale ) {
		super.SetScale( scale );
		
		for ( int i = 0; i < m_Center.length; ++i ) {
			m_Center[i].SetScale( scale );	
		}
	}

	@Override
	public void Draw() {
		if (m_IsVisible) {			
			super.Draw();
			// Neither overlay is drawn for any other mode.
			if ( StageManager.GetInstance().GetSingleTouchMode() == Const.TOUCH_TRANSMODE ) {
				m_Center[CEN_TRANS].Draw();
			}
			else if ( StageManager.GetInstance().GetSingleTouchMode() == Const.TOUCH_ROTATEMODE ) {
				m_Center[CEN_ROTATE].Draw();
			}
		}
	}
	
	@Override
	public void SetAlpha(float alpha) {
		mColor.mAlpha = alpha;
		for ( int i = 0; i < m_Center.length; ++i )
			m_Center[i].SetAlpha(alpha);
	}

	@Override
	public void SetDrawModel( int index ) {
		super.SetDrawModel(index);
		// Loops a fixed 2, the length of m_Center.
		for ( int i = 0; i < 2; ++i ) {
			m_Center[i].SetDrawModel( index );
		}
	}
	
}
