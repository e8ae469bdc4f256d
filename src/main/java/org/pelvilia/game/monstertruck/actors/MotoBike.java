package org.pelvilia.game.monstertruck.actors;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import org.cocos2d.c.a.l;
import org.cocos2d.e.i;
import org.pelvilia.game.monstertruck.common.DebugLog;
import org.pelvilia.game.monstertruck.input.InputAction;
import org.pelvilia.game.monstertruck.layers.PhysicsGameLayer;

/**
 * Loads kadingmoto.plhs. The parts ceshen, luntai, luntai_1, gunzi and the joints backjoint and
 * frontjoint must exist in it.
 */
public class MotoBike extends BaseActor {

	private PhysicsGameLayer gameLayer;
	private l chassis;
	private Body rearWheel;
	private Body frontWheel;
	private RevoluteJoint rearJoint;
	private RevoluteJoint frontJoint;
	private float maxTorque;
	private float chassisMass;
	private float wheelSpeed;
	public org.cocos2d.c.c skeleton;

	/**
	 * Constructor.
	 * 
	 * @param aWorld
	 *            The Box2D world in which the bike body and wheel bodies are
	 *            constructed.
	 * @param aLayer
	 *            The layer to which any child components of the bike are
	 *            attached.
	 */
	public MotoBike(World aWorld, PhysicsGameLayer aLayer, org.cocos2d.j.e startPos) {
		skeleton = new org.cocos2d.c.c();
		gameLayer = aLayer;
		skeleton.a("kadingmoto.plhs");
		skeleton.a(aWorld, aLayer);
		chassis = skeleton.b("ceshen");
		rearWheel = skeleton.b("luntai").c();
		frontWheel = skeleton.b("luntai_1").c();
		rearJoint = (RevoluteJoint) skeleton.c("backjoint").a();
		frontJoint = (RevoluteJoint) skeleton.c("frontjoint").a();
		chassisMass = chassis.c().getMass();
		// applyTilt multiplies by chassisMass/maxTorque, so this 1.5 factor scales every tilt
		// impulse by 1/1.5.
		maxTorque = chassisMass * 1.5f;
		rearJoint.enableMotor(true);
		frontJoint.enableMotor(true);
		DebugLog.log("moto质量：",
				" cheshen   "
						+ skeleton.b("ceshen").c()
								.getMass()
						+ "  gunzi    "
						+ skeleton.b("gunzi").c()
								.getMass() + "    lunzi   "
						+ skeleton.b("luntai").c()
								.getMass());
	}

	private void applyTilt(float dt, int tiltState) {
		// Target rotation for this step: -0.3 per tilt unit per second, minus the current spin.
		// With tiltState 8, dt 1/60 and no spin, this gives -0.04.
		float rotation = -0.3f * tiltState * dt
				- getBody().getAngularVelocity() * dt;
		// rotation を-2π->2πの範囲に収める
		// cutting roughtion between -2πand 2π
		while (rotation > 2 * 3.14)
			rotation -= 2 * 3.14;
		while (rotation < -2 * 3.14)
			rotation += 2 * 3.14;
		// Continuing that example: -0.04/(1/60) = -2.4 × inertia, then /1.5 = -1.6 × inertia.
		float impulse = rotation / dt * getBody().getInertia();
		impulse = impulse * chassisMass / maxTorque;
		getBody().applyAngularImpulse(impulse, true);
	}

	public Body getBody() {
		return chassis.c();
	}

	/**
	 * Checks torque control, reads player input and acts on it, applying force
	 * to the appropriate Box2D objects.
	 * 
	 * @param dt
	 *            Time (in seconds) elapsed since last call.
	 */
	@Override
	public void update(float dt) {
		// Tilt is applied only while hasLanded() returns true. motorControl 0 uses tiltState, 1
		// uses contactState, and 2 uses the buttons at ±8.
		if (PhysicsGameLayer.motorControl == 0
				&& gameLayer.hasLanded()) {
			if (PhysicsGameLayer.tiltState == 0)
				getBody().applyTorque(0f, true);
			else
				applyTilt(dt, PhysicsGameLayer.tiltState);
		} else if (PhysicsGameLayer.motorControl == 1
				&& gameLayer.hasLanded()) {
			if (PhysicsGameLayer.contactState == 0)
				getBody().applyTorque(0f, true);
			else
				applyTilt(dt, PhysicsGameLayer.contactState);
		} else if (PhysicsGameLayer.motorControl == 2
				&& gameLayer.hasLanded()) {
			if (isPressed(InputAction.TiltBack))
				applyTilt(dt, -8);
			else if (isPressed(InputAction.TiltFore))
				applyTilt(dt, 8);
			else
				getBody().applyTorque(0f, true);
		}
		if (isPressed(InputAction.SpeedUp))
		{
			// Forward is negative spin. Above -12, the impulse aims 5 past -12; from rest that is
			// -17 × inertia. Between -12 and -30 it closes a quarter of the gap; at -20 that is
			// -2.5 × inertia. At -30 or faster no drive is added.
			wheelSpeed = rearWheel.getAngularVelocity();
			if (wheelSpeed > -12f) {
				float impulse = (-12f - wheelSpeed - 5f)
						* rearWheel.getInertia();
				
				rearWheel.applyAngularImpulse(impulse, true);
				frontWheel.applyAngularImpulse(impulse, true);
			} else
			if (wheelSpeed > -30f) 
			{
				float impulse = (-30f - wheelSpeed) / 4f
						* rearWheel.getInertia();
				
				rearWheel.applyAngularImpulse(impulse, true);
				frontWheel.applyAngularImpulse(impulse, true);
			}
			
			
		}else if(isPressed(InputAction.Brake)) {
			// Braking zeroes both wheels at once. Accelerate wins when both buttons are held.
			rearWheel.setAngularVelocity(0);
			frontWheel.setAngularVelocity(0);
		}

	}

	public Body getRearWheel() {
		return rearWheel;
	}

	public i getChassisNode() {
		return chassis;
	}
	@Override
	public void onExit() {
		// Frees the loaded bike model without calling the superclass.
		skeleton.a();
	}
}
