/*
 * Decides for each Box2D fixture pair whether the pair may collide. It applies the standard group
 * and category/mask filter, then vetoes pairs where either body's ObjectData has UseCollision off,
 * and, outside a shared group, pairs where either body is dragged. A fluffy/board pair is also
 * vetoed when the board lists the fluffy as no-hit or the fluffy cannot hit this board, the second
 * case calling the board's HitKantuFluffy. Pairs in a shared positive group first pass through
 * FluffyHitDie, which queues a fluffy touching rain or cloud for deletion.
 */
package com.allavia.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.allavia.constdata.ConstStyle;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;
import com.allavia.objectdata.BoardData;
import com.allavia.objectdata.ObjectData;

public class FluffyContactFilter implements ContactFilter
{
	/**
	 * Scratch vector shared by all instances, holding the moved position in FluffyHitDie.
	 */
	private static Vector2 s_TransforVec = new Vector2 ();
	@Override
	public boolean shouldCollide (Fixture shape1, Fixture shape2)
	{
		boolean resu = true;
		
		Filter filterA = shape1.getFilterData ();
		Filter filterB = shape2.getFilterData ();
		ObjectData objectDataA = (ObjectData) shape1.getBody ().getUserData ();
		ObjectData objectDataB = (ObjectData) shape2.getBody ().getUserData ();
		//---这里需要提前得到一些东西
		FluffyData fluffyData = null;
		BoardData boardData = null ;
		Body fluffyBody = null ;
		Body boardBody = null ;
		
		// Resolves a fluffy/board pair in either order; a body without user data is neither. A
		// non-null fluffyData therefore always comes with a non-null boardData.
		if (objectDataA != null && objectDataB != null && objectDataA.NameId == ConstStyle.STYLE_FLUFFY && objectDataB.NameId == ConstStyle.STYLE_BOARD)
		{
			fluffyData = (FluffyData) shape1.getBody ().getUserData ();
			boardData = (BoardData) shape2.getBody ().getUserData ();
			fluffyBody = shape1.getBody ();
			boardBody = shape2.getBody ();
		}
		else if (objectDataA != null && objectDataB != null && objectDataB.NameId == ConstStyle.STYLE_FLUFFY && objectDataA.NameId == ConstStyle.STYLE_BOARD)
		{
			fluffyData = (FluffyData) shape2.getBody ().getUserData ();
			boardData = (BoardData) shape1.getBody ().getUserData ();
			fluffyBody = shape2.getBody ();
			boardBody = shape1.getBody ();
		}
		
		// A shared non-zero group overrides the masks: negative never collides, positive goes on
		// to the game's own vetoes. When either body has no user data, the group or mask result
		// stands unchanged.
		if (filterA.groupIndex == filterB.groupIndex && filterA.groupIndex != 0)
		{
			if (filterA.groupIndex > 0)
			{
				if (objectDataA != null && objectDataB != null)
				{
					if (objectDataA.UseCollision () && objectDataB.UseCollision ())
					{
						if (FluffyHitDie (shape1.getBody (), shape2.getBody ()))
						{
							resu = false;
						}
						else if (fluffyData != null )
						{
							if (boardData.IsNohitBody (fluffyBody))
							{
								resu = false;
							}
							else  if (!fluffyData.CanHitThisBoard (boardBody))
							{
								boardData.HitKantuFluffy ();
								resu = false;
							}
						}
					}
					else
						resu = false;
				}
			}
			else
			{
				resu = false;
			}
		}
		else
		{
			// Each fixture's mask must include the other's category, or the pair is rejected.
			if ((filterA.maskBits & filterB.categoryBits) == 0 || (filterA.categoryBits & filterB.maskBits) == 0)
			{
				resu = false;
			}
			
			if (resu)
			{
				if (objectDataA != null && objectDataB != null)
				{
					if (objectDataA.UseCollision () && objectDataB.UseCollision ())
					{
						if (objectDataA.GetDrag () || objectDataB.GetDrag ())
							resu = false;
						else if (fluffyData != null )
						{
							if (boardData.IsNohitBody (fluffyBody))
							{
								resu = false;
							}
							else  if (!fluffyData.CanHitThisBoard (boardBody))
							{
								boardData.HitKantuFluffy ();
								resu = false;
							}
						}
					}
					else
						resu = false;
				}
			}
		}
		
		
		return resu;
	}
	
	
	/**
	 * Finds the fluffy in the pair. If the other body is rain or cloud, it sets the fluffy's
	 * animation and, unless the fluffy is already queued, reports the hit to StageManager, moves
	 * it forward by one velocity vector and damps its velocity the way FluffyHitRain does. Each
	 * path returns false, and both bodies must carry user data.
	 */
	public boolean FluffyHitDie (Body body1, Body body2)
	{
		ObjectData od1 = (ObjectData) body1.getUserData ();
		ObjectData od2 = (ObjectData) body2.getUserData ();
		
		Body Fluffy = null;
		Body Die = null;
		if (od1.NameId == ConstStyle.STYLE_FLUFFY)  //数据1是粉球
		{
			Fluffy = body1;
			Die = body2;
		}
		else if (od2.NameId == ConstStyle.STYLE_FLUFFY)
		{
			Fluffy = body2;
			Die = body1;
		}
		else
			return false;
		
		FluffyData fd = (FluffyData) Fluffy.getUserData ();
		ObjectData d = (ObjectData) Die.getUserData ();
		
		if (d.NameId == ConstStyle.STYLE_RAIN || d.NameId == ConstStyle.STYLE_CLOUND)    //数据2的碰撞物十红针和钉子 
		{
			fd.SetAnim (d.FluffyAnimID);
			
			if (!StageManager.GetInstance ().WillBeDeleted (Fluffy)) 
			{
				StageManager.GetInstance ().FluffyHitRain (Fluffy);
				StageManager.GetInstance ().deleteFluffy ();
				Vector2 vec;
				vec = Fluffy.getLinearVelocity ();
				
				// Position plus velocity, so position (5, 2) with velocity (1, -3) places the body
				// at (6, -1).
				s_TransforVec.set (Fluffy.getPosition ().x + vec.x, Fluffy.getPosition ().y + vec.y);
				Fluffy.setTransform (s_TransforVec, Fluffy.getAngle ());
				
				if (vec.y > 0)
				{
					vec.x /= 3.0f;
					vec.y /= 2.0f;
					
					if (vec.y > 3.0f)
						vec.y = 3.0f;
					if (vec.x > 3.0f)
						vec.x = 3.0f;
					
					vec.y = 0.0f;
					
					Fluffy.setLinearVelocity (vec);
				}
				else
				{
					vec.x /= 3.0f;
					
					if (vec.x > 3.0f)
						vec.x = 3.0f;
					
					Fluffy.setLinearVelocity (vec);
				}
			}
		}
		 
		return false;
	}
	
	
}
