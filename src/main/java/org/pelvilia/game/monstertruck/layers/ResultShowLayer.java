/*
 * Runs stage selection for one island. It holds nine stage sprites on three pages of three, which
 * the player swipes between horizontally. A tap picks an unlocked stage, and the start button
 * writes the island and stage into GameFlow, then builds the game scene after a short delay.
 * onEnter reads the passed stage from PrefsManager under GameFlow's stage key for the island. It
 * then swaps a lock sprite into the slot of every later stage and puts both selection markers on
 * the last passed stage.
 */
package org.pelvilia.game.monstertruck.layers;

import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.manager.PrefsManager;
import org.pelvilia.game.monstertruck.manager.SoundManager;
import org.pelvilia.game.monstertruck.scenes.MainGameScene;
import org.pelvilia.game.monstertruck.common.DebugLog;

public class ResultShowLayer extends CacheLayer {
    
    private CCLayer selectstage1;
	private CCLayer selectstage2;
	private CCLayer selectstage3;
	/**
	 * Index of the page shown, 0 to 2; the touch handler only steps it inside that range.
	 */
	private int layerIndex;
	/**
	 * Set in ccTouchesBegan and compared against touchEnd in ccTouchesEnded to tell a swipe from a
	 * tap.
	 */
	private org.cocos2d.j.e touchStart;
	private org.cocos2d.j.e touchEnd;
	/**
	 * map, passedStage and pickedStage are static, so their values carry over to the next instance until
	 * onEnter or the constructor resets them.
	 */
	private static int map = 1;
	private org.cocos2d.e.i selectnumber;
	private org.cocos2d.e.i selectnumber1;
	private org.cocos2d.e.i loading;
	private org.cocos2d.e.i map100;
	private org.cocos2d.e.i map101;
	private org.cocos2d.e.i map102;
	private org.cocos2d.e.i map103;
	private org.cocos2d.e.i map104;
	private org.cocos2d.e.i map105;
	private org.cocos2d.e.i map106;
	private org.cocos2d.e.i map107;
	private org.cocos2d.e.i map108;

	private static int passedStage = 1;

	private org.cocos2d.e.i loack0;
	private org.cocos2d.e.i loack1;
	private org.cocos2d.e.i loack2;
	private org.cocos2d.e.i loack3;
	private org.cocos2d.e.i loack4;
	private org.cocos2d.e.i loack5;
	private org.cocos2d.e.i loack6;
	private org.cocos2d.e.i loack7;
	private org.cocos2d.e.i loack8;

	private static int pickedStage = 1;

	/**
	 * The island comes from GameFlow.selectedIsland at construction, and ccsstartGame writes it
	 * back unchanged.
	 */
	public ResultShowLayer() {
		cache.a("heroshowland.plist");
		map = GameFlow.selectedIsland;
	}

