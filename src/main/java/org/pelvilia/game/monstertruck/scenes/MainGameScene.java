/*
 * Builds the game scene and registers itself as AppConfig.gameCallbacks, so BaseActor.isPressed
 * reaches ControlLayer.dispatchEvent. Layers are stacked background, game background, physics
 * world, timer HUD and controls. restartGame shows a loading image and after 0.5 seconds asks
 * GameFlow for a brand-new game scene. onExit drops cached frames and textures unless GameFlow
 * says the next scene is the game again.
 */
package org.pelvilia.game.monstertruck.scenes;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCScene;
import org.pelvilia.game.monstertruck.common.AppConfig;
import org.pelvilia.game.monstertruck.common.GameCallbacks;
import org.pelvilia.game.monstertruck.input.InputAction;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.manager.SoundManager;
import org.pelvilia.game.monstertruck.layers.BackgroundLayer;
import org.pelvilia.game.monstertruck.layers.ControlLayer;
import org.pelvilia.game.monstertruck.layers.GameBackgroundLayer;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;
import org.pelvilia.game.monstertruck.layers.TimerLayer;

public class MainGameScene extends CCScene implements GameCallbacks {

	private PhysicsGameLayer worldLayer;
	public TimerLayer hudLayer;
	private ControlLayer inputLayer;




	private MainGameScene() {
		k frameCache = k.a();
		frameCache.a("heropuase.plist");
		frameCache.a("herohelp.plist");
		frameCache.a("guangs.plist");
		// Set before any layer is built, so every later actor input query resolves to this scene.
		AppConfig.gameCallbacks = this;
		addChild(BackgroundLayer.create());
		worldLayer = PhysicsGameLayer.create();
		// Takes worldLayer, so the physics layer must be created before this background.
		addChild(GameBackgroundLayer.create(worldLayer));
		addChild(worldLayer);
		hudLayer = TimerLayer.create(worldLayer);
		addChild(hudLayer);
		inputLayer = ControlLayer.create();
		addChild(inputLayer);
		// Needs hudLayer, so it must stay after TimerLayer is created.
		resetHud();
	}

	public static MainGameScene create() {
		return new MainGameScene();
	}

	@Override
	public void stopGame() {
		worldLayer.stop();
	}

	@Override
	public boolean isPressed(InputAction inputAction) {
		return inputLayer.dispatchEvent(inputAction);
	}

	@Override
	/**
	 * 恢复音乐
	 */
	public void resumeGame() {
		SoundManager.getInstance().resumeMusic();
		worldLayer.startCameraAction();
	}

	@Override
	/**
	 * 显示加载图片,然后重新开始游戏
	 */
	public void restartGame() {
		i loading = i.a(
				"menu_loading.png", true);
		addChild(loading);
		loading.setAnchorPoint(0.5f, 0.5f);
		loading.setPosition(org.cocos2d.e.c.e()
				.f().a / 2, org.cocos2d.e.c
				.e().f().b / 2);
		// CCCallFunc finds ccsreGame by its name string, so renaming that method breaks
		// restarting.
		runAction(CCSequence.actions(CCDelayTime.action(0.5f),
				CCCallFunc.action(this, "ccsreGame")));

	}

	public void ccsreGame() {
		GameFlow.getInstance().startGame();
	}

	@Override
	public void showPracticeMap() {
		org.cocos2d.j.g size = org.cocos2d.e.c.e()
				.f();
		i practiceMap = i.a(
				"menu_map_practive.png", true);
		hudLayer.addChild(practiceMap);
		practiceMap.setPosition(size.a / 2, size.b / 2);
	}

	public void resetHud() {
		hudLayer.startTimer();

	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		super.onExit();
		GameFlow.getInstance();
		// switchScene sets currentScene before replacing the scene, so a restart keeps these
		// caches while leaving for another scene frees them.
		if (GameFlow.currentScene != GameFlow.SCENE_GAME) {
			k.a().b("heropuase.plist");
			m
					.a().b("heropuase.png");
			k.a().b("herohelp.plist");
			m
					.a().b("herohelp.png");

		}

	}
}
