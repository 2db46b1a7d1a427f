/*
 * Maps a scene id constant to a new instance of the matching Scene subclass and stamps it with
 * that id, so its GetSceneId returns it. An unknown id logs a message and returns null.
 */
package com.allavia.scene;

import com.allavia.constdata.Const;
import com.allavia.debug.KIDD_DEBUG;

/**
 * 
 * @brief factory class to generate scene object
 */
public class SceneFactory {
	public Scene CreateNewScene(int sceneId) {
		Scene scene = null;
		switch (sceneId) {
		case Const.SCENE_LOGO:
			scene = new LogoScene();
			break;
		case Const.SCENE_LOADING:
			scene = new LoadingScene();
			break;
		case Const.SCENE_GAME:
			scene = new GameScene();
			break;
		case Const.SCENE_MENU:
			scene = new MenuScene();
			break;
		case Const.SCENE_FADE:
			scene = new FadeScene();
			break;
		case Const.SCENE_OPENING:
			scene = new OpeningScene();
			break;
		default:
			break;
		}
		// Callers must handle a null result, because no id is set on the failure path.
		if (scene != null) {
			scene.SetSceneID(sceneId);
		} else {
			KIDD_DEBUG.PRINT("DO NOT found sceneId: " + sceneId);
		}
		return scene;
	}

}
