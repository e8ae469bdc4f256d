package org.pelvilia.game.monstertruck.util.events;

import org.pelvilia.game.monstertruck.common.AppConfig;
import org.pelvilia.game.monstertruck.manager.SoundManager;
import org.pelvilia.game.monstertruck.scenes.MainGameScene;

/**
 * Game events from the HUD and the camera, passed to the running game scene.
 */
public class GameEvents {
	public static void pause() {
		SoundManager.getInstance().pauseMusic();
		AppConfig.gameCallbacks.stopGame();
	}

	public static void restart() {
		AppConfig.gameCallbacks.restartGame();
	}

	/** The end of the level is reached: only the timer stops, the camera action goes on. */
	public static void finish() {
		((MainGameScene) AppConfig.gameCallbacks).hudLayer.stopTimer();
	}
}
