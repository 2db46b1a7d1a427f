/*
 * Models a draggable board. While SetDragged(true) is in force, Update rebuilds two perpendicular
 * centre lines from Pos, Angle and the half sizes, and records the fluffy bodies that overlap the
 * box those lines bound. DragStart, HitKantuFluffy and DragOver set the tint alpha, and the
 * stay-frame countdown in Update restores full alpha once no drag is active.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Math;
import com.allavia.game.StageManager;

import java.util.ArrayList;

public class BoardData extends ObjectDataWithAnim {

	private int m_StayFrame;
	private boolean m_IsDrag;
	private float m_HitWidth;
	private float m_HitHeight;
	private Vector2 m_WidthVec1;
	private Vector2 m_WidthVec2;
	private Vector2 m_HeightVec1;
	private Vector2 m_HeightVec2;
	/**
	 * Fluffy bodies that overlapped the board while it was being dragged; a body leaves the list
	 * on the first later Update that finds it outside the box, whether or not a drag is active.
	 */
	private ArrayList<Body> m_NoHitFluffyList;
	
	public BoardData() {
		m_IsAnimLoop = false;
		m_IsDrag = false;
		m_HitWidth = HalfWidth*2.0f;
		m_HitHeight = HalfHeight*2.0f;
		m_WidthVec1 = new Vector2();
		m_WidthVec2 = new Vector2();
		m_HeightVec1 = new Vector2();
		m_HeightVec2 = new Vector2();
		m_NoHitFluffyList = new ArrayList<Body>();
	}
	
	public BoardData(int id) {
		super(id);
		m_IsAnimLoop = false;
		m_IsDrag = false;
		m_HitWidth = HalfWidth*2.0f;
		m_HitHeight = HalfHeight*2.0f;
		m_WidthVec1 = new Vector2();
		m_WidthVec2 = new Vector2();
		m_HeightVec1 = new Vector2();
		m_HeightVec2 = new Vector2();
		m_NoHitFluffyList = new ArrayList<Body>();
	}
	
	public void Update() {
		super.Update();
		
		if (m_IsDrag) {
			// The lines are refreshed only while dragging, so an idle board tests against its last
			// dragged placement, or against zero vectors if it was never dragged.
			CaculateCenterLineVec();
		}
		
		ArrayList<Body> fluffyList = StageManager.GetInstance().GetFluffyList();
		float dis1,dis2;
		for (int i = 0 ; i < fluffyList.size() ; i++) {
			Body body = fluffyList.get(i);
			dis1 = GAME_Math.GetDistanceFromPointToLine(body.getPosition(), m_WidthVec1, m_WidthVec2);
			dis2 = GAME_Math.GetDistanceFromPointToLine(body.getPosition(), m_HeightVec1, m_HeightVec2);
			// Inside means within the full height of the width line and within the full width of
			// the height line. For example, HalfWidth 1 and HalfHeight 0.5 accept a body 0.9 from
			// the width line and 1.5 from the height line.
			if (dis1 <= m_HitHeight && dis2 <= m_HitWidth) {
				// The duplicate check keeps a body from being listed twice while it stays inside.
				if (m_IsDrag && !IsNohitBody(body)) {
					m_NoHitFluffyList.add(body);
				}
			}
			else {
				for (int j = 0 ; j < m_NoHitFluffyList.size() ; j++) {
					Body noHitBody = m_NoHitFluffyList.get(j);
					if (body == noHitBody) {
						m_NoHitFluffyList.remove(j);
						break;
					}
				}
			}
		}
		
		// Alpha returns to 1 only after the 10 hit frames have run out and only when no drag is
		// active, so the 0.5 set by DragStart lasts for the whole drag.
		if (m_StayFrame > 0) {
			--m_StayFrame;
		}
		else if (!m_IsDrag) {
			if (mColor.mAlpha < 1.0f) {
				mColor.mAlpha = 1.0f;
			}
		}
		
	}
	
	public boolean IsNohitBody(Body body) {
		for (int i = 0 ; i < m_NoHitFluffyList.size() ; i++) {
			Body noHitBody = m_NoHitFluffyList.get(i);
			if (body == noHitBody) {
				return true;
			}
		}
		
		return false;
	}
	
	public void DragOver() {
		SetColor(1.0f,1.0f,1.0f,1.0f);
	}
	
	public void DragStart() {
		mColor.mAlpha = 0.5f;
	}

	public void HitKantuFluffy() {
		mColor.mAlpha = 0.5f;
		m_StayFrame = 10;
	}
	
	public boolean CanDrag() {
		return true;
	}
	
	/**
	 * Each segment end sits one full size (twice the half size) from Pos. The width line runs
	 * along Angle and the height line along Angle plus a right angle.
	 */
	public void CaculateCenterLineVec() {
		m_HitWidth = HalfWidth*2.0f;
		m_HitHeight = HalfHeight*2.0f;
		
		m_WidthVec1.x = Pos.x+m_HitWidth*GAME_Math.Cosf(Angle);
		m_WidthVec1.y = Pos.y+m_HitWidth*GAME_Math.Sinf(Angle);
		
		m_WidthVec2.x = Pos.x-m_HitWidth*GAME_Math.Cosf(Angle);
		m_WidthVec2.y = Pos.y-m_HitWidth*GAME_Math.Sinf(Angle);
		
		float angle2 = Angle+GAME_Math.PI/2.0f;
		
		m_HeightVec1.x = Pos.x+m_HitHeight*GAME_Math.Cosf(angle2);
		m_HeightVec1.y = Pos.y+m_HitHeight*GAME_Math.Sinf(angle2);
		
		m_HeightVec2.x = Pos.x-m_HitHeight*GAME_Math.Cosf(angle2);
		m_HeightVec2.y = Pos.y-m_HitHeight*GAME_Math.Sinf(angle2);
	}
	
	public void SetDragged(boolean drag) {
		m_IsDrag = drag;
	}
	
}
