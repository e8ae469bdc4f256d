/*
 * Builds a scrolling backdrop of tiles placed 800 units apart, with two rows of eight blinking
 * lights over each tile, and follows the game layer's focus position with a parallax offset. The
 * constructor reads the world width to set tileCount before initLayers loops over it. onEnter
 * schedules ccscheckGamePosition so that both sheets move on every tick. Each tile draws from
 * eight shared eight-frame sequences per light size, taking them in its own random order so that
 * neighbouring lights blink out of step.
 */
package org.pelvilia.game.monstertruck.layers;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.e.l;
import org.cocos2d.layers.CCLayer;

/**
 * 
 * 游戏后摔天空等
 * 
 */
public class GameBackgroundLayer extends CCLayer {

	private PhysicsGameLayer game;

	private l backgroundSheet;
	private l lightSheet;
	private int tileCount;
	private float worldWidth;

	private org.cocos2d.e.k frameCache;

	private ArrayList smallRays, bigRays, smallFrames, bigFrames;

	public GameBackgroundLayer(PhysicsGameLayer gameLayer) {
		super();

		game = gameLayer;

		frameCache = org.cocos2d.e.k.a();
		// Must run before initLayers, because initLayers loops over tileCount.
		initScreenMetrics();
		initLayers();

	}

	public static GameBackgroundLayer create(PhysicsGameLayer game) {
		return new GameBackgroundLayer(game);
	}

	/**
	 * 设置屏幕大小
	 */
	private void initScreenMetrics() {

		// The tile count is the world width over 800 plus one, so 2000 gives 3 tiles, covering up
		// to 2400.
		worldWidth = game.getWorldWidth();
		// 每块背景宽 800
		tileCount = (int) (worldWidth / 800.0F) + 1;
	}

	/**
	 * 载入小小小小背景等等初始化属性值
	 */
	private void initLayers() {

		bigRays = new ArrayList();
		smallRays = new ArrayList();
		bigFrames = new ArrayList();
		smallFrames = new ArrayList();

		backgroundSheet = l.spriteSheet("gamebg01.png");
		lightSheet = l.spriteSheet("guangs.png");

		for (int i = 0; i < tileCount; i++) {
			// 载入精灵呀
			org.cocos2d.e.i backTile = org.cocos2d.e.i.b("gamebg01.png");
			// With this anchor, tile i is centred on x = i * 800 and has its bottom edge at y =
			// 20.
			backTile.setAnchorPoint(0.5f, 0f);
			// 设置位置呀

			backTile.setPosition(i * 800.0F, 20);

			// 加入到背景呀
			backgroundSheet.addChild(backTile);

		}

		this.addChild(backgroundSheet);

		// 从frameCache中获取到的帧呀帧对象呀
		org.cocos2d.e.j bigLit = frameCache.c("shanguang02.png");
		org.cocos2d.e.j bigDim = frameCache
				.c("shangguang02_1.png");

		org.cocos2d.e.j smallLit = frameCache.c("shanguang01.png");
		org.cocos2d.e.j smallDim = frameCache
				.c("shangguang01_1.png");
		// 每个动画中只有第 i 帧是亮的
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {

				// Sequence i has its lit frame at position i, so the eight sequences flash at
				// eight different points of the same cycle.
				if (j == i) {
					bigFrames.add(bigLit);
				} else {
					bigFrames.add(bigDim);
				}
			}
			bigRays.add(org.cocos2d.e.a.a("big1", 0.5f, bigFrames));
			bigFrames.clear();
		}

		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {

				if (j == i) {
					smallFrames.add(smallLit);
				} else {
					smallFrames.add(smallDim);
				}
			}
			smallRays.add(org.cocos2d.e.a.a("smail1", 0.5f, smallFrames));
			smallFrames.clear();
		}

		ArrayList tempBig, tempSmall;

		for (int i = 0; i < tileCount; i++) {

			tempBig = new ArrayList();
			tempSmall = new ArrayList();

			tempBig.addAll(bigRays);
			tempSmall.addAll(smallRays);

			// Runs eight times, once per sequence. Removing a random entry from the per-tile copy
			// uses every sequence exactly once per tile; after three passes, for example, only
			// five remain to draw from.
			for (int j = 0; j < bigRays.size(); j++) {
				org.cocos2d.e.i bigLight = org.cocos2d.e.i.a(frameCache
						.c("shanguang01.png"));
				org.cocos2d.e.i smallLight = org.cocos2d.e.i.a(frameCache
						.c("shanguang01.png"));

				// 随机取出一个未使用的动画
				org.cocos2d.e.a bigAnimation = (org.cocos2d.e.a) tempBig.remove((int) (Math.random() * tempBig
						.size()));
				org.cocos2d.e.a smallAnimation = (org.cocos2d.e.a) tempSmall.remove((int) (Math.random() * tempSmall
						.size()));

				CCAnimate bigAnimate = CCAnimate.action(bigAnimation);
				CCAnimate smallAnimate = CCAnimate.action(smallAnimation);

				bigLight.a(bigAnimation);
				smallLight.a(smallAnimation);

				bigLight.runAction(CCRepeatForever.action(bigAnimate));
				smallLight.runAction(CCRepeatForever.action(smallAnimate));

				// Here j % 8 equals j, because j stays below 8. Tile 1, light 3 lands at x = 800 +
				// 270 + 20 = 1090. Big lights get y from 10 to 29 and small ones from 100 to 119.
				bigLight.setPosition(i * 800.0F + (j % 8)
						* 90 + 20, (int) (Math.random() * 20) + 10);
				smallLight.setPosition(i * 800.0F + (j % 8)
						* 90 + 20, (int) (Math.random() * 20) + 100);

				lightSheet.addChild(bigLight);
				lightSheet.addChild(smallLight);

			}

			tempBig.clear();
			tempSmall.clear();

		}

		this.addChild(lightSheet);
	}

	/**
	 * Moves both sheets to 0.35 of the focus x, so a focus x of 1000 places them at 350. The light
	 * sheet sits 27 units above the background sheet (35 versus 8).
	 */
	public void ccscheckGamePosition(float dt) {

		org.cocos2d.j.e gPos = game.getFocusPosition();
		// 背景随游戏视角视差移动
		backgroundSheet.setPosition(gPos.a * 0.35f, gPos.b
				+ org.cocos2d.e.c.e().f().b * 0.2f + 8);

		lightSheet.setPosition(
				gPos.a * 0.35f,
				gPos.b + org.cocos2d.e.c.e().f().b * 0.2f + 35);

	}

	@Override
	public void onEnter() {
		// schedule finds the callback by its string name, so renaming ccscheckGamePosition stops
		// the parallax updates.
		super.onEnter();

		// 设置schdule定时事件回调方法
		schedule("ccscheckGamePosition");

	}

}
