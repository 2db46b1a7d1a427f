/*
 * Runs one guidance at a time through a state enum. Init picks the sequence, and Update and Render
 * forward to the active guide. IsOver both reports completion and advances the item guide into the
 * rotate guide, so it must be polled each frame for the sequence to progress.
 */
package com.allavia.guidance;

public class GuidanceManager
{
	public static enum _GUIDESTATE_
	{
		GUIDESTATE_NONE,
		GUIDESTATE_ITEM,
		GUIDESTATE_ROTATE,
		GUIDESTATE_DRAG,
	}
	
	private _GUIDESTATE_ m_State;
	private ItemGuidance m_GuidanceItem;
	private RotateGuidance m_GuidanceRotate;
	private DragGuidance m_GuidanceDrag;
	
	public GuidanceManager()
	{
		m_State = _GUIDESTATE_.GUIDESTATE_NONE;
	}
	
	public void Init(int state)
	{
		// Any state other than 1 or 2 leaves the current state and guides unchanged.
		switch(state)
		{
		case 1:
			// Rotate is created together with Item here because IsOver later starts it without its
			// own null check.
			if(m_GuidanceItem == null)
			{
				m_GuidanceItem = new ItemGuidance();
				m_GuidanceRotate = new RotateGuidance();
			}
			m_GuidanceItem.Start();
			m_State = _GUIDESTATE_.GUIDESTATE_ITEM;
			break;
		case 2:
			if(m_GuidanceDrag == null)
			{
				m_GuidanceDrag = new DragGuidance();
			}
			m_GuidanceDrag.Start();
			m_State = _GUIDESTATE_.GUIDESTATE_DRAG;
			break;
		}
	}
	
	public void Update()
	{
		if(m_State == _GUIDESTATE_.GUIDESTATE_ITEM)
		{
			m_GuidanceItem.Update();
		}
		else if(m_State == _GUIDESTATE_.GUIDESTATE_ROTATE)
		{
			m_GuidanceRotate.Update();
		}
		else if(m_State == _GUIDESTATE_.GUIDESTATE_DRAG)
		{
			m_GuidanceDrag.Update();
		}
	}
	
	// returns true once the whole guidance sequence has finished
	public boolean IsOver()
	{
		if(m_State == _GUIDESTATE_.GUIDESTATE_ITEM)
		{
			// Item finishing is not the end: Rotate starts and false is still returned, so true
			// comes only after Rotate finishes.
			if(m_GuidanceItem.IsOver())
			{
				m_State = _GUIDESTATE_.GUIDESTATE_ROTATE;
				m_GuidanceRotate.Start();
			}
			return false;
		}
		else if(m_State == _GUIDESTATE_.GUIDESTATE_ROTATE)
		{
			if(m_GuidanceRotate.IsOver())
			{
				m_State = _GUIDESTATE_.GUIDESTATE_NONE;
				return true;
			}
			return false;
		}
		else if(m_State == _GUIDESTATE_.GUIDESTATE_DRAG)
		{
			if(m_GuidanceDrag.IsOver())
			{
				m_State = _GUIDESTATE_.GUIDESTATE_NONE;
				return true;
			}
			return false;
		}
		return false;
	}
	
	public void Render()
	{
		if(m_State == _GUIDESTATE_.GUIDESTATE_ITEM)
			m_GuidanceItem.Render();
		else if(m_State == _GUIDESTATE_.GUIDESTATE_ROTATE)
			m_GuidanceRotate.Render();
		else if(m_State == _GUIDESTATE_.GUIDESTATE_DRAG)
			m_GuidanceDrag.Render();
	}
	
	public _GUIDESTATE_ GetState()
	{
		return m_State;
	}
}
