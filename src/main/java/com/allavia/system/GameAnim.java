/*
 * Holds the ordered frames of one animation and advances a frame index that the caller keeps.
 * Index reads go straight to the frame list, so an out-of-range index throws.
 */
package com.allavia.system;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;

import java.util.ArrayList;

/**
 * @file GameAnim.java
 * @brief the animation in game
 */
public class GameAnim {
	/**
	 * the list of animation textures
	 */
	private ArrayList<AnimData> m_AnimDataList;

	/**
	 * the id of the animation
	 */
	private int m_ID;

	/**
	 * whether to loop
	 */
	private boolean m_Loop;

	/**
	 * One vector shared by every instance and overwritten by each GetLocalPos call; callers must
	 * copy it before the next call.
	 */
	private static Vector2 s_Vector = new Vector2();

	public GameAnim() {
		m_AnimDataList = new ArrayList<AnimData>();
	}

	/**
	 * animation not loop
	 */
	public int Update(int frame) {
		// Stops at the last frame: with 3 frames, 1 becomes 2, and 2 stays 2. With no frames, the
		// index is returned unchanged.
		if (frame < m_AnimDataList.size() - 1) {
			frame++;
		}
		return frame;
	}

	/**
	 * animation loop
	 */
	public int Update(int frame, boolean loop) {

		// With loop set, the last index wraps to 0; with 3 frames, 2 becomes 0.
		if (frame < m_AnimDataList.size() - 1) {
			frame++;
		} else if (loop) {
			frame = 0;
		}

		return frame;
	}

	public void AddTexture(AnimData animData) {
		m_AnimDataList.add(animData);
	}

	public ArrayList<AnimData> GetAnimList() {
		return m_AnimDataList;
	}

	public boolean IsLoop() {
		return m_Loop;
	}

	/**
	 * True once the index reaches the last frame, the same point where the non-looping Update
	 * stops advancing.
	 */
	public boolean IsOver(int i) {
		return i >= (m_AnimDataList.size() - 1);
	}

	public void SetId(int id) {
		m_ID = id;
	}

	public int GetId() {
		return m_ID;
	}

	public Vector2 GetSize(int i) {
		AnimData anim = m_AnimDataList.get(i);
		return anim.GetTexSize();
	}

	public Vector2 GetPos(int i) {
		AnimData anim = m_AnimDataList.get(i);
		return anim.GetTexPos();
	}

	public Vector2 GetScale(int i) {
		AnimData anim = m_AnimDataList.get(i);
		return anim.Scale;
	}

	public GAME_Color GetColor(int i) {
		AnimData anim = m_AnimDataList.get(i);
		return anim.Color;
	}

	public float GetAngle(int i) {
		AnimData anim = m_AnimDataList.get(i);
		return anim.Rotate;
	}

	/**
	 * Returns the offset relative to frame 0: if frame 0 is at (10, 5) and frame i at (14, 5), the
	 * result is (4, 0).
	 */
	public Vector2 GetLocalPos(int i) {
		AnimData anim0 = m_AnimDataList.get(0);
		AnimData anim = m_AnimDataList.get(i);

		s_Vector.x = anim.LocalPos.x - anim0.LocalPos.x;
		s_Vector.y = anim.LocalPos.y - anim0.LocalPos.y;
		return s_Vector;
	}

}
