package org.pelvilia.game.monstertruck.common;

/**
 * App-wide settings. The game scene registers itself as gameCallbacks while it is built.
 */
public class AppConfig {
	public static GameCallbacks gameCallbacks;

	/** Asks the level loader to draw the physics bodies. */
	public static boolean debugDraw = false;

	public static final String PACKAGE_NAME = "org.pelvilia.game.monstertruck";

	/** This game's page in the store. */
	public static String appUrl = "market://details?id=" + PACKAGE_NAME;

	/** The store's search for the other games under this package's prefix. */
	public static String MORE_GAMES_URL = "market://search?q=" + PACKAGE_NAME.substring(0, PACKAGE_NAME.lastIndexOf('.'));
}
