package com.allavia.scene;

import com.allavia.debug.KIDD_DEBUG;

/**
 * 
 * @brief factory class to generate scene object
 */
public class SceneFactory {
	/**
	 * Ids 0 to 5 map to scenes. Any other id is logged and returns null, so callers must check the
	 * result.
	 */
	public Scene CreateNewScene(int sceneId) {
		Scene scene = null;
		switch (sceneId) {
		case 0:
			scene = new LogoScene();
			break;
		case 1:
			scene = new LoadingScene();
			break;
		case 2:
			scene = new GameScene();
			break;
		case 3:
			scene = new MenuScene();
			break;
		case 4:
			scene = new FadeScene();
			break;
		case 5:
			scene = new OpeningScene();
			break;
		default:
			break;
		}
		if (scene != null) {
			// Keeps GetSceneId equal to the id that was asked for.
			scene.SetSceneID(sceneId);
		} else {
			KIDD_DEBUG.PRINT("DO NOT found sceneId: " + sceneId);
		}
		return scene;
	}

}
