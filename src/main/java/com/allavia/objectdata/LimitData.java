/*
 * Area that hands fluffies over for deletion. Each Update rebuilds two perpendicular centre lines
 * from Pos, Angle and the half sizes, then scans every physics body. An alive fluffy inside the
 * box those lines bound gets the FluffyAnimID animation. Unless the fluffy is already queued for
 * deletion, it is also reported through FluffyHitRain and deleteFluffy and has its speed damped.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstStyle;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;

import java.util.Iterator;

public class LimitData extends ObjectData {

	private float m_HitWidth;
	private float m_HitHeight;
	private Vector2 m_WidthVec1;
	private Vector2 m_WidthVec2;
	private Vector2 m_HeightVec1;
	private Vector2 m_HeightVec2;
	
	public LimitData() {
		m_HitWidth = HalfWidth*2.0f;
		m_HitHeight = HalfHeight*2.0f;
		m_WidthVec1 = new Vector2();
		m_WidthVec2 = new Vector2();
		m_HeightVec1 = new Vector2();
		m_HeightVec2 = new Vector2();
	}
	
	public LimitData(int id) {
		super(id);
		m_WidthVec1 = new Vector2();
		m_WidthVec2 = new Vector2();
		m_HeightVec1 = new Vector2();
		m_HeightVec2 = new Vector2();
	}
	
	public void Update() {
		float dis1,dis2;
		FluffyData fluffyData;
		// Recomputed every frame so the area follows changes to Pos, Angle and size; this also
		// sets the hit sizes that the int constructor leaves unset.
		CaculateCenterLineVec();
		
		Iterator<Body> bodies =  StageManager.GetInstance().getBodyList(); 	
		do {
			Body body = bodies.next();
			if (body.getUserData() != null) {
				ObjectData od = (ObjectData) body.getUserData();
				if (od.NameId == ConstStyle.STYLE_FLUFFY) { 	
					fluffyData = (FluffyData)body.getUserData();
					if (fluffyData.IsAlive()) {
						dis1 = GAME_Math.GetDistanceFromPointToLine(body.getPosition(), m_WidthVec1, m_WidthVec2);
						dis2 = GAME_Math.GetDistanceFromPointToLine(body.getPosition(), m_HeightVec1, m_HeightVec2);
						// Same box test as the board: the body is inside when it is within the
						// full height of the width line and within the full width of the height
						// line.
						if (dis1 <= m_HitHeight && dis2 <= m_HitWidth) {
							fluffyData.SetAnim(FluffyAnimID);
							
							// The WillBeDeleted check keeps a fluffy that is already queued from
							// being reported and deleted again on later frames.
							if(!StageManager.GetInstance().WillBeDeleted(body))
							{
								
							StageManager.GetInstance().FluffyHitRain(body);
							
							StageManager.GetInstance().deleteFluffy();
							
							// slow the fluffy down as it enters the limit area
							Vector2 vec = body.getLinearVelocity();
							// Rising case: (9, 4) becomes (3, 2) after the divisions, and then y
							// is zeroed, giving (3, 0). Falling case: (-6, -5) becomes (-2, -5),
							// because the cap of 3 limits only positive x.
							if (vec.y > 0) 
							{
							vec.x /= 3;
							vec.y /= 2;
							
							if (vec.y > 3)
								vec.y = 3;
							
							if (vec.x > 3)
								vec.x = 3;
								
							vec.y = 0.0f;
							
							}
							else 
							{
								
								vec.x /= 3;
								
								if (vec.x > 3)
									vec.x = 3;
								
							}
							
							body.setLinearVelocity(vec);
							
							}
						}
					}
					
				}
			}
		}
		while(bodies.hasNext());
	}
	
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
	
}
