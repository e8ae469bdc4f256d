package org.pelvilia.game.monstertruck.actors;

import org.cocos2d.e.i;
import org.pelvilia.game.monstertruck.common.AppConfig;
import org.pelvilia.game.monstertruck.input.InputAction;

/**
 * The base class for all actors.
 * 
 */
public abstract class BaseActor extends i {
	/**
	 * Per-frame update. Use this to update positions, etc.
	 * 
	 * @param dt
	 *            Time elapsed since last frame.
	 */
	public void update(float dt) {

	}

	/**
	 * These lifecycle overrides do not call the superclass.
	 */
	@Override
	public void onEnter() {

	}

	@Override
	public void onExit() {

	}

	/**
	 * Reads input through AppConfig.gameCallbacks, so the game scene must be constructed before
	 * any actor polls input.
	 */
	protected boolean isPressed(InputAction action) {
		return AppConfig.gameCallbacks.isPressed(action);
	}
}
