package com.allavia.system;

/**
 * 
 * @file DoubleClickChecker.java 
 * @brief double click checker
 */
public class DoubleClickChecker {
	/**
	 * The interval  frame  of two touch
	 */
	private int  m_FrameCounter;
	
	/**
	 * the frame
	 */
	private int m_Frame = 0;
	
	/**
	 * the count of touch times
	 */
	private int m_TouchTimes;

	
	/**
	 * Number of Update calls after a touch during which a further touch still counts. It applies
	 * from the next TouchOnce.
	 */
	public void SetFrameCounter(int counter)
	{
		m_FrameCounter = counter;
	};
	
	/**
	 * to update the double clicker 
	 * clear touch times if the frame turn to zero
	 */
	public void Update()
	{	
		if(m_Frame > 0)
		{
			m_Frame--;
		}
		else
		{
			// With a counter of 10, ten updates bring the frame to zero and the eleventh clears
			// the count.
			m_TouchTimes = 0;
		}
	}
	
	/**
	 * to increase touch times and reset the interval frame
	 */
	public void TouchOnce()
	{
		m_Frame = m_FrameCounter;
		m_TouchTimes++;
	}
	
	/**
	 * clear touch times and frame
	 */
	public void Clear()
	{
		m_Frame = 0;
		m_TouchTimes = 0;
	}
	
	/**
	 * if touch two time it return true
	 * @return boolean
	 */
	public boolean IsDoubleClick()
	{
		// Also true for three or more touches, until Update or Clear resets the count.
		return m_TouchTimes > 1;
	}
}
