/*
 * Island selection screen for three maps. On enter it reads the map preference into map (the
 * island shown) and currentMap (the highest that can be started), shows that island and sets the
 * arrows. The arrow handlers slide the shown island off one side and its neighbour in from the
 * other with a CCMoveTo followed by a CCCallFuncND callback that restores the saved position.
 * Arrows are hidden during a slide and shown again in ccscallbackIn. The constructor loads
 * heroselectland.plist through cache, and onExit releases it by the same name.
 */
package org.pelvilia.game.monstertruck.layers;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.m;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.manager.PrefsManager;
import org.pelvilia.game.monstertruck.manager.SoundManager;
import org.pelvilia.game.monstertruck.common.DebugLog;

public class SelectIslandLayer extends CacheLayer {
	public static final int MapIndex_1 = 1;
	public static final int MapIndex_2 = 2;
	public static final int MapIndex_3 = 3;

	private int map, currentMap;
	private int mapCount;
	private org.cocos2d.d.e playLeftMenuImage;
	private org.cocos2d.d.e playRightMenuImage;
	private org.cocos2d.e.i mapisland1;
	private org.cocos2d.e.i mapisland2;
	private org.cocos2d.e.i mapisland3;

	private org.cocos2d.e.i maplock1;
	private org.cocos2d.e.i maplock2;
	private org.cocos2d.e.i maplock3;
	private float speed;
	private float screenWidth;

	public SelectIslandLayer() {

		DebugLog.log("SelectIslandLayer", "SelectIslandLayer");

		// The same plist name is released in onExit, so the two must match.
		cache.a("heroselectland.plist");
	}

	@Override
	public void onEnter() {
		super.onEnter();

		loadMapState();

		showCurrentMap();

	}

	@Override
	public void onExit() {

		super.onExit();

		// release the island sprite frames and their texture
		org.cocos2d.e.k.a().b("heroselectland.plist");
		m.a().b("heroselectland.png");
	}

	private void loadIslandLocks(int map) {
		// Visits maps from mapCount down to currentMap + 1: with currentMap 1 it visits 3 then 2,
		// and with 3 it visits none.
		for (int i = mapCount; i > currentMap; i--) {

			switch (i) {
			case MapIndex_1:
				mapisland1 = getLock(i);
				break;
			case MapIndex_2:
				mapisland2 = getLock(i);
				break;
			case MapIndex_3:
				mapisland3 = getLock(i);
				break;
			}
		}
	}

	private void loadMapState() {
		// Defaults to 1 when nothing is stored; the stored value must be an Integer for the cast.
		map = (Integer) PrefsManager.getInstance().get("map", 1);
		currentMap = map;

		DebugLog.log("currentMap", String.valueOf(currentMap));
		// Set on every onEnter rather than in the constructor; screenWidth is the off-screen x the
		// slide animations use.
		mapCount = 3;
		speed = 0.5f;
		screenWidth = 800;
	}

	private void updateMenuArrows(int index) {
		// With mapCount 3, index 1 hides the left arrow, 3 hides the right, and 2 shows both.
		if (index == MapIndex_1) {
			playLeftMenuImage.setVisible(false);
			playRightMenuImage.setVisible(true);
		} else if (index == mapCount) {
			playLeftMenuImage.setVisible(true);
			playRightMenuImage.setVisible(false);
		} else {
			playLeftMenuImage.setVisible(true);
			playRightMenuImage.setVisible(true);
		}
	}

	private org.cocos2d.e.i getIsland(int index) {
		org.cocos2d.e.i ccSprite = null;
		switch (index) {
		case MapIndex_1:
			ccSprite = mapisland1;
			break;
		case MapIndex_2:
			ccSprite = mapisland2;
			break;
		case MapIndex_3:
			ccSprite = mapisland3;
			break;

		}
		return ccSprite;
	}

	private org.cocos2d.e.i getLock(int island) {
		org.cocos2d.e.i sprite = null;
		switch (island) {
		case MapIndex_1:
			sprite = maplock1;
			break;
		case MapIndex_2:
			sprite = maplock2;
			break;
		case MapIndex_3:
			sprite = maplock3;
			break;

		}
		return sprite;
	}

