/*
 * A wind object catches nearby live fluffies, spins them around its centre, then throws them out
 * along a set angle at a set speed. Each Update scans every body from StageManager. Any fluffy
 * whose circle overlaps the wind has its physics switched off and is queued as a WindFluffy that
 * holds its release angle. The queued entries are then stepped: each one rotates its body about
 * Pos until its countdown has run out and it lines up with the release angle. At that point the
 * body is reactivated, given a velocity and dropped from the list. SpecialParamWork must run first
 * to set the deviation, the shoot speed and the spin rate.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstStyle;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;
import com.allavia.system.GameAnimManager;
import com.allavia.system.Sprite;

import java.util.ArrayList;
import java.util.Iterator;

public class WindData extends ObjectDataWithAnim {

	public WindData() {
		super();
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.WIND_ANIM_NORMAL);
		m_FluffyBodys = new ArrayList<WindFluffy>();

	}
	public WindData(int id) {
		super(id);
		m_LocalTime = 0;
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.WIND_ANIM_NORMAL);
		// Radius comes from the base class, and SetScale refreshes m_WindRadius whenever the scale
		// changes.
		m_WindRadius=Radius;
		m_FluffyBodys = new ArrayList<WindFluffy>();
	}

	@Override
	public void SpecialParamWork() {
		// SpecialParam1 is given in degrees and stored in radians, because it is added directly to
		// angles from GetAngle.
		m_DeviateAngle=GAME_Math.DegToRad(SpecialParam1);
		m_ShootSpeed=SpecialParam2;
		// The spin per frame scales with shoot speed: a speed of 25 gives 0.3 per frame, and 50
		// gives 0.6.
		m_AngleSpeed=m_ShootSpeed*0.3f/25.0f;
	}

	public void SetWindRadius(float radius) {
		m_WindRadius = radius;
	}

	public float GetWindRadius() {
		return m_WindRadius;
	}

	@Override
	public void Update() {
		if (m_Anim != null) {
			m_LocalTime = m_Anim.Update(m_LocalTime, true);
		}
		// The wind sprite turns at the same rate as the fluffies it holds.
		Angle += m_AngleSpeed;
		Iterator<Body> bodies = StageManager.GetInstance().getBodyList();
		do {
			Body body = bodies.next();
			if(body.getUserData()==null) continue;
			ObjectData od = (ObjectData) body.getUserData();
			// only fluffies (name id 1) are caught by the wind
			if (od.NameId != ConstStyle.STYLE_FLUFFY) continue;
			FluffyData fd = (FluffyData) body.getUserData();
			Vector2 fluffyPos = body.getPosition();
			float distance = GAME_Math.Sqrtf((Pos.x - fluffyPos.x)
					* (Pos.x - fluffyPos.x) + (Pos.y - fluffyPos.y)
					* (Pos.y - fluffyPos.y));
			// Capture needs the two circles to overlap: with a wind radius of 2 and a fluffy
			// radius of 0.5, any centre closer than 2.5 is caught. Fluffies that are not alive are
			// skipped.
			if ((!fd.IsAlive()) || distance >= m_WindRadius + fd.GetRadius())
				continue;
			fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_INWIND);
			fd.SetAnim(ConstAnim.FLUFFY_ANIM_WIND);

			// With the body inactive, only the transforms set by WindFluffy move it until release.
			body.setActive(false);
			WindFluffy wf=new WindFluffy();
			wf.SetBody(body);
			// The release angle is the capture-time angle GetAngle gives for the fluffy relative
			// to Pos, offset by m_DeviateAngle.
			float inAngle=GAME_Math.GetAngle(fluffyPos, Pos);
			wf.SetOutAngle(m_DeviateAngle+inAngle);
			m_FluffyBodys.add(wf);
		} while (bodies.hasNext());
		// The index only advances when nothing is removed, so the entry that shifts into slot i is
		// not skipped.
		for(int i=0;i<m_FluffyBodys.size();){
			WindFluffy wf=m_FluffyBodys.get(i);
			wf.Update();
			if(wf.IsOver()) m_FluffyBodys.remove(i);
			else i++;
		}
	}

	@Override
	public void SetPosAndAngle(Vector2 _vec, float _angle) {
		Pos.x = _vec.x;
		Pos.y = _vec.y;
	}

	@Override
	public boolean IsUseActive() {
		return false;
	}

	@Override
	public void SetScale(float size) {
		super.SetScale(size);
		m_WindRadius = this.Radius;
	}

	@Override
	public void Draw(Sprite model) {
		// The sprite is drawn at twice its draw width and height, centred on Pos plus m_PlusVec.
		model.draw(Pos.x + m_PlusVec.x, Pos.y + m_PlusVec.y, 0, Angle,
				this.GetDrawWidth() * 2, this.GetDrawHeight() * 2, this);
	}

	@Override
	public void ClearFluffy() {
		m_FluffyBodys.clear();
	}

	private ArrayList<WindFluffy> m_FluffyBodys;
	private float m_WindRadius;
	/**
	 * This default applies only until SpecialParamWork replaces it.
	 */
	private float m_AngleSpeed=0.3f;
	private float m_DeviateAngle;
	private float m_ShootSpeed;
	private class WindFluffy{
		private Body m_FluffyBody;
		private float m_OutAngle;
		/**
		 * A fluffy spins for at least 20 Updates before release is checked.
		 */
		private int m_InWindFrame = 20;
		private boolean m_IsOver=false;
		public WindFluffy(){
			
		}
		public void SetOutAngle(float outAngle){
			m_OutAngle=outAngle;
		}
		public void SetBody(Body body){
			m_FluffyBody=body;
		}
		public void Update(){
			m_InWindFrame--;
			boolean continueingRotate=true;
			if(m_InWindFrame<=0){
				FluffyData fd = (FluffyData) m_FluffyBody.getUserData();
				Vector2 fluffyPos = fd.GetPos();
				float angle = GAME_Math.GetAngle(fluffyPos, Pos);
				float deviateAngle=GAME_Math.RadTo1PI(angle-m_OutAngle);
				// Release happens on the first eligible frame where the RadTo1PI-treated gap to
				// the release angle is smaller than one spin step, so one more step cannot pass
				// the angle.
				if(Math.abs(deviateAngle)<Math.abs(m_AngleSpeed)) {
					m_IsOver=true;
					m_FluffyBody.setActive(true);
					fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_NORMAL);
					float distance = m_WindRadius + fd.GetRadius();
					// The throw direction is the release angle plus PI/2, which is perpendicular
					// to the radius at the exit point.
					s_Vector.x=m_ShootSpeed*GAME_Math.Cosf(m_OutAngle+GAME_Math.PI/2);
					s_Vector.y=m_ShootSpeed*GAME_Math.Sinf(m_OutAngle+GAME_Math.PI/2);
					// The speeds are copied because s_Vector is reused for the position right
					// after.
					float xSpeed=s_Vector.x;
					float ySpeed=s_Vector.y;
					m_FluffyBody.setLinearVelocity(s_Vector);
					// The body is placed on the capture boundary, at wind radius plus fluffy
					// radius along the release angle. It is then moved ahead by velocity /
					// GAME_FPS, which is one frame's travel.
					s_Vector.x = Pos.x + GAME_Math.Cosf(m_OutAngle) * distance;
					s_Vector.y = Pos.y + GAME_Math.Sinf(m_OutAngle) * distance;
					s_Vector.x+=xSpeed/Const.GAME_FPS;
					s_Vector.y+=ySpeed/Const.GAME_FPS;
					m_FluffyBody.setTransform(s_Vector, fd.Angle);
					continueingRotate=false;
				}
			}
			if(continueingRotate){
				FluffyData fd = (FluffyData) m_FluffyBody.getUserData();
				Vector2 fluffyPos = fd.GetPos();
				// The fluffy keeps its current distance from Pos, and both its orbit angle and its
				// body angle advance by m_AngleSpeed.
				float distance = GAME_Math.CalLength(Pos, fluffyPos);
				float angle = GAME_Math.GetAngle(fluffyPos, Pos);
				angle+=m_AngleSpeed;
				s_Vector.x = Pos.x + GAME_Math.Cosf(angle) * distance;
				s_Vector.y = Pos.y + GAME_Math.Sinf(angle) * distance;
				m_FluffyBody.setTransform(s_Vector, m_FluffyBody.getAngle()+m_AngleSpeed);
			}
		}
		public boolean IsOver(){
			return m_IsOver;
		}
	}

}