	/**
	 * Checks only from the current page's first stage up to passedStage inclusive, so later stages
	 * cannot be picked. A hit also sets pickedStage. Example: page 1 with passedStage 4 checks stages 3
	 * and 4. With passedStage 2 on page 1 nothing is checked and null is returned.
	 */
	private org.cocos2d.j.e findStageAt(org.cocos2d.j.e point) {
		try {
			DebugLog.log("passedStage", passedStage + "    ");
			for (int i = layerIndex * 3; i <= passedStage; i++) {
				org.cocos2d.e.i s = getStageSprite(i);
				if (org.cocos2d.j.f.a(s.getBoundingBox(),
						point)) {
					pickedStage = i;
					return s.getPosition();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * A stage number outside 0 to 8 gives a null sprite; the resulting exception is printed and
	 * the markers stay where they were.
	 */
	private void moveSelectorTo(int stage) {
		try {
			org.cocos2d.j.e pos = getStageSprite(stage).getPosition();
			selectnumber.setPosition(pos);
			selectnumber1.setPosition(pos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns null for any number outside 0 to 8; after lockStage, the slot holds the lock sprite
	 * instead.
	 */
	private org.cocos2d.e.i getStageSprite(int stage) {
		org.cocos2d.e.i tempSprite = null;

		switch (stage) {
		case 0:
			tempSprite = map100;
			break;
		case 1:
			tempSprite = map101;
			break;
		case 2:
			tempSprite = map102;
			break;
		case 3:
			tempSprite = map103;
			break;
		case 4:
			tempSprite = map104;
			break;
		case 5:
			tempSprite = map105;
			break;
		case 6:
			tempSprite = map106;
			break;
		case 7:
			tempSprite = map107;
			break;
		case 8:
			tempSprite = map108;
			break;
		}
		return tempSprite;
	}

	/**
	 * Shows the lock sprite and puts it in the stage's slot, so later hit tests and marker
	 * positions use the lock sprite's box and position.
	 */
	private void lockStage(int stageId) {

		switch (stageId) {
		case 0:
		    loack0.setVisible(true);
			map100 = loack0;
			break;
		case 1:
			loack1.setVisible(true);
			map101 = loack1;
			break;
		case 2:
			loack2.setVisible(true);
			map102 = loack2;
			break;
		case 3:
			loack3.setVisible(true);
			map103 = loack3;
			break;
		case 4:
			loack4.setVisible(true);
			map104 = loack4;
			break;
		case 5:
			loack5.setVisible(true);
			map105 = loack5;
			break;
		case 6:
			loack6.setVisible(true);
			map106 = loack6;
			break;
		case 7:
			loack7.setVisible(true);
			map107 = loack7;
			break;
		case 8:
			loack8.setVisible(true);
			map108 = loack8;
			break;
		}
	}

	/**
	 * Locks from 8 down to stageId + 1. Example: passedStage 4 locks stages 5 to 8, and 8 or more
	 * locks none.
	 */
	private void lockStagesAbove(int stageId) {
		try {
			for (int i = 8; i > stageId; --i) {
				lockStage(i);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		org.cocos2d.j.e touchLocation = org.cocos2d.j.e.a(
				event.getX(), event.getY());
		touchLocation = org.cocos2d.e.c.e().a(touchLocation);
		
		touchEnd = touchStart = touchLocation;

		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		org.cocos2d.j.e touchLocation = org.cocos2d.j.e.a(
				event.getX(), event.getY());
		touchLocation = org.cocos2d.e.c.e().a(touchLocation);
		
		touchEnd = touchLocation;

		// A move of more than 10 units is a swipe. Example: start x 300, end x 250 gives a
		// difference of 50, which moves to the next page unless the last page is showing. A
		// rightward swipe of more than 10 units goes back a page.
		if (touchStart.a - touchEnd.a > 10) {
			if (layerIndex != 2) {
				layerIndex++;
				ccsLayerMove(true);
			}

		} else if (touchStart.a - touchEnd.a < -10) {
			if (layerIndex != 0) {
				layerIndex--;
				ccsLayerMove(false);
			}

		} else if (Math.abs(touchStart.a - touchEnd.a) <= 10) {
			// A tap of 10 units or less shows both markers only when findStageAt returns an
			// allowed stage, which also updates pickedStage.
			org.cocos2d.j.e pos = findStageAt(touchEnd);
			if (pos != null) {
			    selectnumber.setVisible(true);
			    selectnumber.setPosition(pos);
			    selectnumber1.setVisible(true);
			    selectnumber1.setPosition(pos);
			}
		}
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return true;
	}

	/**
	 * Hides the markers, then moves all three pages over 0.5 s so that page layerIndex lands at x
	 * 0 and the others sit one or two widths away (the width is org.cocos2d.e.c.e().f().a).
	 * Example: layerIndex 1 places the pages at -w, 0 and w.
	 */
	public void ccsLayerMove(boolean moveLeft) {

		selectnumber.setVisible(false);
		selectnumber1.setVisible(false);

		if (layerIndex == 1) {
		    selectstage1.runAction(CCMoveTo.action(0.5f, org.cocos2d.j.e.c(
                    0 - org.cocos2d.e.c.e().f().a, 0)));
		    selectstage2.runAction(CCMoveTo.action(0.5f,
                    org.cocos2d.j.e.c(0, 0)));
		    selectstage3.runAction(CCMoveTo.action(0.5f, org.cocos2d.j.e.c(
                    org.cocos2d.e.c.e().f().a, 0)));

		} else if (layerIndex == 2) {
		    selectstage1.runAction(CCMoveTo.action(0.5f, org.cocos2d.j.e.c(
                    0 - org.cocos2d.e.c.e().f().a * 2, 0)));
		    selectstage2.runAction(CCMoveTo.action(0.5f, org.cocos2d.j.e.c(
                    0 - org.cocos2d.e.c.e().f().a, 0)));
		    selectstage3.runAction(CCMoveTo.action(0.5f,
                    org.cocos2d.j.e.c(0, 0)));
		} else {
		    selectstage1.runAction(CCMoveTo.action(0.5f,
                    org.cocos2d.j.e.c(0, 0)));
		    selectstage2.runAction(CCMoveTo.action(0.5f, org.cocos2d.j.e.c(
                    org.cocos2d.e.c.e().f().a, 0)));
		    selectstage3.runAction(CCMoveTo.action(0.5f, org.cocos2d.j.e.c(
                    org.cocos2d.e.c.e().f().a * 2, 0)));
		}

	}

	public void ccscloseBg(Object sender) {

		SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);
		GameFlow.getInstance().switchScene(GameFlow.SCENE_MENU);
	}

	/**
	 * Called by the CCCallFuncN queued in ccsstartGame; it hands a newly created MainGameScene to
	 * the framework call.
	 */
	public void ccsdelaySometime(Object sender) {

		org.cocos2d.e.c.e().b(MainGameScene.create());
	}

	public void ccsstartGame(Object sender) {

		SoundManager.getInstance().playSound(SoundManager.SOUND_BUTTON_CLICK);

		// pickedStage becomes the level to play, and touch is turned off so no swipe or tap changes it
		// before the scene switch.
		GameFlow.selectedIsland = map;
		
		GameFlow.currentLevel = pickedStage;

		loading.setVisible(true);
		setIsTouchEnabled(false);

		// short delay so the loading sprite is drawn before the game scene is built
		runAction(CCSequence.actions(CCDelayTime.action(0.1f),
				CCCallFuncN.action(this, "ccsdelaySometime")));
	}

	/**
	 * Touch points are reset to the origin so ccTouchesEnded has values to compare. The saved
	 * passedStage defaults to 0, which locks stages 1 to 8 and puts the markers on stage 0.
	 */
	@Override
	public void onEnter() {
		super.onEnter();

		touchStart = org.cocos2d.j.e.c(0.0f, 0.0f);
		touchEnd = org.cocos2d.j.e.c(0.0f, 0.0f);

		final String stageKey = GameFlow
				.getInstance().getStageKey(map);

		passedStage = (Integer) PrefsManager.getInstance()
				.get(stageKey, 0);
		layerIndex = 0;

		// Starting without a tap plays the last passed stage, and the pages are placed directly
		// with no animation.
		pickedStage = passedStage;
		selectstage1.setPosition(0, 0);
		selectstage2
				.setPosition(org.cocos2d.e.c.e().f().a, 0);
		selectstage3.setPosition(org.cocos2d.e.c.e()
				.f().a * 2, 0);

		lockStagesAbove(passedStage);
		moveSelectorTo(passedStage);

		setIsTouchEnabled(true);

	}

	/**
	 * Gives back the plist named in the constructor and its png, after super.onExit.
	 */
	@Override
	public void onExit() {
		super.onExit();
		org.cocos2d.e.k.a().b("heroshowland.plist");
		org.cocos2d.e.m.a().b("heroshowland.png");
		
	}

}
