/*
 * Runs per-frame follow-up work for bodies that need handling outside the physics step. Rain-hit
 * fluffies get their saved pre-collision velocity back. Little bubbles and snow shells are stepped
 * until they end, then move to a break list until their break animation finishes. Fluffies heading
 * for the goal spiral into a shared target point until StageManager takes them. Callers queue
 * items through the Add methods and drive each list with its CallBack method each frame. Render
 * draws bubbles and snow with the object_stage1 sprite.
 */
package com.allavia.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstAnim;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;
import com.allavia.objectdata.LittleBubble;
import com.allavia.objectdata.LittleSnow;
import com.allavia.objectdata.ObjectData;
import com.allavia.system.Sprite;
import com.allavia.system.SpriteManager;

import java.util.ArrayList;

public class ContactCallBack {
	private ArrayList<Body> m_FluffyRainList=new ArrayList<Body>();
	private ArrayList<Body> m_FluffyRainNextList=new ArrayList<Body>();
	private ArrayList<LittleBubble> m_LittleBubbleList=new ArrayList<LittleBubble>();
	private ArrayList<LittleBubble> m_LittleBubbleBreakList=new ArrayList<LittleBubble>();
	private ArrayList<LittleSnow> m_LittleSnowList=new ArrayList<LittleSnow>();
	private ArrayList<LittleSnow> m_LittleSnowBreakList=new ArrayList<LittleSnow>();
	private ArrayList<Body> m_FluffGetTargetList=new ArrayList<Body>();
	private static Vector2 s_TransforVec=new Vector2();
	private Vector2 m_TaegetPos=new Vector2();
	private float m_TargetSpeed;
	private float m_MaxRadius;
	private float m_TargetCenterSpeed;
	
