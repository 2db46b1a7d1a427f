/*
 * Handles Box2D contacts between bodies whose user data is ObjectData. beginContact turns off the
 * solver's response to each touch and routes the pair to checkBody with the fluffy body first. It
 * then caps both speeds at 10 and lets each side run CollisionWork. checkBody picks the fluffy's
 * animation and sound, queues it for deletion through the StageManager on cloud or lightning,
 * sends limit hits to FluffyHitRain, and slows a snowed fluffy on boards.
 */
package com.allavia.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstStyle;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.fluffy.FluffyData;
import com.allavia.fluffy.FluffyData._FLUFFY_STATE_;
import com.allavia.game.StageManager;
import com.allavia.objectdata.ObjectData;

public class FluffyContact implements ContactListener
{
	 private StageManager game;
	 
	 /**
	  * Scratch vector shared by every instance and overwritten on each velocity write; its value
	  * means nothing between calls.
	  */
	 private static Vector2 s_TransforVec = new Vector2 ();
	
	 public FluffyContact (StageManager g)
	 {
		 game = g;
	 }
	
	 @Override
	 public void beginContact (Contact contact)
	 {
		 final float K_BALLHITLENLIMIT = 10.0f;
		 
		 // Disables the solver's response to this contact for the current step, so the game rules
		 // below decide what the touch does.
		 contact.setEnabled (false);
		 Body b1 = contact.getFixtureA ().getBody ();
		 Body b2 = contact.getFixtureB ().getBody ();
		 
		 ObjectData od1 = (ObjectData) b1.getUserData ();
		 ObjectData od2 = (ObjectData) b2.getUserData ();
		 if (b1.getUserData () == null || b2.getUserData () == null)
			 return;
		 
		 // Pairs where either NameId is 0 skip the fluffy rules but still get the speed cap and
		 // CollisionWork; checkBody(b2, b1) does nothing when b2 is not fluffy either.
		 if (od1.NameId != 0 && od2.NameId != 0)
		 {
			 if (od1.NameId == ConstStyle.STYLE_FLUFFY)//--Fluffy位于b1
			 {
				 checkBody (b1, b2);
			 }
			 else//--Fluffy位于b2 
			 {
				 checkBody (b2, b1);
			 }
		 }
		 
		 // Caps the speed at K_BALLHITLENLIMIT by rebuilding the velocity from its angle: if
		 // GAME_Math gives the heading, (30, 40) with length 50 becomes (6, 8).
		 if (b1.getLinearVelocity ().len () > K_BALLHITLENLIMIT)
		 {
			 float angle = GAME_Math.CalAngle (b1.getLinearVelocity ());
			 s_TransforVec.set (GAME_Math.Cosf (angle) * K_BALLHITLENLIMIT, GAME_Math.Sinf (angle) * K_BALLHITLENLIMIT);
			 b1.setLinearVelocity (s_TransforVec);
		 }
		 
		 if (b2.getLinearVelocity ().len () > K_BALLHITLENLIMIT)
		 {
			 float angle = GAME_Math.CalAngle (b2.getLinearVelocity ());
			 s_TransforVec.set (GAME_Math.Cosf (angle) * K_BALLHITLENLIMIT, GAME_Math.Sinf (angle) * K_BALLHITLENLIMIT);
			 b2.setLinearVelocity (s_TransforVec);
		 }
		 
		 od1.CollisionWork ();
		 od2.CollisionWork ();
	 }
	
	
	 @Override
	 public void endContact (Contact contact)
	 {
	 }
	
	
	 public void checkBody (Body b1, Body b2)
	 {
		 ObjectData od1 = (ObjectData) b1.getUserData ();
		 ObjectData od2 = (ObjectData) b2.getUserData ();
		 if (od1.NameId == ConstStyle.STYLE_FLUFFY)
		 {
			 FluffyData df = (FluffyData) b1.getUserData ();
			 if (df.IsAlive ())
			 {
				 if (df.GetState () != _FLUFFY_STATE_.FLUFFY_INSNOW)
				 {
					 // A body already queued for removal keeps its animation; the other object's
					 // sound plays only when SetAnim returns true.
					 if (!game.WillBeDeleted (b1) && df.SetAnim (od2.FluffyAnimID))
					 {
						 od2.PlaySE ();
					 }
					 
				 }
				 
				 if (od2.NameId == ConstStyle.STYLE_CLOUND || od2.NameId == ConstStyle.STYLE_LIGHTNING || od2.NameId == ConstStyle.STYLE_SWITCHLIGHTNING)
				 {
					 if (df.GetState () == _FLUFFY_STATE_.FLUFFY_INBUBBLE || df.GetState () == _FLUFFY_STATE_.FLUFFY_INSNOW)
						 df.SetState (_FLUFFY_STATE_.FLUFFY_NORMAL);
					 
					 if (!game.WillBeDeleted (b1))
					 {
						 df.SetAnim (od2.FluffyAnimID);
						 
						 game.DeleteBodyList.add (b1);
						 game.IfDelete = true;
						 game.deleteFluffy ();
					 }
				 }
				 else if (od2.NameId == ConstStyle.STYLE_LIMIT)
				 {
					 FluffyHitRain (b1); 
				 }
				 
				 if (df.GetState () == _FLUFFY_STATE_.FLUFFY_INSNOW)
				 {
					 if (od2.NameId == ConstStyle.STYLE_BOARD)
					 {
						 // A snowed fluffy touching a board faster than 1 is set to length 1 along
						 // the same heading, so speed 4 drops to 1; slower motion is left alone.
						 if (b1.getLinearVelocity ().len () > 1.0f)
						 {
							 float angle = GAME_Math.CalAngle (b1.getLinearVelocity ());
							 s_TransforVec.set (GAME_Math.Cosf (angle), GAME_Math.Sinf (angle));
							 b1.setLinearVelocity (s_TransforVec);
						 }    
					 }
				 }
				 
				 df.HitBody (b2);
			 }
		 }
	 }
	 
