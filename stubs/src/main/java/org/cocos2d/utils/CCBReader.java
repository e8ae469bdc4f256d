package org.cocos2d.utils;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.cocos2d.e.c;
import org.cocos2d.e.g;
import org.cocos2d.e.i;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the engine's layout reader. A .ccb layout is a JSON object: the root names its
 * layer "class"; every node may have "name" (the root's field it is put in), "pos": [x, y],
 * "visible" (true) and "children"; a child's "type" is "layer", "sprite" ("frame"), "menu"
 * ("touch", true) or "item" ("normal" and "selected" frames, and the root's "selector", called
 * with the item). The root enters only when its scene runs, after all of that.
 */
public class CCBReader {
	public static CCScene sceneWithNodeGraphFromFile(String file) {
		CCScene scene = CCScene.node();
		scene.addChild(nodeGraphFromFile(file));
		return scene;
	}

	public static g nodeGraphFromFile(String file) {
		try (InputStream in = c.e().open(file)) {
			JSONObject layout = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			g root = (g) Class.forName(layout.getString("class")).getConstructor().newInstance();
			build(root, root, layout);
			return root;
		} catch (Exception ex) {
			throw new IllegalArgumentException(file, ex);
		}
	}

	private static void build(g root, g node, JSONObject layout) throws Exception {
		JSONArray pos = layout.optJSONArray("pos");
		if (pos != null)
			node.setPosition((float) pos.getDouble(0), (float) pos.getDouble(1));
		node.setVisible(layout.optBoolean("visible", true));
		if (node instanceof org.cocos2d.d.a)
			((org.cocos2d.d.a) node).setIsTouchEnabled(layout.optBoolean("touch", true));
		if (layout.has("name")) {
			Field field = root.getClass().getDeclaredField(layout.getString("name"));
			field.setAccessible(true);
			field.set(root, node);
		}
		JSONArray children = layout.optJSONArray("children");
		for (int n = 0; children != null && n < children.length(); n++) {
			JSONObject child = children.getJSONObject(n);
			String type = child.getString("type");
			g made = type.equals("sprite") ? i.a(child.getString("frame"), true)
					: type.equals("menu") ? org.cocos2d.d.a.a()
					: type.equals("item") ? org.cocos2d.d.e.a(i.a(child.getString("normal"), true),
							i.a(child.getString("selected"), true), root, child.getString("selector"))
					: new CCLayer();
			build(root, made, child);
			node.addChild(made);
		}
	}
}
