/*
 * Timed bubble drawn around one trapped fluffy. SetFluffy binds the body and sizes the bubble,
 * SetTime sets its lifetime in Updates, and each Update counts down and follows the body until Die
 * freezes the bubble in place. IsOver reports the end, and IsAnimOver tells when the one-shot
 * animation has finished.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.constdata.ConstAnim;
import com.allavia.fluffy.FluffyData;
import com.allavia.system.GameAnimManager;

public class LittleBubble extends ObjectDataWithAnim {

	private Body m_FluffyBody;
	private int m_Frame;
	private boolean m_Death;
	
	public LittleBubble() {
		PosZ = -51;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.LITTLEBUBBLE_ANIM_NORMAL);
		m_Death = false;
	}
	
	public LittleBubble(int id) {
		super(id);
		PosZ = -51;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.LITTLEBUBBLE_ANIM_NORMAL);
		m_Death = false;
	}
	
	public void SetTime(int frame) {
		m_Frame = frame;
	}
	
	public void SetFluffy(Body fluffyBody) {
		m_FluffyBody = fluffyBody;
		FluffyData fd = (FluffyData)fluffyBody.getUserData();
		// The bubble is 1.2 times the fluffy's size, so 10 becomes 12; the body's user data must
		// be a FluffyData for the cast to work.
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
	 * Over once the frames run out, or earlier if the fluffy has left the in-bubble state; with no
	 * body bound, only the countdown can end it.
	 */
	public boolean IsOver() {	
		if (m_Frame > 0) {
			if (m_FluffyBody != null) {
				FluffyData fd = (FluffyData)m_FluffyBody.getUserData();
				if (fd.GetState() != FluffyData._FLUFFY_STATE_.FLUFFY_INBUBBLE) {
					return true;
				}
			}
			
			return false;
		}
		return true;
	}
	
	public boolean IsAnimOver() {
		return m_Anim.IsOver(m_LocalTime);
	}
	
	public Body GetBubbleBody() {
		return m_FluffyBody;
	}
	
	public void Die() {
		m_Death = true;
	}
}
