/*
 * In-game overlay with an elapsed-time label at the top left and a menu of pause and restart
 * items. After startTimer schedules this layer, update adds each frame's dt and rewrites the label
 * as minutes, seconds and hundredths until an hour has passed. The pause handler adds a
 * PauseLayer, raises GameEvents.pause, and calls ccspause one second later. Pause and restart both
 * do nothing once the game layer reports it is stopped.
 */
package org.pelvilia.game.monstertruck.layers;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.pelvilia.game.monstertruck.util.events.GameEvents;

public class TimerLayer extends CCLayer implements UpdateCallback {
	private CCBitmapFontAtlas timerLabel;
	private float elapsedTime;
	private PhysicsGameLayer game;
	private org.cocos2d.d.f pauseButton;
	
	private TimerLayer(PhysicsGameLayer game) {
		timerLabel = CCBitmapFontAtlas.bitmapFontAtlas("00:00.00","font1.fnt");
		// Anchor (0, 1) makes the set position the label's top-left corner, 20 units in from the
		// left and down from the top.
		timerLabel.setAnchorPoint(0.0f, 1.0f);
		timerLabel.setPosition(20, org.cocos2d.e.c.e().f().b - 20);
		addChild(timerLabel);
			
		float pos_x = 50;
		
		org.cocos2d.e.i pause_1 = org.cocos2d.e.i.a("pause_1.png", true);
		org.cocos2d.e.i pause_2 = org.cocos2d.e.i.a("pause_2.png", true);
	
		org.cocos2d.e.i pause_3 = org.cocos2d.e.i.a("pause_1.png", true);
		org.cocos2d.e.i pause_4 = org.cocos2d.e.i.a("pause_2.png", true);
		
		org.cocos2d.e.i restart_1 = org.cocos2d.e.i.a("rstar_1.png", true);
		org.cocos2d.e.i restart_2 = org.cocos2d.e.i.a("rstar_2.png", true);
				
		pause_1.setScale(1.0f);
		pause_3.setScale(1.0f);

		org.cocos2d.d.e itemPause = org.cocos2d.d.e.a(pause_1, pause_2);
		org.cocos2d.d.e itemPlay = org.cocos2d.d.e.a(pause_3, pause_4);
		org.cocos2d.d.e itemRestart = org.cocos2d.d.e.a(restart_1, restart_2,this,"ccsonRestart");
		
		pauseButton = org.cocos2d.d.f.a(this,"ccsonPauseOrReset",itemPause,itemPlay);
		pauseButton.setPosition(25,25);
		
		itemRestart.setPosition(org.cocos2d.e.c.e()
				.f().a - 130, 30);
					
		org.cocos2d.d.e itemPauseGame = org.cocos2d.d.e.a(pause_1, pause_2,this,"ccsonPauseOrReset");
		itemPauseGame.setPosition(pos_x + 20, 30);
		
		org.cocos2d.d.a gameMenu = org.cocos2d.d.a.a(itemPauseGame,itemRestart);
		gameMenu.setAnchorPoint(0, 0);
		gameMenu.setPosition(pos_x, 0);
			
		addChild(gameMenu);
		
		this.game = game;
	}

	public static TimerLayer create(PhysicsGameLayer game) {
		return new TimerLayer(game);
	}

	public void startTimer() {
		schedule(this);

	}

	public void stopTimer() {
		unschedule(this);
	}
	
	public void ccsonPauseOrReset(Object object){
		if(!game.isStopped()){
			addChild(PauseLayer.create(game));
			GameEvents.pause();
			
			// ccspause is reached through a one-second delay sequence run on this layer, after the
			// PauseLayer is already added.
			runAction(CCSequence.actions(CCDelayTime.action(1.0f),CCCallFunc.action(this,"ccspause")));
		}
		
	}
	
	public void ccsonRestart(Object object){
		if(!game.isStopped()){
			GameEvents.restart();
		}
	}
	
	public void ccspause(){
		org.cocos2d.e.c.e().m();
	}  

	@Override
	public void update(float dt) {
		elapsedTime += dt;
		
		// Past 3600 seconds the label freezes at "> 1h" and the layer unschedules itself, so
		// counting resumes only after another startTimer call.
		if(elapsedTime > 3600f){
			timerLabel.setString("> 1h");
			stopTimer();
			return;
		}
		// For example, elapsedTime 125.437 gives 2 minutes, 5 seconds and 43 hundredths, shown as
		// "02:05.43"; the one-hour cutoff keeps minutes at two digits.
		timerLabel.setString(String.format("%02d:%02d.%02d", 
				(int) elapsedTime / 60, 
				(int) elapsedTime % 60, 
				(int) ((elapsedTime - (int) elapsedTime)*100f)));
	}

}
