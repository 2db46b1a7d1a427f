/*
 * Level-design helpers over Box2D obstacle bodies. GetTouchObstacle picks the obstacle nearest a
 * touch point within a fixed radius. OutputObstacleData writes each obstacle and the entrance as
 * tab-separated text through KIDD_DEBUG.PRINT, converting world units back to screen units with
 * Const.SCREEN_TIMES.
 */
package com.allavia.debug;

import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstStyle;
import com.allavia.game.Entrance;
import com.allavia.game.StageManager;
import com.allavia.objectdata.ObjectData;

import java.util.ArrayList;

public class StageDesign {
	/**
	 * Returns null when no body lies inside the radius. Bodies must carry ObjectData as user data,
	 * because a replaced selection is cast to it.
	 */
	public static Body GetTouchObstacle( ArrayList<Body> obstacleList, float fingerX, float fingerY ) {
		final float hitRadius1		= 30.0f;
		Body		selectBody		= null;
		boolean		ifTouched		= false;

		for( int i=0; i<obstacleList.size(); i++ ) {
			Body		body = obstacleList.get( i );
			float		disX = body.getPosition().x - fingerX;
			float		disY = body.getPosition().y - fingerY;
			float		distance = GAME_Math.Sqrtf( disX*disX + disY*disY );
	
			// The radius is in screen units, so dividing by SCREEN_TIMES puts it in world units; a
			// body exactly on the boundary does not count.
			if( distance < hitRadius1/Const.SCREEN_TIMES ) {
				if( ifTouched == true ) {
					float	prex = selectBody.getPosition().x;
					float	prey = selectBody.getPosition().y;
					float	distancePre = GAME_Math.Sqrtf( (prex-fingerX)*(prex-fingerX) + (prey-fingerY)*(prey-fingerY) );
	
					// Only a strictly closer body replaces the selection, so on a tie the earlier
					// body in the list wins. The dropped body's colour is reset to opaque white.
					if( distance < distancePre ) {
						ObjectData	objectDataPre   = (ObjectData)selectBody.getUserData();
						objectDataPre.SetColor( 1.0f, 1.0f, 1.0f, 1.0f );
						selectBody		= body;
					}
				} else {
					ifTouched			= true;
					selectBody			= body;
				}
			}
		}

		return selectBody;
	}

	public static void OutputObstacleData( ArrayList<Body> obstacleList, Entrance entrance ) {
		StringBuilder strbld = new StringBuilder();
		KIDD_DEBUG.PRINT("----------------LEVEL DESIGN----------------");
		for( int i=0; i<obstacleList.size(); ++i ) {
			Body			body		= obstacleList.get( i );
			ObjectData		od			= (ObjectData)body.getUserData();
			// Limit, entrance and board bodies are left out; the entrance gets its own line after
			// the loop.
			if( od.NameId != ConstStyle.STYLE_LIMIT && od.NameId != ConstStyle.STYLE_ENTRANCE && od.NameId != ConstStyle.STYLE_BOARD) {
				strbld.append("obstacle,\t\t");
				strbld.append(od.GetObjectId());
				strbld.append(",\t\t"); 
				// Positions are scaled back to screen units and truncated toward zero, so 123.7 is
				// written as 123 and -0.9 as 0.
				strbld.append((int)(body.getPosition().x*Const.SCREEN_TIMES)); 
				strbld.append(",\t\t"); 
				strbld.append((int)(body.getPosition().y*Const.SCREEN_TIMES));
				strbld.append(",\t\t");
				// Radians become whole degrees, truncated, so an angle of PI/2 prints 90.
				strbld.append((int)(body.getAngle()/GAME_Math.PI*180.0f));
				strbld.append(",\t\t");
				strbld.append(od.GetCreateSize());
				strbld.append(",\t\t");
				strbld.append(od.PosZ);
				strbld.append(",\t\t");
				strbld.append(od.SpecialParam1);
				strbld.append(",\t\t");
				strbld.append(od.SpecialParam2);
				strbld.append(",\t\t");
				strbld.append(od.SpecialParam3);
				strbld.append("\n");
			}
		}
		
		String		obstacleText = strbld.toString();
		KIDD_DEBUG.PRINT(obstacleText);
		
		strbld = new StringBuilder();
		// The entrance line holds x and y, then four zero columns, then the x and y of
		// StageManager's Fluffy speed.
		strbld.append("entrance,\t\t");
		strbld.append((int)(entrance.getX()*Const.SCREEN_TIMES));
		strbld.append(",\t\t");
		strbld.append((int)(entrance.getY()*Const.SCREEN_TIMES));
		strbld.append(",\t\t");
		strbld.append(0);
		strbld.append(",\t\t");
		strbld.append(0);
		strbld.append(",\t\t");
		strbld.append(0);
		strbld.append(",\t\t");
		strbld.append(0);
		strbld.append(",\t\t");
		strbld.append(StageManager.GetInstance().GetFluffySpeed().x);
		strbld.append(",\t\t");
		strbld.append(StageManager.GetInstance().GetFluffySpeed().y);
		String		entranceText = strbld.toString();
		KIDD_DEBUG.PRINT(entranceText);
		KIDD_DEBUG.PRINT("----------------LEVEL DESIGN----------------");
	}
}
