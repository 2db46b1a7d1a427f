/*
 * Runs the opening sequence by handing each per-frame step to an OpeningManager: update, touch and
 * key input, rendering and texture loading. Init creates that manager, so Init must run before any
 * other call. Init also starts the game background track at full volume and sets the game scene as
 * the one that follows. Finish releases the manager and the background track.
 */
package com.allavia.scene;

import android.content.Context;

import com.allavia.constdata.Const;
import com.allavia.opening.OpeningManager;
import com.allavia.system.SoundManager;
import com.allavia.system.SpriteManager;

import javax.microedition.khronos.opengles.GL10;

public class OpeningScene extends Scene {

	private OpeningManager m_OpenManager;

	public OpeningScene() {
	}
	
	@Override
	public void Init(Context newContext) {
		m_OpenManager = new OpeningManager();
		m_OpenManager.Init(newContext);
		// game scene
		m_NextSceneId = Const.SCENE_GAME;
		SoundManager.GetInstance().PlayBgMusic(SoundManager.BGM_GAME);
		SoundManager.GetInstance().SetVolume(1.0f);
	}
	@Override
	public void update() {
		m_OpenManager.Update();
		// The exit flag is recomputed every frame, so the scene ends on the first update after the
		// manager reports that it has finished.
		m_IsExit = m_OpenManager.IsFinish();
	}
	@Override
	public void touchEvent(float worldX, float worldY, float uiX, float uiY, int eventCode) {
		m_OpenManager.touchEvent(worldX, worldY, uiX, uiY, eventCode);
	}
	@Override
	public void Render(GL10 gl) {
		m_OpenManager.Render(gl);
		// The SpriteManager renders after the manager's own Render in the same frame.
		SpriteManager.GetInstance().Render(gl);
	}
	@Override
	public void LoadTexture(GL10 gl, Context context) {
		m_OpenManager.LoadTexture(gl, context);
	}
	@Override
	public int GetNextScene() {
		return m_NextSceneId;
	}
	@Override
	public boolean IsExit() {
		return m_IsExit;
	}
	@Override
	public void Finish() {
		m_OpenManager.Finish();
		SoundManager.GetInstance().ReleaseBgm();
	}
	@Override
	public void SetSceneID(int id) {
		m_SceneId = id;
	}
	@Override
	public int GetSceneId() {
		return m_SceneId;
	}

	@Override
	public void OnkeyDown(int keyCode) {
		m_OpenManager.OnKeyDown(keyCode);
	}
}
