/*
 * Holds the touch ripples that are updated and drawn each frame. Update drops ripples that report
 * they are over before advancing the rest, and Render draws the remaining ripples in the order
 * they were added.
 */
package com.allavia.ui;

import java.util.ArrayList;

public class AlwaysDrawManager {

	private static AlwaysDrawManager s_AlwaysDrawManager;
	private ArrayList<TouchRipple> m_RippleList;
	
	public AlwaysDrawManager()	{
		m_RippleList = new ArrayList<TouchRipple>();
	}
	
	public void Update() 
	{
		// The index advances only when nothing is removed, so no ripple is skipped.
		for(int i=0; i< m_RippleList.size();)
		{
			TouchRipple ripple=m_RippleList.get(i);
			if(ripple.IsOver())
				m_RippleList.remove(i);
			else
			{
				ripple.Update();
				i++;			
			}
		}
	}
	
	public void Render()
	{
		for(int i=0; i< m_RippleList.size();i++)
		{
			TouchRipple ripple=m_RippleList.get(i);
			ripple.Draw();
		}
	}
	
	public void ClearAll()
	{
		m_RippleList.clear();
	}
		
	public void AddTouchRipple(TouchRipple rippla)
	{
		m_RippleList.add(rippla);		
	}
	
	public static AlwaysDrawManager GetInstance()
	{
		s_AlwaysDrawManager = s_AlwaysDrawManager == null 
				? new AlwaysDrawManager() : s_AlwaysDrawManager;
		return s_AlwaysDrawManager;
	}
	
	public static void Finish()
	{
		s_AlwaysDrawManager=null;
	}
	
}
