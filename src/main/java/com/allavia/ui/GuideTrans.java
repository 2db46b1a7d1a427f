/*
 * Draws a pulsing guide marker as four arrow buttons, turned a quarter turn apart, that slide
 * outward from the marker's position on each Update and then jump back. The marker draws only its
 * arrows and answers no touches. Scale, alpha and draw model set on it are passed on to every
 * arrow.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;

public class GuideTrans extends Button
{
	Button[]							m_Arrows = new Button[4];
	int									m_Distance;
	
	public GuideTrans()
	{
		for( int i = 0; i < 4; i++ )
		{
			m_Arrows[i] = new Button();
			m_Arrows[i].Init( 0, 0, 35, 28, ConstTex.BUTTON_GUIDEARROW_X, ConstTex.BUTTON_GUIDEARROW_Y, ConstTex.BUTTON_GUIDEARROW_W, ConstTex.BUTTON_GUIDEARROW_H);
			m_Arrows[i].SetRotate(GAME_Math.PI/2*i);
		}
		// mColor must exist before SetAlpha, which writes its alpha. At scale 0.4, a distance of
		// 100 gives an offset of 40.
		SetScale(new Vector2( 0.4f, 0.4f ));
		mColor = new GAME_Color( 1.0f, 1.0f, 1.0f, 1.0f );
		SetAlpha(0.5f);
		m_Distance = 100;
	}
	
	@Override
	public void Update()
	{
		//	更新箭头位置
		m_Distance++;
		// The distance has just grown by one, so arrows are placed at 101 up to 181 before it
		// drops back to 100.
		m_TransforVec.set(getX(), getY() + m_Distance*ScaleY);
		m_Arrows[0].SetPosition(m_TransforVec);
		
		m_TransforVec.set(getX() - m_Distance*ScaleX, getY());
		m_Arrows[1].SetPosition(m_TransforVec);
		
		m_TransforVec.set(getX(), getY() - m_Distance*ScaleY);
		m_Arrows[2].SetPosition(m_TransforVec);
		
		m_TransforVec.set(getX() + m_Distance*ScaleX, getY());
		m_Arrows[3].SetPosition(m_TransforVec);
		
		if( m_Distance > 180)
			m_Distance = 100;
	}
	
	public void SetPositionFromWorld( Vector2 pos )
	{
		// World coordinates are converted by SCREEN_TIMES, and the arrows are placed at once
		// without advancing the pulse.
		m_Pos.x = pos.x*Const.SCREEN_TIMES;
		m_Pos.y = pos.y*Const.SCREEN_TIMES;
		//	更新箭头位置
		m_Arrows[0].SetPosition(new Vector2(getX(), getY() + m_Distance*ScaleY));
		m_Arrows[1].SetPosition(new Vector2(getX() - m_Distance*ScaleX, getY()));
		m_Arrows[2].SetPosition(new Vector2(getX(), getY() - m_Distance*ScaleY));
		m_Arrows[3].SetPosition(new Vector2(getX() + m_Distance*ScaleX, getY()));
	}
	
	public boolean IfTouchedDown(float TouchX, float TouchY)
	{
		return false;
	}

	@Override
	public boolean IfTouchedUp(float TouchX, float TouchY)
	{
		return false;
	}
	
	@Override
	public void SetScale( Vector2 scale )
	{
		super.SetScale( scale );
		for( int i = 0; i < 4; i++ )
			m_Arrows[i].SetScale(scale);
	}
	
	@Override
	public void Draw()
	{
		if( !m_IsVisible ) return;

		for( int i = 0; i < 4; i++ )
			m_Arrows[i].Draw();
	}
	
	@Override
	public void SetAlpha( float a )
	{
		mColor.mAlpha = a;
		for( int i = 0; i < 4; i++ )
			m_Arrows[i].SetAlpha(a);
	}
	
	@Override
	public void SetDrawModel(int drawModel)
	{
		super.SetDrawModel(drawModel);
		for( int i = 0; i < 4; i++ )
			m_Arrows[i].SetDrawModel(drawModel);
	}
}
