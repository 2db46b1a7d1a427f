/*
 * Models a lightning obstacle that switches toggle by ID. SpecialParamWork takes the ID and tint
 * from SpecialParam1, and a switch with the same ID drives the object through SetDisappear,
 * SetAnim, SetVisible and SetBody. Update ends each phase when the current animation finishes.
 * After a disappear animation it hides the object; while visible, it returns to the looping normal
 * animation and reactivates the stored body.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstAnim;
import com.allavia.system.GameAnimManager;
import com.allavia.system.PolygonData;

public class SwitchLightningData extends ObjectDataWithAnim
{
	private int m_LightningID;
	private boolean m_Disappering;
	private Body m_Body;  //pointer to the box2d body
	public SwitchLightningData()
	{
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.LIGHTNING_ANIM_NORMAL);
		m_Disappering = false;
	}
	
	public SwitchLightningData(int i)
	{
		super(i);
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.LIGHTNING_ANIM_NORMAL);
		m_Disappering = false;
	}
	
	@Override
	public void SpecialParamWork()
	{
		m_LightningID = (int)SpecialParam1;
		// IDs other than 1, 2 and 3 keep the existing tint.
		if (SpecialParam1 == 1)
		{
			mColor.Set(208/255.0f , 107/255.0f , 202/255.0f , 255/255.0f);
		}
		else if (SpecialParam1 == 2.0f)
		{
			
			mColor.Set(101/255.0f , 94/255.0f , 246/255.0f , 255/255.0f);
		}
		else if (SpecialParam1 == 3.0f)
		{
			mColor.Set(282/255.0f , 382/255.0f , 124/255.0f , 255/255.0f);
		}
	}
	
	@Override
	public void Update()
	{
		super.Update();
		if (m_Disappering)
		{
			if (IsAnimOver())
			{
				SetVisible(false);
				m_Disappering = false;
			}
		}
		else
		{
			// Reached when the appear animation started by a switch reset ends. The body stays
			// inactive until this point and only rejoins collisions here.
			if (IsAnimOver() && m_Visible)
			{
				//back to normal
				SetLoop(true);
				SetAnim(ConstAnim.LIGHTNING_ANIM_NORMAL);
				if (m_Body != null)
				{
					m_Body.setActive(true);
				}
			}
		}
	}
	
	public void SetBody(Body body)
	{
		m_Body = body;
	}
	
	public void SetDisappear(boolean disappear)
	{
		m_Disappering = disappear;
	}
	@Override
	public void SetScale(float size)
	{
		// Only the x extent is scaled (Size.x, HalfWidth, and each polygon part's HalfWidth or
		// Radius and LocalX), so the object stretches along x only and Size.y is untouched.
		switch(objectStyle)
		{
			case Const.RECT:
			{
				Size.x *= size;
				HalfWidth *= size;
				m_CreateSize = size;
				break;
			}
			case Const.CIRCLE:
			{
				Size.x *= size;
				Radius *= size;
				m_CreateSize = size;
				break;
			}
			default:
			{
				if (polygonArray != null)
				{
					for (int i=0 ;i <polygonArray.size(); i++)
					{
						PolygonData pData = polygonArray.get(i);
						switch (pData.PolygonStyle)
						{
							case Const.RECT:
							{
								pData.HalfWidth *= size;
								pData.LocalX *= size;
								break;
							}
							case Const.CIRCLE:
							{
								pData.Radius *= size;
								pData.LocalX *= size;
								break;
								
							}
						}
					}
				}
				Size.x *= size;
				Radius *= size;
				m_CreateSize = size;
				break;
			}
				
		}
	}
	
	
	public int GetLightningID()
	{
		return m_LightningID;
	}
	
	@Override
	public float GetDrawWidth()
	{
		// The stored size times the object scale times the animation's scale at the current local
		// time.
		return Size.x * Scale * m_Anim.GetScale(m_LocalTime).x;
	}
	
	@Override
	public float GetDrawHeight()
	{
		return Size.y * Scale * m_Anim.GetScale(m_LocalTime).y;
	}
}
