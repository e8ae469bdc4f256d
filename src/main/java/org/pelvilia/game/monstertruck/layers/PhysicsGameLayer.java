/*
 * Hosts the Box2D world for one ride. The constructor builds world bounds through ImpactEffects,
 * then the MotoBike, then the Rider, registers itself as contact listener and starts a
 * CameraFollowAction on itself. beginContact sets landed, detects rider crashes and records
 * rear-wheel contact in a static field. postSolve hands each impulse to ImpactEffects. Each tick
 * runs super.tick, then updates bike, rider and effects in that order. The public static fields
 * hold one value shared by every instance.
 */
package org.pelvilia.game.monstertruck.layers;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.cocos2d.layers.CCPhysicsLayer;
import org.pelvilia.game.monstertruck.manager.PrefsManager;
import org.pelvilia.game.monstertruck.actors.ImpactEffects;
import org.pelvilia.game.monstertruck.actors.MotoBike;
import org.pelvilia.game.monstertruck.actors.Rider;
import org.pelvilia.game.monstertruck.scenes.MainGameScene;

public class PhysicsGameLayer extends CCPhysicsLayer implements ContactListener {

    public static int tiltState = 0;

    public static int contactState = 0;

    public static int touchingGround = 0;

    public static int motorControl;

    private ImpactEffects impactEffects;

    private org.cocos2d.j.f worldBounds;

    private Rider rider;

    private MotoBike bike;

    private boolean stopped = false;

    public boolean landed = false;

    private CameraFollowAction cameraAction;

    private int lastOrientation = 0;

    public org.cocos2d.j.e focusPosition;

    /**
     * Order matters. createPhysics sets worldBounds, and the bike must exist before Rider and
     * the camera action. focusPosition keeps the camera's first offset object; later steps assign
     * new offsets to the camera without updating focusPosition.
     */
    private PhysicsGameLayer() {
        super(150.0f);

        org.cocos2d.c.a.k.a().a(150.0f);

        // Read once per layer; beginContact uses it to decide whether the first landing calls
        // setOrientation_(true).
        motorControl = (Integer) PrefsManager.getInstance().get("motor_conftrol", 0);

        createPhysics();

        createBike();

        createRider();

        world.setContactListener(this);

        startCameraAction();

        // This works only after startCameraAction, since cameraAction is null until then.
        focusPosition = cameraAction.offset;

    }

    private int orientationBucket(float degrees) {
        // Divides by 3, truncates toward zero and clamps to [-9, 9]; for example, 10 gives 3, 2.9
        // gives 0 and -40 gives -9.
        return Math.max(-9, Math.min((int) (degrees / 3), 9));
    }

    public static PhysicsGameLayer create() {

        return new PhysicsGameLayer();
    }

    private void createRider() {
        rider = new Rider(world, this, bike);
    }

    private void createBike() {

        bike = new MotoBike(world, this, null);
    }

    private void createPhysics() {

        impactEffects = new ImpactEffects(world, this);

        worldBounds = impactEffects.getWorldBounds();
    }

    public void startCameraAction() {

        stopped = false;

        cameraAction = CameraFollowAction.create(this, worldBounds, bike.getChassisNode(), getScaleX());
        runAction(cameraAction);

    }

    @Override
    public void beginContact(Contact contact) {

        if (contact != null) {

            // landed becomes true the first time the rear wheel touches anything. It is not reset
            // anywhere in this class.
            if (!landed && ((contact.getFixtureA().getBody() == bike.getRearWheel()) || (contact.getFixtureB().getBody() == bike.getRearWheel()))) {
                landed = true;
                if (motorControl == 0) {
                    setOrientation_(true);
                }
            }
            //check rider crash
            if (!rider.isCrashed()) {
                boolean dead = false;
                Body riderBody = rider.getRiderBody();
                if ((contact.getFixtureA().getBody() == riderBody) || (contact.getFixtureB().getBody() == riderBody)) {
                    dead = true;
                }
                if (dead && !cameraAction.reachedEnd)
                    onCrash();
            }

            // touchingGround reflects only the latest beginContact: a contact without the rear
            // wheel sets it to 0, and endContact never changes it.
            if ((contact.getFixtureA().getBody() == bike.getRearWheel()) || (contact.getFixtureB().getBody() == bike.getRearWheel())) {
                touchingGround = 1;
            } else {
                touchingGround = 0;
            }

        }

    }

    public void onCrash() {

        // Assumes the parent is a MainGameScene; CameraFollowAction also reaches this method
        // through its target.
        MainGameScene scene = (MainGameScene) getParent();
        scene.hudLayer.setVisible(false);
        rider.kill();
    }

    @Override
    public void endContact(Contact contact) {

    }

    public void stop() {
        // stopped makes TimerLayer's pause and restart handlers do nothing; startCameraAction
        // clears it again.
        stopped = true;
        stopAllActions();
    }

    @Override
    public void ccOrientionChanged(float angle) {
        // The angle is negated before bucketing. lastOrientation moves only on a change of two or
        // more buckets, so a one-bucket wobble is ignored. Buckets -1 to 1 set tiltState to 0. For
        // example, with last at 0, an angle of -7.5 gives bucket 2 and tiltState 2.
        int bucket = orientationBucket(-angle);

        int change = bucket - lastOrientation;

        if (change < -1 || change > 1) {

            lastOrientation = bucket;

            if (bucket > 1 || bucket < -1) {
                tiltState = bucket;
            } else {
                tiltState = 0;
            }
        }

    }

    @Override
    public void onEnter() {
        super.onEnter();

        setIsTouchEnabled(true);

        getCamera().setEye(0.0F, 0.0F, 100.0F);
    }

    @Override
    public void onExit() {
        super.onExit();

        rider.onExit();

        bike.onExit();

        getImpactEffects().onExit();
    }

    public boolean hasLanded() {
        return landed;
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

        impactEffects.onContact(contact, impulse);
    }

    public float getWorldWidth() {
        return worldBounds.b.a;
    }

    public ImpactEffects getImpactEffects() {
        return impactEffects;
    }

    /**
     * Returns the layer's own position, which CameraFollowAction rewrites each step, not the
     * focusPosition field.
     */
    public org.cocos2d.j.e getFocusPosition() {

        return getPosition();

    }

    public boolean isStopped() {
        return stopped;
    }

    @Override
    public synchronized void tick(float dt) {

        super.tick(dt);

        bike.update(dt);
        rider.update(dt);

        impactEffects.update(dt);

    }

}
