package org.pelvilia.game.monstertruck.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.pelvilia.game.monstertruck.common.AppConfig;
import org.pelvilia.game.monstertruck.input.InputAction;
import org.pelvilia.game.monstertruck.manager.SoundManager;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;

/**
 * The rider is part of the bike's loaded model, so it must be built after the MotoBike.
 */
public class Rider extends BaseActor {

	private org.cocos2d.c.c skeleton;
	private World world;
	private Body riderBody;
	private Joint ragdollJoint;
	private PhysicsGameLayer gameLayer;
	public MotoBike bike;
	/** True once the rider has crashed. */
	private boolean crashed;
	/** True if the crash handling logic has executed. */
	private boolean crashHandled;
	int speedUpFrames = 0;
	int idleFrames = 0;

	/**
	 * Constructor, looks up the rider body and its joint in the bike's loaded
	 * model.
	 * 
	 * @param aWorld
	 *            The Box2D world from which the rider joint is removed on a
	 *            crash.
	 * @param aLayer
	 *            The layer that runs the restart action after a crash.
	 * @param aBike
	 *            The bike whose loaded model contains the rider.
	 */
	public Rider(World aWorld, PhysicsGameLayer aLayer, MotoBike aBike) {
		world = aWorld;
		gameLayer = aLayer;
		bike = aBike;
		crashed = false;
		crashHandled = false;
		skeleton = bike.skeleton;
		// The renwu body and Untitled_Joint_1 must exist in kadingmoto.plhs.
		riderBody = skeleton.b("renwu").c();
		ragdollJoint = skeleton.c("Untitled_Joint_1").a();
	}

	public Body getRiderBody() {
		return riderBody;
	}

	/**
	 * Plays the riding sounds and handles a crash.
	 * 
	 * @param dt
	 *            Time elapsed (in seconds) since last call.
	 */
	@Override
	public void update(float dt) {
		super.update(dt);
		//体游戏控制和效果
		if (isPressed(InputAction.SpeedUp) && !crashed) {
			// Sounds repeat by frame count from frame 0: accelerate every 11 frames, and brake
			// every 30 only while touchingGround is 1. Both share speedUpFrames. Idle plays every
			// 10 frames.
			setLean(true);
			// Player is holding the accelerator.
			if (speedUpFrames % 11 == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_CONTSPEED);
			}
			speedUpFrames++;
			idleFrames = 0;
		} else if (isPressed(InputAction.Brake)&& PhysicsGameLayer.touchingGround==1 && !crashed) {
			setLean(false);
			// 停止忙不停地播放刹车闪现
			if (speedUpFrames % 30 == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_HOLDBACK);
			}
			speedUpFrames++;
			idleFrames = 0;
		} else {
			if (idleFrames % 10 == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_IDLE);
			}
			setLean(false);
			idleFrames++;
			speedUpFrames = 0;
		}

		// crashHandled makes this run once. The joint is destroyed once and its reference cleared,
		// the rider is thrown at (4, 5), and the level restarts 4 s later.
		if (crashed && !crashHandled) {
			crashHandled = true;
			// Disconnects the rider ragdoll, lets the world run for a few
			// seconds then resets the level.
			world.destroyJoint(ragdollJoint);
			ragdollJoint = null;

			riderBody.setLinearVelocity(4.0f, 5);
			gameLayer
					.runAction(CCSequence.actions(CCDelayTime.action(4),
							CCCallFuncN.action(this,
									"ccsrestart")));

		}
	}

	public void kill() {
		crash();
	}

	/**
	 * Repeated calls play the crash sounds only once. The pain sound is 7 or 8 (PAIN_1 or PAIN_2).
	 */
	public void crash() {
		if (!crashed) {
			crashed = true;
			SoundManager.getInstance().playSound(SoundManager.SOUND_MOTODEAD);
			SoundManager.getInstance().playSound((int) (Math.random() * 2.0)
					+ SoundManager.SOUND_PAIN_1);
		}
	
	}

	/**
	 * Invoked by name from CCCallFuncN, so it must stay public and keep its Object parameter.
	 */
	public void ccsrestart(Object sender) {

		AppConfig.gameCallbacks.restartGame();
	}

	/**
	 * Does nothing.
	 * 
	 * @param lean
	 *            True if the rider is trying to accelerate, otherwise false.
	 */
	public void setLean(boolean lean) {
	}

	public boolean isCrashed() {
		return crashed;
	}
	@Override
	public void onExit() {
		super.onExit();
	}
}
