/*
 * Builds a level from a file picked by GameFlow.currentLevel and turns breakable parts into
 * effects when they are hit hard. onContact checks each part still in partList against the two
 * bodies of a contact. A hit above the threshold queues the part in pendingBursts. A weaker hit
 * plays a throttled sound. update drains that queue: it takes an effect from a pool of four,
 * places it at the part and removes the part. It then returns finished effects to the pool.
 * pendingBursts is the only hand-off between the contact handler and update.
 */
package org.pelvilia.game.monstertruck.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.cocos2d.c.a.l;
import org.cocos2d.e.m;
import org.cocos2d.f.g;
import org.cocos2d.j.f;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCTexture2D;
import org.pelvilia.game.monstertruck.common.AppConfig;
import org.pelvilia.game.monstertruck.manager.GameFlow;
import org.pelvilia.game.monstertruck.manager.SoundManager;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;

public class ImpactEffects extends BaseActor {
	private World world;
	private f worldBounds;
	private org.cocos2d.c.c level;
	private PhysicsGameLayer worldLayer;
	private int partCount = 0;
	// 空闲粒子池
	private LinkedList<g> pool;
	//正在播放的粒子
	private ArrayList<g> activeEffects;
	/**
	 * Holds the parts still standing in the level; spawnBursts removes each part after it breaks,
	 * so later contacts no longer test it.
	 */
	private ArrayList<l> partList;
	/**
	 * Filled by onContact and emptied by spawnBursts; a part hit twice before update runs appears
	 * twice here.
	 */
	private ArrayList<l> pendingBursts;

	/**
	 * Only its last element is compared; it grows by one each time the light-contact sound plays.
	 */
	private ArrayList<l> touchedParts;
	// last normal impulse of a contact
	private float lastImpulse = 0;
	/**
	 * Counts light part contacts, not frames; only its value modulo 5 is used.
	 */
	private int contactFrames = 0;

	public ImpactEffects(World world, PhysicsGameLayer layer) {
		this.activeEffects = new ArrayList<g>();
		this.partList = new ArrayList<l>();
		this.pendingBursts = new ArrayList<l>();
		this.touchedParts = new ArrayList<l>();
		this.pool = new LinkedList<g>();
		this.world = world;
		this.worldLayer = layer;
		setup(world, layer);
	}

	//载入关卡并初始化粒子池
	private void setup(World world, CCLayer layer) {
		level = new org.cocos2d.c.c();
		// draw physics if in debug mode
		if (AppConfig.debugDraw)
			level.a(true);
		level.a(levelFileName());
		level.a(world, layer);
		setWorldBounds(level.e());
		// Each pooled effect starts inactive and is attached to worldLayer once, so spawnBursts
		// only moves and restarts it.
		for (int i = 0; i < 4; i++) {
			CCTexture2D poolTexture = m.a().a(
					"lizi.png");
			g aPoolParticle = g
					.b("boomlizi.plist");
			aPoolParticle.a(poolTexture);
			aPoolParticle.b(1);
			setEffectActive(aPoolParticle, false);
			pool.add(aPoolParticle);
			worldLayer.addChild(aPoolParticle);
		}

		// partList is replaced by the loaded parts, and partCount mirrors its size.
		partList = level
				.a(org.cocos2d.c.d.NUMBER_OF_TAGS);
		// onContact sets this again from partList on every call, so this first value is not what
		// the loop uses.
		partCount = partList.size();
	}

	private void moveEffect(g effect, org.cocos2d.j.e pos) {
		if (effect != null)
			effect.setPosition(pos);
	}

	//游戏关卡场景
	private String levelFileName() {
		// A zero-based level becomes a one-based file number, for example currentLevel 0 gives
		// "mt01.plhs" and currentLevel 9 gives "mt010.plhs".
		return String.format("mt0%d.plhs", GameFlow.currentLevel + 1);
	}

