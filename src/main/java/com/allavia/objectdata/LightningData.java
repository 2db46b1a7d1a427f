/*
 * Lightning object whose scaling stretches only the x extent and the radius, leaving Size.y
 * unchanged. Its draw size follows the animation's scale at the current time.
 */
package com.allavia.objectdata;

import com.allavia.constdata.Const;
import com.allavia.constdata.ConstAnim;
import com.allavia.system.GameAnimManager;
import com.allavia.system.PolygonData;

public class LightningData extends ObjectDataWithAnim {

	public LightningData() {
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.LIGHTNING_ANIM_NORMAL);
	}
	
	public LightningData(int id) {
		super(id);
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.LIGHTNING_ANIM_NORMAL);
	}
	
	/**
	 * Overrides the base scaling without calling it. Rectangles grow HalfWidth, circles grow
	 * Radius, and other styles grow each sub-polygon's width or radius and its x offset; size 2
	 * turns HalfWidth 3 into 6. m_CreateSize keeps the last factor.
	 */
	public void SetScale(float size) {
		PolygonData pData;
		switch (objectStyle) {
		case Const.RECT:
			Size.x *= size;
			HalfWidth *= size;
			m_CreateSize = size;
			break;
		case Const.CIRCLE:
			Size.x *= size;
			Radius *= size;
			m_CreateSize = size;
			break;
		default:
			if (polygonArray != null) {
				for (int i = 0 ; i < polygonArray.size() ; i++) {
					pData = polygonArray.get(i);
					switch (pData.PolygonStyle) {
					case Const.RECT:
						pData.HalfWidth *= size;
						pData.LocalX *= size;
						break;
					case Const.CIRCLE:
						pData.Radius *= size;
						pData.LocalX *= size;
						break;
					default:
						break;
					}
				}
			}
			Size.x *= size;
			Radius *= size;
			m_CreateSize = size;
			break;
		}
	}
	
	/**
	 * Multiplies the base size by Scale and by the animation's x scale at the current local time.
	 */
	public float GetDrawWidth() {
		return Size.x*Scale*m_Anim.GetScale(m_LocalTime).x;
	}
	
	public float GetDrawHeight()
	{
		return Size.y*Scale*m_Anim.GetScale(m_LocalTime).y;
	}
}
