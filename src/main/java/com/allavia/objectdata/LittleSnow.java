/*
 * Timed snow shell around one fluffy, built like LittleBubble. SetFluffy binds and sizes it,
 * SetTime sets its lifetime in Updates, and Update counts down and tracks the body until Die.
 * IsOver ends it when time runs out or when the fluffy leaves the in-snow state.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.constdata.ConstAnim;
import com.allavia.fluffy.FluffyData;
import com.allavia.system.GameAnimManager;

public class LittleSnow extends ObjectDataWithAnim {

	private Body m_FluffyBody;
	private int m_Frame;
	private boolean m_Death;
	
	public LittleSnow() {
		PosZ = -51;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.LITTLESNOW_ANIM_NORMAL);
		m_Death = false;
	}
	
	public LittleSnow(int id) {
		super(id);
		PosZ = -51;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.LITTLESNOW_ANIM_NORMAL);
		m_Death = false;
	}
	
	public void SetTime(int frame) {
		m_Frame = frame;
	}
	
	public void SetFluffy(Body fluffyBody) {
		m_FluffyBody = fluffyBody;
		FluffyData fd = (FluffyData)fluffyBody.getUserData();
		// The shell is 1.2 times the fluffy's size; the body's user data must be a FluffyData for
		// the cast to work.
		Size.x = fd.Size.x*1.2f;
		Size.y = fd.Size.y*1.2f;
	}
	
	public void Update() {
		--m_Frame;
		if (m_FluffyBody != null) {
			if (!m_Death) {
				SetPosAndAngle(m_FluffyBody.getPosition(),m_FluffyBody.getAngle());
			}
		}
		m_LocalTime = m_Anim.Update(m_LocalTime, false);
	}
	
	/**
	 * Returns false while frames remain and the fluffy is still in snow, or while frames remain
	 * and no body is bound.
	 */
	public boolean IsOver() {	
		if (m_Frame > 0) {
			if (m_FluffyBody != null) {
				FluffyData fd = (FluffyData)m_FluffyBody.getUserData();
				if (fd.GetState() != FluffyData._FLUFFY_STATE_.FLUFFY_INSNOW) {
					return true;
				}
			}
			
			return false;
		}
		return true;
	}
	
	/**
	 * Unlike IsOver, this checks only the countdown, so callers can tell a timeout apart from the
	 * fluffy leaving the snow state.
	 */
	public boolean IsTimeOut() {
		return m_Frame <= 0;
	}
	
	public boolean IsAnimOver() {
		return m_Anim.IsOver(m_LocalTime);
	}
	
	public Body GetSnowBody() {
		return m_FluffyBody; 
	}
	
	public void Die() {
		m_Death = true;
	}
}
