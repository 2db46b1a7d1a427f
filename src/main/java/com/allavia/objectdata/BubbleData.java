/*
 * Each Update of this fixed bubble advances its looping animation and scans every physics body for
 * a fluffy to trap. A fluffy in its normal state whose circle overlaps the bubble gets a new
 * LittleBubble, which is registered through the stage callback. The fluffy is switched to the
 * in-bubble state, so later scans skip it, and its horizontal and spin speeds are halved.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstStyle;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;
import com.allavia.system.GameAnimManager;

import java.util.Iterator;

public class BubbleData extends ObjectDataWithAnim {

	/**
	 * Trap radius, copied from Radius at construction and again after SetScale.
	 */
	private float m_BubbleRadius; 
	
	public BubbleData() {
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.BIGBUBBLE_ANIM_NORMAL);
		m_BubbleRadius = Radius;
	}
	
	public BubbleData(int id) {
		super(id);
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.BIGBUBBLE_ANIM_NORMAL);
		m_BubbleRadius = Radius;
	}
	
	//bubble don't move
	public void Update() {
		if (m_Anim != null) {
			m_LocalTime = m_Anim.Update(m_LocalTime, true);
		}
		
		//check bubble range
		Iterator<Body> bodies = StageManager.GetInstance().getBodyList();
		do {
			Body body = bodies.next();
			if (body.getUserData() != null) {
				ObjectData od = (ObjectData) body.getUserData();
				if (od.NameId == ConstStyle.STYLE_FLUFFY) { 		
					FluffyData fd = (FluffyData)body.getUserData(); 
					Vector2 fluffyPos = fd.GetPos();
					
					if (fd.GetState() == FluffyData._FLUFFY_STATE_.FLUFFY_NORMAL) {
						float distance = GAME_Math.Sqrtf((Pos.x-fluffyPos.x)*(Pos.x-fluffyPos.x)+(Pos.y-fluffyPos.y)*(Pos.y-fluffyPos.y));
						// Circles overlap when the distance between centres is below the sum of
						// the radii; for example, a bubble of radius 2 traps a fluffy of radius
						// 0.5 at distance 2.4.
						if (distance < m_BubbleRadius+fd.GetRadius()) {
							//trap the fluffy in a little bubble
							LittleBubble lb = new LittleBubble();
							lb.SetFluffy(body);
							// SpecialParam1 sets how many Updates the little bubble lasts; any
							// fraction is dropped by the int cast.
							lb.SetTime((int)SpecialParam1);
							
							StageManager.GetInstance().GetCallBack().AddBubbleBody(lb);
							fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_INBUBBLE);
							Vector2 speed = body.getLinearVelocity();
							speed.x *= 0.5f;
							// Only x is halved; the vertical speed is kept.
							body.setLinearVelocity(speed);
							body.setAngularVelocity(body.getAngularVelocity()*0.5f);
						}
					}
				}
			}
		}
		while(bodies.hasNext());
	}

	public void SetScale(float size) {
		super.SetScale(size);
		
		// Re-reads Radius after the base scaling, so the trap test follows whatever radius the
		// base SetScale leaves.
		m_BubbleRadius = Radius;
	}
}
