/*
 * Entrance marker that plays its normal animation once from the start; Update simply delegates to
 * the base class.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.allavia.constdata.ConstAnim;
import com.allavia.system.GameAnimManager;

public class EntranceData extends ObjectDataWithAnim {

	public EntranceData() {
		m_LocalTime = 0;
		m_IsAnimLoop = false;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.ENTRANCE_ANIM_NORAML);
	}
	
	public EntranceData(int id) {
		super(id);
		m_LocalTime = 0;
		m_IsAnimLoop = false;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.ENTRANCE_ANIM_NORAML);
	}
	
	/**
	 * Copies the vector's components into Pos, so later changes to _vec do not move the entrance;
	 * the current angle is left as it was.
	 */
	public void		SetPosAndAngle(Vector2 _vec, float _angle)
	{
		this.Pos.x = _vec.x;
		this.Pos.y = _vec.y;
	}
	
	public void	Update()
	{
		super.Update();
	}

}
