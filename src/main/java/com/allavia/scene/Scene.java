package com.allavia.scene;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base scene whose hooks all do nothing. A subclass that never sets m_IsExit never reports exit.
 */
public class Scene {
	/**
	 * id of the scene to switch to after this one
	 */
	protected int m_NextSceneId;
	/**
	 * Set whether to end the scene or not
	 */
	protected boolean m_IsExit;
	/**
	 * id of this scene
	 */
	protected int m_SceneId;

	/*
	 * Initialization, generally used to load sound resources, music resources,
	 * etc.
	 */
	public void Init(Context newContext) {
	}
	/**
	 * generally used to update object state
	 */
	public void update() {
	}

	/*
	 * @Param worldX,worldY world coordinates
	 * @Param uiX,uiY screen coordinates
	 * @Param eventCode touch event type
	 */
	public void touchEvent(float worldX, float worldY, float uiX, float uiY, int eventCode) {
	}
	/**
	 * to draw the scene
	 */
	public void Render(GL10 gl) {
	}

	/**
	 * to load the textures
	 */
	public void LoadTexture(GL10 gl, Context context) {
	}
	/**
	 * @return the id of the next scene
	 */
	public int GetNextScene() {
		// Stays 0 unless a subclass sets it, and id 0 is LogoScene in SceneFactory.
		return m_NextSceneId;
	}

	public boolean IsExit() {
		return m_IsExit;
	}
	/**
	 * used to release the game resource
	 */
	public void Finish() {
	}

	/**
	 * SceneFactory sets this right after construction, so it matches the requested id.
	 */
	public void SetSceneID(int id) {
		m_SceneId = id;
	}

	public int GetSceneId() {
		return m_SceneId;
	}
	/**
	* handle a key down event
	*/
	public void OnkeyDown(int keyCode) {
	}
	/**
	 * used to pause game
	 */
	public void OnPause() {
	}
	/**
	 * used to resume game
	 */
	public void OnResume() {
	}

}
