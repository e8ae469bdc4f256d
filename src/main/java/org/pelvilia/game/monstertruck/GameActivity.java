/*
 * Starts the game. It makes the engine's GL surface view the whole content and attaches it to the
 * engine. It then sets up preferences and sounds with this activity, and only after that switches
 * to the menu scene.
 */
package org.pelvilia.game.monstertruck;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2d.opengl.CCGLSurfaceView;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.manager.PrefsManager;
import org.pelvilia.game.monstertruck.manager.SoundManager;

/**
 * The start: the engine's view, the preferences and sounds, then the main menu.
 */
public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCGLSurfaceView view = new CCGLSurfaceView(this);
		setContentView(view);
		org.cocos2d.e.c.e().attachInView(view);
		PrefsManager.getInstance().init(this);
		SoundManager.getInstance().init(this);
		GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
	}
}
