/*
 * Shows a half-transparent guide graphic that plays a scale animation and can be scaled by the
 * ratio of two touch distances. Its scale is the 0.55 base times a factor, taken from the
 * animation in Update or from SetRotateScale and RotateScaleByDis. Reset returns it to the base
 * scale. Both two-argument touch checks return false.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstTex;
import com.allavia.system.GameAnim;
import com.allavia.system.GameAnimManager;

public class GuideRotate extends Button
{
	private Vector2 m_PreScale;
	private GameAnim m_AnimData;
	private int m_LocalTime;
	private float m_TouchDis;
	


	
	public GuideRotate()
	{
		super();
		
		Z += 5;
		Init(0.0f,0.0f,270.0f,270.0f,ConstTex.BUTTON_GUIDEROTATE_X,ConstTex.BUTTON_GUIDEROTATE_Y,ConstTex.BUTTON_GUIDEROTATE_W,ConstTex.BUTTON_GUIDEROTATE_H);
		
		m_PreScale = new Vector2(0.55f,0.55f);
		
		ScaleX = m_PreScale.x;
		ScaleY = m_PreScale.y;
		
		mColor.mAlpha = 0.5f;
		
		m_AnimData = GameAnimManager.GetInstance().GetAnimData(ConstAnim.UI_ROTATE_ANIM);
		m_LocalTime = 0;
	}
	
	public void Update()
	{
		
		// Advances one animation frame per Update until the animation reports it is over; Replay
		// sets the frame back to 0.
		if( !m_AnimData.IsOver(m_LocalTime) )
		{
			m_AnimData.Update(m_LocalTime);
			ScaleX = m_PreScale.x * m_AnimData.GetScale(m_LocalTime).x;
			ScaleY = m_PreScale.y * m_AnimData.GetScale(m_LocalTime).y;
			
			
			m_LocalTime++;
		}
	
	}
	
	public void SetPositionFromWorld(Vector2 pos)
	{
		m_Pos.x = pos.x;
		m_Pos.y = pos.y;
	}
	
	public boolean IfTouchedDown(float fingerX,float fingerY)
	{
		return false;
	}
	
	public boolean IfTouchedUp(float fingerX,float fingerY)
	{
		return false;
	}
	
	public void SetRotateScale(float scaleX,float scaleY)
	{
		ScaleX = m_PreScale.x * scaleX;
		ScaleY = m_PreScale.y * scaleY;
	}
	
	public void Reset()
	{
		ScaleX= m_PreScale.x;
		ScaleY = m_PreScale.y;
		
		Rotate = 0.0f;
	}

	public void Replay()
	{
		m_LocalTime = 0;
	}
	
	public void SetDistance(float dis)
	{
		m_TouchDis = dis;
	}
	
	/**
	 * Scales by newDis divided by the distance stored by SetDistance. With 100 stored and 150
	 * given, the scale is 1.5 and ScaleX becomes 0.825. If nothing was stored, the divisor is 0
	 * and the float result is infinity or NaN.
	 */
	public void RotateScaleByDis(float newDis)
	{
		
		float scale = newDis / m_TouchDis;
		SetRotateScale(scale,scale);
	}
	
}
