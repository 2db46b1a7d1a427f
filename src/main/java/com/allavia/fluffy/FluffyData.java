/*
 * Per-body data for a Fluffy: a state machine plus animation timing, advanced once per frame by
 * Update. Update steps the current animation's local time, runs the death sequence while the state
 * is FLUFFY_DIE, and counts down a short no-hit window opened by SetNoHitBody. The death sequence
 * plays the cloud animation, then dust, then sets DeleteMe. HitBody and CanHitThisBoard together
 * remember the last board touched and where it was.
 */
package com.allavia.fluffy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstStyle;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.objectdata.BoardData;
import com.allavia.objectdata.ObjectData;
import com.allavia.objectdata.ObjectDataWithAnim;
import com.allavia.system.GameAnimManager;

public class FluffyData extends ObjectDataWithAnim {
	public enum				_FLUFFY_STATE_{
		FLUFFY_NORMAL,
		FLUFFY_ARRIVE,
		FLUFFY_DIE,
		FLUFFY_NOCOLLISION,
		FLUFFY_SLEEP,
		FLUFFY_INWIND,
		FLUFFY_INBUBBLE,
		FLUFFY_INSNOW,
		FLUFFY_INSTAR,
	}

	/**
	 * Set true once the death animations finish; Reinit clears it.
	 */
	public boolean		DeleteMe		= false;

	private _FLUFFY_STATE_ m_State		= _FLUFFY_STATE_.FLUFFY_NORMAL;
	
	public FluffyData() {
		m_LocalTime						= 0;

		m_Anim							= GameAnimManager.GetInstance().GetAnimData( ConstAnim.FLUFFY_ANIM_START );
		m_NoHitFrame					= 0;
		m_HitBoard						= null;
		m_HitBoardVec					= new Vector2();
	}

	public FluffyData( int nameId ) {
		super( nameId );
		m_LocalTime						= 0;

		m_Anim							= GameAnimManager.GetInstance().GetAnimData( ConstAnim.FLUFFY_ANIM_START );
		m_NoHitFrame					= 0;
		m_HitBoard						= null;
		m_HitBoardVec					= new Vector2();
	}

	/**
	 * Returns the instance to its constructed state, and also restores opaque white colour, unit
	 * scale and a zero offset. m_HitBoard is cleared, so CanHitThisBoard passes any body until a
	 * board is hit again.
	 */
	public void Reinit() {
		DeleteMe						= false;
		m_State							= _FLUFFY_STATE_.FLUFFY_NORMAL;
		m_LocalTime						= 0;

		mColor.mRed						= 1.0f;
		mColor.mGreen					= 1.0f;
		mColor.mBlue					= 1.0f;
		mColor.mAlpha					= 1.0f;
		Scale							= 1.0f;
		m_PlusVec.x						= 0.0f;
		m_PlusVec.y						= 0.0f;

		m_Anim							= GameAnimManager.GetInstance().GetAnimData( ConstAnim.FLUFFY_ANIM_START );
		m_NoHitFrame					= 0;
		m_HitBoard						= null;
	}

	@Override
	public void Update() {
		if( m_Anim != null ) {
			// The animation advances before the death check, so DieUpdate sees this frame's time.
			m_LocalTime					= m_Anim.Update( m_LocalTime );
		}

		if( m_State == _FLUFFY_STATE_.FLUFFY_DIE ) {
			DieUpdate();
		}

		// Counts down on every frame with no lower bound; only values above zero matter to
		// GetNoHitBody.
		m_NoHitFrame--;
	}
	
	/**
	 * When the current animation ends, a finished cloud animation switches to dust, starting at
	 * local time 1 with the angle cleared; any other finished animation flags the object for
	 * deletion.
	 */
	private void DieUpdate() {
		if( m_Anim.IsOver( m_LocalTime ) ) {
			if( m_Anim.GetId() == ConstAnim.FLUFFY_ANIM_CLOUND ) {
				SetAnim( ConstAnim.FLUFFY_ANIM_DUST );
				m_LocalTime				= 1;
				this.Angle				= 0.0f;
			} else {
				DeleteMe				= true;
			}
		}
	}
	
	public void SetState( _FLUFFY_STATE_ state ) {
		m_State						= state;
	}
	
	public _FLUFFY_STATE_ GetState() {
		return m_State;
	}
	
	/**
	 * Snow and bubble count as alive. Arrive, wind and star are neither alive nor dead by these
	 * two tests.
	 */
	public boolean IsAlive() {
		return ( ( m_State == _FLUFFY_STATE_.FLUFFY_INSNOW ) || 
			( m_State == _FLUFFY_STATE_.FLUFFY_INBUBBLE  ) || 
			( m_State == _FLUFFY_STATE_.FLUFFY_NORMAL ) );
	}

	/**
	 * SLEEP and NOCOLLISION count as dead here, and DoDelete moves to SLEEP.
	 */
	public boolean IsDie() {
		return( m_State == _FLUFFY_STATE_.FLUFFY_DIE ||
			m_State == _FLUFFY_STATE_.FLUFFY_SLEEP ||
			m_State == _FLUFFY_STATE_.FLUFFY_NOCOLLISION );
	}
	
	@Override
	public boolean UseCollision() {
		return m_State != _FLUFFY_STATE_.FLUFFY_NOCOLLISION;
	}
	
	@Override
	public void		DoDelete()			{ SetState( _FLUFFY_STATE_.FLUFFY_SLEEP ); }

	private BoardData		m_NoHitBodyData;
	private int				m_NoHitFrame;
	/**
	 * Opens a four-frame window: after four Update calls the counter reaches 0 and GetNoHitBody
	 * returns null again.
	 */
	public void SetNoHitBody( BoardData bodyData ) {
		m_NoHitBodyData				= bodyData;
		m_NoHitFrame				= 4;
	}

	private Body			m_HitBoard;
	private Vector2			m_HitBoardVec;
	// NameId 35 보드에 부딪힌 경우, 그 보드와 당시 위치를 기억한다.
	public void HitBody( Body in_body ) {
		ObjectData		objectData	= (ObjectData)(in_body.getUserData());
		if( objectData.NameId == ConstStyle.STYLE_BOARD ) {
			m_HitBoard		= in_body;
			m_HitBoardVec.x = in_body.getPosition().x;
			m_HitBoardVec.y = in_body.getPosition().y;
		}
	}
	// 기억한 보드는 위치가 바뀌었을 때에만 다시 부딪힐 수 없다.
	public boolean CanHitThisBoard( Body in_body ) {
		return ( ( m_HitBoard != in_body ) || 
			(  m_HitBoardVec.x == in_body.getPosition().x && m_HitBoardVec.y == in_body.getPosition().y ) );
	}

	/**
	 * Null before any SetNoHitBody call, since the constructors start the counter at 0.
	 */
	public BoardData GetNoHitBody() {
		if( m_NoHitFrame <= 0 ) {
			return null;
		}

		KIDD_DEBUG.PRINT("GetNoHitBody!!");
		return m_NoHitBodyData;
	}

	/**
	 * The texture rectangle follows the animation frame at the current local time, so m_Anim must
	 * be non-null.
	 */
	@Override
	public Vector2		GetTexPos()				{ return m_Anim.GetPos( m_LocalTime ); }
	@Override
	public Vector2		GetTextureSize()		{ return m_Anim.GetSize( m_LocalTime ); }

}
