/*
 * Base guidance holding two Button instances; IsOK reports a touch-down on the OK button at world
 * coordinates, and Render draws the guidance before OK.
 */
package com.allavia.guidance;

import com.allavia.ui.Button;

public class Guidance
{
	private Button m_ButtonOK;
	private Button m_Guidance;
	
	public Guidance()
	{
		m_ButtonOK = new Button();
		m_Guidance = new Button();
	}
	
	public void Init(int style)
	{
	}
	
	public void LoadTexture()
	{
		
	}
	
	public boolean IsOK(float worldx, float worldy)
	{
		return m_ButtonOK.IfTouchedDown(worldx, worldy, true);
	}
	
	public void Render()
	{
		m_Guidance.Draw();
		m_ButtonOK.Draw();
	}
}