	private void recycleFinishedEffects() {
		Iterator<g> i = activeEffects.iterator();
		// recycle particles that have finished
		while (i.hasNext()) {
			g effect = i.next();
			// b() is the same test setEffectActive uses for "already running", so entries with b()
			// false go back to the pool.
			if (!effect.b()) {
				i.remove();
				pool.add(effect);
			}
		}
	}

	//在被撞碎的部件处播放粒子特效,并移除该部件
	private void spawnBursts() {
		// Parts may only be removed while the world is not locked, that is, outside a physics
		// step. So contacts queue them and this runs from update. With all four effects playing,
		// the pool is empty and a part breaks without a burst.
		if (!world.isLocked() && pendingBursts.size() != 0) {
			for (int i = 0; i < pendingBursts.size(); i++) {
				l part = pendingBursts.get(i);
				org.cocos2d.j.e worldPos = part.getPosition();
				// poll returns null on an empty pool; moveEffect and setEffectActive both ignore
				// null, so the part is still removed below.
				g poolParticle = pool.poll();
				moveEffect(poolParticle, worldPos);
				if (poolParticle != null)
					activeEffects.add(poolParticle);
				setEffectActive(poolParticle, true);
				part.d();
				level.a(part);
				partList.remove(part);
			}
			// Clearing after the loop, not during it, keeps the indices in the loop valid.
			pendingBursts.clear();
		}
	}

	public f getWorldBounds() {
		return worldBounds;
	}

	@Override
	public void update(float dt) {
		super.update(dt);

		spawnBursts();
		recycleFinishedEffects();
	}

	public void onContact(Contact contact, ContactImpulse impulse) {
		// Refreshed on each call because spawnBursts shrinks partList between contacts.
		partCount = partList.size();
		for (int i = 0; i < partCount; i++) {
			l part = partList.get(i);
			Body partBody = part.c();
			if (partBody == null)
				continue;
			// is one fixture the body of this part?
			boolean bodyA = (contact.getFixtureA().getBody() == partBody)
					&& contact.getFixtureB().getBody().getFixtureList()
							.get(0).getFilterData().groupIndex == -2;
			boolean bodyB = (contact.getFixtureB().getBody() == partBody)
					&& contact.getFixtureA().getBody().getFixtureList()
							.get(0).getFilterData().groupIndex == -2;
			if (bodyA || bodyB) {
				lastImpulse = impulse.getNormalImpulses()[1];
				// Above 2.45 the part breaks. Math.random()*2.0 truncates to 0 or 1, giving
				// SOUND_DEAD_1 or SOUND_DEAD_2.
				if (lastImpulse > 2.45) {
					int type = (int) (Math.random() * 2.0);
					SoundManager.getInstance().playSound(SoundManager.SOUND_DEAD_1 + type);
					pendingBursts.add(part);
					lastImpulse = 0;
				} else {
					contactFrames++;
					// Sound plays on the very first light touch, then only when the part differs
					// from the last recorded one and contactFrames is a multiple of 5. For
					// example, with touchedParts [A], repeated hits on A stay silent, and a hit on
					// B sounds only when the count reaches 5, 10 and so on.
					if (touchedParts.size() == 0
							|| (part != touchedParts
									.get(touchedParts.size() - 1) && contactFrames % 5 == 0)) {
						touchedParts.add(part);
						SoundManager.getInstance().playSound(
								SoundManager.SOUND_DEAD_NONE);
					}
				}
			}
		}
	}

	/**
	 * Calls d() or c() only when b() disagrees with the wanted state, so repeated calls change
	 * nothing.
	 */
	public void setEffectActive(g effect, boolean isActive) {
		if (effect != null) {
			if (isActive) {
				if (!effect.b()) {
					effect.d();
				}
			} else {
				if (effect.b()) {
					effect.c();
				}
			}
		}
	}

	public void setWorldBounds(f worldBounds) {
		this.worldBounds = worldBounds;
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	@Override
	public void onExit() {
		super.onExit();
		level.a();

	}

}