	public void RainCallBack(){
		for(int i=0;i<m_FluffyRainList.size();i++){
			Body fluffyBody=m_FluffyRainList.get(i);
			ObjectData od=(ObjectData)fluffyBody.getUserData();
			// Only bodies still flagged are restored, and the flag is cleared so each is restored
			// once. Unflagged bodies are dropped when the list is cleared.
			if(od.IsUsePreVec()){
				fluffyBody.setLinearVelocity(od.GetVecBeforeCol());
				s_TransforVec.set(fluffyBody.getPosition().x,fluffyBody.getPosition().y);
				fluffyBody.setTransform(s_TransforVec, fluffyBody.getAngle());
				od.SetUsePreVec(false);
				m_FluffyRainNextList.add(fluffyBody);
			}
		}
		m_FluffyRainList.clear();
	}
	public void BubleCallBack(){
		
		for(int i=0;i<m_LittleBubbleList.size();){
			LittleBubble bubble=m_LittleBubbleList.get(i);
			bubble.Update();
			if(bubble.IsOver()){
				FluffyData fd=(FluffyData)bubble.GetBubbleBody().getUserData();
				// The state is reset only if the fluffy is still in a bubble, so a state set
				// elsewhere in the meantime is kept.
				if(fd.GetState()==FluffyData._FLUFFY_STATE_.FLUFFY_INBUBBLE){
					fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_NORMAL);
				}
				// Removing without advancing i keeps the loop on the entry that shifted into this
				// slot.
				m_LittleBubbleList.remove(i);
				bubble.SetAnim(ConstAnim.LITTLEBUBBLE_ANIM_BREAK);
				bubble.Die();
				bubble.Angle=0;
				m_LittleBubbleBreakList.add(bubble);
				continue;
			}
			else i++;
		}
		for(int i=0;i<m_LittleBubbleBreakList.size();){
			LittleBubble bubble=m_LittleBubbleBreakList.get(i);
			bubble.Update();
			if(bubble.IsAnimOver()){
				KIDD_DEBUG.PRINT("remove");
				m_LittleBubbleBreakList.remove(i);
			}
			else i++;
		}
	}
	
	public void SnowCallBack(){
		
		for(int i=0;i<m_LittleSnowList.size();){
			LittleSnow snow=m_LittleSnowList.get(i);
			snow.Update();
			if(snow.IsOver()){
				FluffyData fd=(FluffyData)snow.GetSnowBody().getUserData();
				m_LittleSnowList.remove(i);
				snow.SetAnim(ConstAnim.LITTLESNOW_ANIM_BREAK);
				// Only a snow shell that timed out thaws its fluffy. Other endings leave the
				// fluffy's state and animation as they are.
				if(snow.IsTimeOut()){
					fd.SetAnim(ConstAnim.FLUFFY_ANIM_OUTSNOW);
					fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_NORMAL);
				}
				snow.Die();
				snow.Angle=0;
				m_LittleSnowBreakList.add(snow);
				continue;
			}
			else i++;
		}
		for(int i=0;i<m_LittleSnowBreakList.size();){
			LittleSnow snow=m_LittleSnowBreakList.get(i);
			snow.Update();
			if(snow.IsAnimOver()){
				KIDD_DEBUG.PRINT("remove");
				m_LittleSnowBreakList.remove(i);
				continue;
			}
			i++;
		}
	}
	
	public void ClearCallBack(){
		for(int i=0;i<m_FluffGetTargetList.size();){
			Body body=m_FluffGetTargetList.get(i);
			float distance=GAME_Math.CalLength(body.getPosition(), m_TaegetPos);
			// Within 0.1 of the target, the body is handed to StageManager and leaves the list.
			if(distance<0.1f) {
				StageManager.GetInstance().ArriveTarget(body);
				m_FluffGetTargetList.remove(i);
				continue;
			}
			// Each frame the radius shrinks by a fixed step plus 2% of itself. For example, at
			// distance 1 with a centre speed of 0.05 it becomes 0.93, while the angle advances by
			// m_TargetSpeed.
			distance-=(m_TargetCenterSpeed+0.02f*distance);
			float angle=GAME_Math.GetAngle(body.getPosition(), m_TaegetPos);
			angle+=m_TargetSpeed;
			s_TransforVec.x = m_TaegetPos.x + GAME_Math.Cosf(angle) * distance;
			s_TransforVec.y = m_TaegetPos.y + GAME_Math.Sinf(angle) * distance;
			body.setTransform(s_TransforVec, body.getAngle());
			
			// Scale is applied only once the body is inside m_MaxRadius: at distance 0.93 with a
			// max of 2, the scale is 0.465.
			float scale=distance / m_MaxRadius;
			FluffyData fd = (FluffyData) body.getUserData();
			fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_ARRIVE);
			if (scale < 1.0f) {
				fd.Scale = scale;
			}
			i++;
		}
	}
	
	public void AntiGravityUpdate(){
		float newGravityY = 0.065f;
		s_TransforVec.x = 0;
		s_TransforVec.y = newGravityY;
		// Each call adds 0.065 to the upward velocity of every live bubble. Bubbles on the break
		// list are not affected.
		for (int i = 0; i < m_LittleBubbleList.size(); i++) {
			LittleBubble bubble = m_LittleBubbleList.get(i);
			Body body = bubble.GetBubbleBody();
			Vector2 speed = body.getLinearVelocity();
			speed.y += newGravityY;
			body.setLinearVelocity(speed);
		}
	}
	
	/**
	 * Only the rain list is emptied; the bubble, snow and target lists keep their entries.
	 */
	public void ClearData(){
		m_FluffyRainList.clear();
	}
	
	public void AddRainBody(Body body){
		m_FluffyRainList.add(body);
	}
	public void AddBubbleBody(LittleBubble bubble){
		m_LittleBubbleList.add(bubble);
	}
	public void AddSnowBody(LittleSnow snow){
		m_LittleSnowList.add(snow);
	}
	/**
	 * The target point, speeds and max radius are shared by every queued body, so each call
	 * overwrites them for bodies already in the list. The centre is copied by value.
	 */
	public void AddArriveBody(Body body,Vector2 center,float speed,float maxRadius,float targetCenterSpeed){
		m_FluffGetTargetList.add(body);
		m_TaegetPos.x=center.x;
		m_TaegetPos.y=center.y;
		m_TargetSpeed=speed;
		m_MaxRadius=maxRadius;
		m_TargetCenterSpeed=targetCenterSpeed;
	}
	
	public void ClearAllBubble(){
		for(int i=0;i<m_LittleBubbleList.size();){
			m_LittleBubbleList.remove(i);
		}
		m_LittleBubbleBreakList.clear();
	}
	
	public void ClearAllSnow(){
		for(int i=0;i<m_LittleSnowList.size();){
			m_LittleSnowList.remove(i);
		}
		m_LittleSnowBreakList.clear();
	}
	
	public void ClearAllGetTarget(){
		for(int i=0;i<m_FluffGetTargetList.size();){
			m_FluffGetTargetList.remove(i);
		}
	}
	
	public void Render(){
		Sprite model=SpriteManager.GetInstance().GetRectModel(R.drawable.object_stage1);
		for(int i=0;i<m_LittleBubbleList.size();i++){
			LittleBubble bubble=m_LittleBubbleList.get(i);
			bubble.Draw(model);
		}
		for(int i=0;i<m_LittleBubbleBreakList.size();i++){
			LittleBubble bubble=m_LittleBubbleBreakList.get(i);
			bubble.Draw(model);
		}
		for(int i=0;i<m_LittleSnowList.size();i++){
			LittleSnow snow=m_LittleSnowList.get(i);
			snow.Draw(model);
		}
		for(int i=0;i<m_LittleSnowBreakList.size();i++){
			LittleSnow snow=m_LittleSnowBreakList.get(i);
			snow.Draw(model);
		}
	}
	
}
