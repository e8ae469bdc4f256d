/*
 * Holds the current scene, previous scene, selected island and level as static fields behind a
 * lazily created singleton. switchScene records the old scene and hands a freshly built scene to
 * org.cocos2d.e.c.e().b. It then sends a broadcast with an isShow flag and a gravity string.
 * advanceLevel moves to the next level and stores progress through PrefsManager under a per-island
 * key.
 */
package org.pelvilia.game.monstertruck.manager;

import android.content.Intent;

import org.pelvilia.game.monstertruck.scenes.HowToPlayScene;
import org.pelvilia.game.monstertruck.scenes.LandScene;
import org.pelvilia.game.monstertruck.scenes.LandSelectScene;
import org.pelvilia.game.monstertruck.scenes.MainGameScene;
import org.pelvilia.game.monstertruck.scenes.MenuScene;
import org.pelvilia.game.monstertruck.scenes.OptionScene;

public class GameFlow {
	public static int currentScene;
	public static int previousScene;
	public static int selectedIsland = 1;
	/**
	 * Zero-based; ImpactEffects adds one when it builds the level file name.
	 */
	public static int currentLevel = 0;
	
	private static GameFlow instance;
	public static GameFlow getInstance() {
		if (instance == null) {
			instance = new GameFlow();
			// Both scenes are reset to SCENE_MENU only when the singleton is first created.
			currentScene = SCENE_MENU;
			previousScene = SCENE_MENU;
		}
		return instance;
	}
	
	/**
	 * Saves levelpassed for the selected island only if it beats the stored value, which defaults
	 * to 0. Saved progress never goes down.
	 */
	private void saveStagePassed(int levelpassed) {
		String key = getStageKey(GameFlow.selectedIsland);
		int currentStage = (Integer) PrefsManager
				.getInstance()
				.get(key,
						0) ;
		if(currentStage < levelpassed) {
			PrefsManager
			.getInstance()
			.put(key,levelpassed);
		}
	}
	
	/**
	 * Islands 1 to 3 have their own keys. Any other value falls back to the island 1 key.
	 */
	public String getStageKey(int island) {
		String key = "motor_stagepassed_1";
		switch (island) {
		case 1: 
			key = "motor_stagepassed_1";
			break;
		case 2: 
			key = "motor_stagepassed_2";
			break;
		case 3: 
			key = "motor_stagepassed_3";
			break;
		}
		return key;
	}
	
	public void sendAdsBroadcast(boolean showAds, String gravity) {
		Intent intent = new Intent("com.ebrothers.pelvilia.ads");
		// The flag travels as the string "1" or "0", not as a boolean extra.
		if (showAds) {
			intent.putExtra("isShow", "1");
		} else {
			intent.putExtra("isShow", "0");
		}
		intent.putExtra("gravity", gravity);
		org.cocos2d.e.c.e().b().sendBroadcast(intent);
	}
	
	/**
	 * Example: currentLevel 3 becomes 4, 4 is saved and a new game scene loads "mt05.plhs". At 8
	 * the level stays 8, 8 is saved again and the land scene opens.
	 */
	public void advanceLevel()  {
		if(currentLevel < 8) {
			currentLevel++;
			saveStagePassed(currentLevel);
			switchScene(SCENE_GAME);
		}
		else  {
			saveStagePassed(currentLevel);
			switchScene(SCENE_LAND);
		}
	}	
	
	
	/**
	 * * 切换游戏状态
	 * @param sceneIndex
	 */
	public void switchScene(int sceneIndex) {
		// previousScene is overwritten even when sceneIndex matches no case, which leaves the
		// running scene unchanged.
		previousScene = currentScene;
		currentScene = sceneIndex;
		switch (sceneIndex) {
		case SCENE_MENU:
			org.cocos2d.e.c.e().b(
					MenuScene.createMenuScene());
			sendAdsBroadcast(true,"1");
			break;
		case SCENE_LAND:
			org.cocos2d.e.c.e().b(
					LandScene
							.createLandScene());
			sendAdsBroadcast(true,"0");
			break;
		case SCENE_GAME:
			org.cocos2d.e.c.e().b(
					MainGameScene.create());
			sendAdsBroadcast(true,"0");
			break;
		case SCENE_HOWTOPLAY:
			org.cocos2d.e.c.e().b(
					HowToPlayScene.createHowToPlayScene());
			sendAdsBroadcast(false,"1");
			break;
		case SCENE_OPTION:
			org.cocos2d.e.c.e().b(
					OptionScene.createOptionScene());
			sendAdsBroadcast(false,"0");
			break;
		case SCENE_LANDSELECT:
			org.cocos2d.e.c.e().b(
					LandSelectScene
							.createLandSelectScene());
			sendAdsBroadcast(true,"0");
			break;
		
		}
	}
	
	public void startGame() {
		switchScene(SCENE_GAME);
	}
	
	public final static int SCENE_MENU = 0;
	public final static int SCENE_LANDSELECT = 1;
	public final static int SCENE_GAME = 2;
	public final static int SCENE_HOWTOPLAY = 3;
	public final static int SCENE_OPTION = 4;
	public final static int SCENE_LAND = 5;
	
}