	public void showCurrentMap() {
		DebugLog.log("setShowMap", "setShowMap");
		// An out-of-range stored map is reset to 1 in both the preference and the field, but
		// nothing is shown on this pass.
		if (map >= 1 && map <= mapCount) {
			try {
				org.cocos2d.e.i island = getIsland(map);
				if (island == null)
					DebugLog.log("setShowMap", "####" + map);
				island.setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			updateMenuArrows(map);
			loadIslandLocks(currentMap);

			getIsland(currentMap).setVisible(true);
		} else {
			PrefsManager.getInstance().put("map", 1);
			map = 1;
		}
	}

	public void moveIslandOutRight(final org.cocos2d.e.i node) {
		org.cocos2d.j.e pos = node.getPosition();
		org.cocos2d.j.g s = node.getContentSize();
		// The node moves to screenWidth plus half its width; for s.a 300 the destination x is 950.
		CCMoveTo move = CCMoveTo.action(speed, org.cocos2d.j.e.c(screenWidth + s.a / 2, pos.b));
		// The original position is passed as data so ccscallbackOut can hide the node and return
		// it home for a later slide-in.
		CCCallFuncND callback = CCCallFuncND.action(this, "ccscallbackOut", pos);
		node.runAction(CCSequence.actions(move, callback));

	}

	public void setArrowsVisible(boolean visible) {
		playLeftMenuImage.a(visible);
		playRightMenuImage.a(visible);
	}

	public void moveIslandIn(final org.cocos2d.e.i node) {
		org.cocos2d.j.e pos = node.getPosition();
		org.cocos2d.j.g s = node.getContentSize();

		float destx = pos.a;
		// The node starts half its width left of x 0 and moves back to its saved x, entering from
		// the left.
		node.setPosition(-s.a / 2, pos.b);
		node.setVisible(true);

		CCMoveTo move = CCMoveTo.action(speed, org.cocos2d.j.e.c(destx, pos.b));
		CCCallFuncND callback = CCCallFuncND.action(this, "ccscallbackIn", pos);

		node.runAction(CCSequence.actions(move, callback));

	}

	public void moveIslandOutLeft(final org.cocos2d.e.i node) {
		org.cocos2d.j.e pos = node.getPosition();

		org.cocos2d.j.g s = node.getContentSize();
		// The mirror of moveIslandOutRight: the destination is half the node's width left of x 0.
		CCMoveTo move = CCMoveTo.action(speed, org.cocos2d.j.e.c(-s.a / 2, pos.b));
		CCCallFuncND callback = CCCallFuncND.action(this, "ccscallbackOut", pos);

		node.runAction(CCSequence.actions(move, callback));
	}

	/**
	 * Runs when a slide-in finishes: it snaps the node to its saved position and re-shows the
	 * arrows hidden when the slide began.
	 */
	public void ccscallbackIn(Object pSender, Object data) {
		org.cocos2d.e.i sprite = (org.cocos2d.e.i) pSender;
		org.cocos2d.j.e pos = (org.cocos2d.j.e) data;
		sprite.setPosition(pos);
		setArrowsVisible(true);

	}

	public void ccscallbackOut(Object pSender, Object data) {
		org.cocos2d.e.i sprite = (org.cocos2d.e.i) pSender;
		org.cocos2d.j.e pos = (org.cocos2d.j.e) data;
		sprite.setVisible(false);
		sprite.setPosition(pos);
	}

	public void ccsplayGame(Object pSender) {
		// Maps above currentMap cannot be started, and the tap is silently ignored.
		if (map <= currentMap) {
			GameFlow.selectedIsland = map;

			SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);

			GameFlow.getInstance().switchScene(GameFlow.SCENE_LANDSELECT);
		}

	}

	public void ccsplayLayerCloseButton(Object pSender) {
		DebugLog.log("game", "playLayerCloseButton");

		SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);

		GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
	}

	public void ccsplayLeftButton(Object pSender) {
		DebugLog.log("game", "playLeftButton");

		setArrowsVisible(false);
		// Both slides start before map is decremented, so from map 2 island 2 leaves to the right
		// and island 1 enters from the left.
		moveIslandOutRight(getIsland(map));
		moveIslandIn(getIsland(map - 1));

		map--;

		updateMenuArrows(map);
		SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
	}

	public void ccsplayRightButton(Object pSender) {
		DebugLog.log("game", "playRightButton");

		setArrowsVisible(false);
		// From map 2, island 2 leaves to the left and island 3 enters from the right; map becomes
		// 3 and the right arrow is hidden.
		moveIslandOutLeft(getIsland(map));
		moveIslandInRight(getIsland(map + 1));

		map++;

		updateMenuArrows(map);
		SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);

	}

	public void moveIslandInRight(final org.cocos2d.e.i node) {
		org.cocos2d.j.e pos = node.getPosition();
		org.cocos2d.j.g s = node.getContentSize();

		float destx = pos.a;
		// The node starts half its width past screenWidth and slides left to its saved x.
		node.setPosition(screenWidth + s.a / 2, pos.b);
		node.setVisible(true);
		CCMoveTo move = CCMoveTo.action(speed, org.cocos2d.j.e.c(destx, pos.b));
		CCCallFuncND callback = CCCallFuncND.action(this, "ccscallbackIn", pos);

		node.runAction(CCSequence.actions(move, callback));
	}

}
