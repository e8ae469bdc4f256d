package org.cocos2d.e;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.cocos2d.opengl.CCTexture2D;

/**
 * Stand-in for the engine's sprite frame cache (CCSpriteFrameCache). A sheet is a plist whose
 * "frames" dict maps each frame name to a dict with "frame" = "{{x,y},{w,h}}", and whose
 * "metadata" dict names the "textureFileName".
 */
public class k {
	private static final k cache = new k();
	private final HashMap<String, j> frames = new HashMap<String, j>();
	private final HashMap<String, ArrayList<String>> sheets = new HashMap<String, ArrayList<String>>();

	public static k a() {
		return cache;
	}

	@SuppressWarnings("unchecked")
	public void a(String plist) {
		Map<String, Object> sheet = plist(plist);
		CCTexture2D texture = m.a().a((String) ((Map<String, Object>) sheet.get("metadata")).get("textureFileName"));
		ArrayList<String> names = new ArrayList<String>();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) sheet.get("frames")).entrySet()) {
			// Only the "frame" rect is read. The offset, rotation and trimmed source size that
			// cocos2d reads from the same dict are ignored.
			String[] n = ((String) ((Map<String, Object>) entry.getValue()).get("frame")).replaceAll("[{} ]", "").split(",");
			frames.put(entry.getKey(), new j(texture, new org.cocos2d.j.f(org.cocos2d.j.e.c(Float.parseFloat(n[0]), Float.parseFloat(n[1])),
					new org.cocos2d.j.g(Float.parseFloat(n[2]), Float.parseFloat(n[3])))));
			names.add(entry.getKey());
		}
		sheets.put(plist, names);
	}

	public void b(String plist) {
		ArrayList<String> names = sheets.remove(plist);
		if (names != null)
			frames.keySet().removeAll(names);
	}

	public j c(String name) {
		j frame = frames.get(name);
		// An unknown name throws here, unlike cocos2d, which logs and returns null.
		if (frame == null)
			throw new IllegalArgumentException("no sprite frame " + name);
		return frame;
	}

	/** Reads a plist asset: dicts become maps, reals and integers floats, the rest strings. */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> plist(String file) {
		try (InputStream in = c.e().open(file)) {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			return (Map<String, Object>) value(elements(root).get(0));
		} catch (Exception ex) {
			throw new IllegalArgumentException(file, ex);
		}
	}

	private static Object value(Element element) {
		switch (element.getTagName()) {
		case "dict":
			HashMap<String, Object> map = new HashMap<String, Object>();
			ArrayList<Element> items = elements(element);
			for (int n = 0; n + 1 < items.size(); n += 2)
				map.put(items.get(n).getTextContent(), value(items.get(n + 1)));
			return map;
		case "real":
		case "integer":
			return Float.valueOf(element.getTextContent().trim());
		default:
			return element.getTextContent();
		}
	}

	private static ArrayList<Element> elements(Element parent) {
		ArrayList<Element> list = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element)
				list.add((Element) node);
		return list;
	}
}
