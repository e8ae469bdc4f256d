/*
 * Pause overlay with a background and two buttons that slides up from f().b below its final place
 * over 0.5 seconds. Continue resumes the game at once, slides the layer back down and removes it.
 * Exit slides the layer down and then switches to the menu scene. Each slide-out ends by calling
 * ccsContinue or ccsMenu by name through CCCallFunc.
 */
package org.pelvilia.game.monstertruck.layers;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;

import org.pelvilia.game.monstertruck.common.AppConfig;
import org.pelvilia.game.monstertruck.common.DebugLog;
import org.pelvilia.game.monstertruck.manager.GameFlow;

/**
 * 
 * 暂停层 按了后，游戏逻辑暂停
 * 
 */
public class PauseLayer extends CCLayer {

	private PauseLayer(PhysicsGameLayer layer) {
		// Starts offset downward by f().b; the CCMoveTo at the end of the constructor brings the
		// layer to the origin.
		setPosition(0, -org.cocos2d.e.c.e().f().b);

		org.cocos2d.j.g s = org.cocos2d.e.c.e().f();

		// //背景
		org.cocos2d.e.i bg = org.cocos2d.e.i.a("pausebg.png", true);
		bg.setPosition(s.a / 2, s.b / 2);
		this.addChild(bg);

		// ////////////////////暂停界面的继续和退出菜单
		org.cocos2d.e.i continue1 = org.cocos2d.e.i.a(
				"continue_1.png", true);
		org.cocos2d.e.i continue2 = org.cocos2d.e.i.a(
				"continue_2.png", true);

		org.cocos2d.e.i exit1 = org.cocos2d.e.i.a("exittomenu_1.png", true);
		org.cocos2d.e.i exit2 = org.cocos2d.e.i.a("exittomenu_2.png", true);

		// 菜单继续按钮
		org.cocos2d.d.c itemContinue = org.cocos2d.d.d.a(continue1, continue2, this,
				"ccstoContinue");

		// The menu callbacks are bound by method-name strings, so these must match ccstoContinue
		// and ccsexitToMenu exactly.
		org.cocos2d.d.c itemExit = org.cocos2d.d.d.a(exit1, exit2, this,
				"ccsexitToMenu");

		// //设置位置
		itemContinue.setPosition(s.a / 2, s.b / 2 + 30);
		// The two buttons sit 97 units apart, centred horizontally.
		itemExit.setPosition(s.a / 2, s.b / 2 - 67);

		org.cocos2d.d.a menu = org.cocos2d.d.a.a(itemContinue, itemExit);

		menu.setPosition(org.cocos2d.j.e.c(0, 0));
		menu.setAnchorPoint(0, 0);
		this.addChild(menu);

		this.runAction(CCMoveTo.action(0.5f, org.cocos2d.j.e.c(0, 0)));
	}

	public static PauseLayer create(PhysicsGameLayer game) {
		return new PauseLayer(game);
	}

	/**
	 * Reached only through the CCCallFunc at the end of the continue sequence. Passing true also
	 * cleans up this layer's running actions.
	 */
	public void ccsContinue() {
		removeFromParentAndCleanup(true);
	}

	public void ccsMenu() {
		DebugLog.log("执行返回菜单", "%%%%%%%%%%%%%");
		GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
	}

	
	public void ccsexitToMenu(Object sender) {
		org.cocos2d.e.c.e().n();

		DebugLog.log("点击返回", "****************");

		//移出屏幕，然后退出,回到主场景
		this.runAction(CCSequence.actions(
				CCMoveTo.action(0.4f, org.cocos2d.j.e.c(0, -org.cocos2d.e.c.e()
						.f().b)),
				CCDelayTime.action(0.5f), CCCallFunc.action(this, "ccsMenu")));

	}

	

	public void ccstoContinue(Object sender) {
		org.cocos2d.e.c.e().n();
		// resumeGame runs before the 0.5 s slide and the 0.8 s delay, so play restarts while the
		// overlay is still leaving. The layer is removed 1.3 s after the tap.
		AppConfig.gameCallbacks.resumeGame();
		this.runAction(CCSequence.actions(
						CCMoveTo.action(0.5f, org.cocos2d.j.e.c(0, -org.cocos2d.e.c.e()
								.f().b)),
						CCDelayTime.action(0.8f),
						CCCallFunc.action(this, "ccsContinue")));

	}

	
}
