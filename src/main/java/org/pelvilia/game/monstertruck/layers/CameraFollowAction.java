/*
 * Runs as an action on the game layer, with PhysicsGameLayer passing it the bike's chassis node.
 * Each step, once frameTime has accumulated, it repositions the target layer from the followed
 * node's position plus an offset, scaled by scale. The offset is low while the node sits in the
 * lower part of the screen and at least half of size.b otherwise. When the target's x passes the
 * end threshold, it raises GameEvents.finish once and, after more than 100 further steps, asks
 * GameFlow to advance the level. Before that point, a target y above bounds.b.b makes the layer
 * crash the rider.
 */
package org.pelvilia.game.monstertruck.layers;

import org.cocos2d.actions.base.CCAction;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.util.events.GameEvents;

/**
 * Moves its target layer to follow a node (the bike's chassis), and advances the level once the
 * target has scrolled past the world's end.
 */
public class CameraFollowAction extends CCAction {

	protected static final float frameTime = (float) org.cocos2d.e.c.e().d();

	private float elapsed;

	private PhysicsGameLayer owner;

	private org.cocos2d.j.f bounds;
	float scale = 1;

	private org.cocos2d.j.e size;

	org.cocos2d.e.g followed;
	public org.cocos2d.j.e offset;
	public boolean reachedEnd;

	private int endCount;
	private int bounceCount;

	protected CameraFollowAction(PhysicsGameLayer game, org.cocos2d.j.f bounds, org.cocos2d.e.g node, float scale) {

		owner = game;
		this.bounds = bounds;
		followed = node;

		org.cocos2d.j.g size = org.cocos2d.e.c.e().f();
		this.size = org.cocos2d.j.e.a(size.a, size.b);

		// The starting offset uses 0.32 of size.a and 0.21 of size.b; step replaces it on its
		// first normal pass.
		offset = org.cocos2d.j.e.c(this.size.a * 0.32f, this.size.b * 0.21f);

		this.scale = scale;

		reachedEnd = false;
		endCount = 0;
		bounceCount = 0;
	}

	public static CameraFollowAction create(PhysicsGameLayer game, org.cocos2d.j.f bounds, org.cocos2d.e.g node, float scale) {

		return new CameraFollowAction(game, bounds, node, scale);
	}

	private void crashRider() {
		((PhysicsGameLayer) this.getTarget()).onCrash();
	}

	private void endGame() {
		GameFlow.getInstance().advanceLevel();
	}

	@Override
	public CameraFollowAction copy() {
		// The copy starts fresh: only the constructor arguments and the tag carry over, not
		// elapsed, endCount, bounceCount or reachedEnd.
		CameraFollowAction ret = new CameraFollowAction(this.owner, this.bounds, this.followed, this.scale);
		ret.setTag(this.getTag());
		return ret;
	}

	@Override
	public boolean isDone() {
		// Done as soon as the followed node is no longer running.
		return !followed.isRunning();
	}

	@Override
	public void step(float dt) {

		elapsed += dt;

		// elapsed is reset only in the normal-follow branch, so once the end is reached every
		// later step counts toward endCount.
		if (elapsed < frameTime) {
			return;
		}

		// The end test is x < -(bounds.b.a - 960); for example, bounds.b.a of 5000 means the
		// target's x must drop below -4040.
		if (target.getPosition().a < -1 * (bounds.b.a - 960)) {

			if (!reachedEnd) {

				reachedEnd = true;

				// reachedEnd makes finish fire only once, and PhysicsGameLayer reads it to ignore
				// rider contacts after the end.
				GameEvents.finish();
			}

			endCount++;

			// endGame runs on the 101st step after the end is first reached, and step returns
			// without moving the target.
			if (endCount > 100) {
				endGame();
				return;
			}

		} else {
			if (target.getPosition().b > bounds.b.b) {

				crashRider();
			}

			// Below 0.61 of size.b the smaller 0.11 vertical offset is used, and bounceCount
			// restarts from zero.
			if (followed.getPosition().b < 0.61F * size.b) {

				bounceCount = 0;
				offset = org.cocos2d.j.e.c(this.size.a * 0.32f, this.size.b * 0.11f);

				org.cocos2d.j.e newPos = org.cocos2d.j.e.a(org.cocos2d.j.e.c(offset, followed.getPosition()), scale);

				// While the followed node is low, y is pinned to -offset.b instead of tracking it.
				target.setPosition(newPos.a, -1 * offset.b);

			} else {

				bounceCount++;

				// Math.max keeps offsetY at least half of size.b; with size.b 480 the 0.2 term (96
				// plus 0.001 per step) only wins after bounceCount exceeds 144000.
				float offsetY = Math.max((this.size.b * 0.2f) + (0.001f * bounceCount), this.size.b * 0.5f);
				offset = org.cocos2d.j.e.c(this.size.a * 0.32f, offsetY);


				target.setPosition(org.cocos2d.j.e.a(org.cocos2d.j.e.c(offset, followed.getPosition()), scale));
			}

			elapsed = 0;
		}

	}

	@Override
	public void update(float dt) {

	}

	@Override
	public void stop() {
		target = null;
		super.stop();
	}
}
