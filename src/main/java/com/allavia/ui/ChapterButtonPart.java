package com.allavia.ui;

import com.allavia.system.SoundManager;

public class ChapterButtonPart extends Button 
{
	public ChapterButtonPart()
	{
		super();
		
		
	}
	
	public ChapterButtonPart(float X,float Y,float w,float h,float tx,float ty,float texW,float texH)
	{
		super(X,Y,w,h,tx,ty,texW,texH);
	}

	/**
	 * Spawns a ripple at this button's position, one Z below it, and plays the button sound (SE_BUTTON).
	 */
	public void TouchDownWork()
	{
		TouchRipple ripple = new TouchRipple();
		ripple.SetX(m_Pos.x);
		ripple.SetY(m_Pos.y);
		ripple.Z = Z - 1;
		
		AlwaysDrawManager.GetInstance().AddTouchRipple(ripple);
		
		SoundManager.GetInstance().PlaySe(SoundManager.SE_BUTTON);
		
	}
	
	/**
	 * Nothing to restore. ChapterButton.Reset calls this on both parts.
	 */
	public void Reset()
	{
	}
	
	

}
