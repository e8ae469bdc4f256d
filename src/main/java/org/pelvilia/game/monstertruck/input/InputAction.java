package org.pelvilia.game.monstertruck.input;

/**
 * The player's inputs, asked for by the actors each step.
 */
public enum InputAction {
	SpeedUp, Brake, TiltBack, TiltFore
}
