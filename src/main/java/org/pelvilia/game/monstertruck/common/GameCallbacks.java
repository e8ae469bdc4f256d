package org.pelvilia.game.monstertruck.common;

import org.pelvilia.game.monstertruck.input.InputAction;

/**
 * What the running game scene offers the actors, the HUD and the game events.
 */
public interface GameCallbacks {
	void stopGame();

	boolean isPressed(InputAction inputAction);

	void resumeGame();

	void restartGame();

	void showPracticeMap();
}