	 //-----------------------------------------
	 //---粉球碰到雨了
	 //-----------------------------------------
	 public void FluffyHitRain (Body fluffyBody)
	 {
		   if (StageManager.GetInstance ().WillBeDeleted (fluffyBody)) 
			   return;
		 KIDD_DEBUG.PRINT ("FluffyHitRain");
		 StageManager.GetInstance ().FluffyHitRain (fluffyBody);
		 StageManager.GetInstance ().deleteFluffy ();

		 FluffyData fluffyData = (FluffyData) fluffyBody.getUserData ();
		 if (fluffyData.GetState () == _FLUFFY_STATE_.FLUFFY_INBUBBLE || fluffyData.GetState () == _FLUFFY_STATE_.FLUFFY_INSNOW)
			 fluffyData.SetState (_FLUFFY_STATE_.FLUFFY_NORMAL);                                      // 恢复正常状态
		 
		 fluffyData.SetAnim (ConstAnim.FLUFFY_ANIM_LIMIT);
		 
		 if (StageManager.GetInstance ().WillBeDeleted (fluffyBody)) 
			   return;
		 
		 StageManager.GetInstance ().FluffyHitRain (fluffyBody);
		 StageManager.GetInstance ().deleteFluffy ();

		 Vector2 vec = fluffyBody.getLinearVelocity ();
		 
		 // Moving up (y > 0): x is divided by 3 and capped at 3, and the vertical speed ends at 0,
		 // so (12, 6) becomes (3, 0). Otherwise only x is divided and capped, so (-9, -5) becomes
		 // (-3, -5); the cap applies to positive x only.
		 if (vec.y > 0)
		 {
			 vec.x /= 3.0f;
			 vec.y /= 2.0f;
			 
			 if (vec.y > 3.0f)
				 vec.y = 3.0f;
			 if (vec.x > 3.0f)
				 vec.x = 3.0f;
			 
			 vec.y = 0.0f;
			 
			 fluffyBody.setLinearVelocity (vec);
		 }
		 else
		 {
			 vec.x /= 3.0f;
			 
			 if (vec.x > 3.0f)
				 vec.x = 3.0f;
			 
			 fluffyBody.setLinearVelocity (vec);
		 }
	 }
	 
	 @Override
	 public void postSolve (Contact contact, ContactImpulse impulse)
	 {
	 }
	
	
	 @Override
	 public void preSolve (Contact contact, Manifold oldManifold)
	 {
	 }
}
