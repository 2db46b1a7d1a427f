/*
 * Sets up an animated object with no behaviour of its own: both constructors bind animation entry
 * 53 and start local time at zero.
 */
package com.allavia.objectdata;

import com.allavia.system.GameAnimManager;

public class StartData extends ObjectDataWithAnim 
{
	public StartData()
	{
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(53);
	}
	
	public StartData(int i)
	{
		super(i);
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(53);
	}
}
