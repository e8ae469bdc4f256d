package org.cocos2d.c;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.cocos2d.c.a.j;
import org.cocos2d.c.a.l;
import org.cocos2d.layers.CCLayer;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the engine's level loader. A .plhs level is a JSON object, lengths in points:
 * <pre>
 * {"world": [x, y, width, height], "sheet": "sprite sheet .plist",
 *  "parts": [{"name", "frame", "pos": [x, y], "box": [w, h] or "circle": radius,
 *             "dynamic": false, "density": 1, "friction": 0.5, "restitution": 0, "group": 0, "tag"}],
 *  "joints": [{"name", "type": "revolute" or "weld", "a", "b" (part names), "anchor": [x, y],
 *              "torque": the revolute motor's most torque}]}
 * </pre>
 */
public class c {
	private JSONObject level;
	private final LinkedHashMap<String, l> sprites = new LinkedHashMap<String, l>();
	private final HashMap<String, j> joints = new HashMap<String, j>();

	/** Debug drawing: the stand-in draws nothing. */
	public void a(boolean debugDraw) {
	}

	public void a(String file) {
		try (InputStream in = org.cocos2d.e.c.e().open(file)) {
			level = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception ex) {
			throw new IllegalArgumentException(file, ex);
		}
	}

	/** Builds the parts and joints in the world, with a sprite per part in the layer. */
	public void a(World world, CCLayer layer) {
		float ptm = org.cocos2d.c.a.k.a().ratio;
		org.cocos2d.e.k.a().a(level.optString("sheet"));
		JSONArray parts = level.optJSONArray("parts");
		for (int n = 0; n < parts.length(); n++) {
			JSONObject part = parts.optJSONObject(n);
			JSONArray pos = part.optJSONArray("pos");
			BodyDef def = new BodyDef();
			def.type = part.optBoolean("dynamic") ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody;
			def.position.set((float) pos.optDouble(0) / ptm, (float) pos.optDouble(1) / ptm);
			Body body = world.createBody(def);
			Shape shape;
			if (part.has("circle")) {
				shape = new CircleShape();
				shape.setRadius((float) part.optDouble("circle") / ptm);
			} else {
				JSONArray box = part.optJSONArray("box");
				shape = new PolygonShape();
				((PolygonShape) shape).setAsBox((float) box.optDouble(0) / 2 / ptm, (float) box.optDouble(1) / 2 / ptm);
			}
			FixtureDef fixture = new FixtureDef();
			fixture.shape = shape;
			fixture.density = (float) part.optDouble("density", 1);
			fixture.friction = (float) part.optDouble("friction", 0.5);
			fixture.restitution = (float) part.optDouble("restitution", 0);
			fixture.filter.groupIndex = (short) part.optInt("group");
			body.createFixture(fixture);
			shape.dispose();
			l sprite = new l(body, part.has("tag") ? d.valueOf(part.optString("tag")) : null);
			sprite.setDisplayFrame(org.cocos2d.e.k.a().c(part.optString("frame")));
			sprite.setPosition((float) pos.optDouble(0), (float) pos.optDouble(1));
			body.setUserData(sprite);
			layer.addChild(sprite);
			sprites.put(part.optString("name"), sprite);
		}
		JSONArray list = level.optJSONArray("joints");
		for (int n = 0; list != null && n < list.length(); n++) {
			JSONObject joint = list.optJSONObject(n);
			Body a = sprites.get(joint.optString("a")).c(), b = sprites.get(joint.optString("b")).c();
			JSONArray at = joint.optJSONArray("anchor");
			Vector2 anchor = new Vector2((float) at.optDouble(0) / ptm, (float) at.optDouble(1) / ptm);
			JointDef def;
			if ("weld".equals(joint.optString("type"))) {
				WeldJointDef weld = new WeldJointDef();
				weld.initialize(a, b, anchor);
				def = weld;
			} else {
				RevoluteJointDef revolute = new RevoluteJointDef();
				revolute.initialize(a, b, anchor);
				revolute.maxMotorTorque = (float) joint.optDouble("torque", 0);
				def = revolute;
			}
			joints.put(joint.optString("name"), new j(world.createJoint(def)));
		}
	}

	/** The world rect. */
	public org.cocos2d.j.f e() {
		JSONArray rect = level.optJSONArray("world");
		return new org.cocos2d.j.f(org.cocos2d.j.e.c((float) rect.optDouble(0), (float) rect.optDouble(1)),
				new org.cocos2d.j.g((float) rect.optDouble(2), (float) rect.optDouble(3)));
	}

	/** The parts with that tag. */
	public ArrayList<l> a(d tag) {
		ArrayList<l> tagged = new ArrayList<l>();
		for (l sprite : sprites.values())
			if (sprite.tag == tag)
				tagged.add(sprite);
		return tagged;
	}

	public l b(String name) {
		return sprites.get(name);
	}

	public j c(String name) {
		return joints.get(name);
	}

	/** Removes a part's sprite. */
	public void a(l sprite) {
		sprites.values().remove(sprite);
		sprite.removeFromParentAndCleanup(true);
	}

	/**
	 * Releases the level: destroys the bodies that remain and removes the sprites. Joints are not
	 * destroyed here, since Box2D destroys a body's joints with it.
	 */
	public void a() {
		for (l sprite : sprites.values()) {
			sprite.d();
			sprite.removeFromParentAndCleanup(true);
		}
		sprites.clear();
		joints.clear();
	}
}
