/*
 * Base layer whose constructor stores org.cocos2d.e.k.a() in cache, which subclasses such as
 * SelectIslandLayer then call.
 */
package org.pelvilia.game.monstertruck.layers;

import org.cocos2d.layers.CCLayer;

public class CacheLayer extends CCLayer {
	protected org.cocos2d.e.k cache;
	
	public CacheLayer () {
		
		cache = org.cocos2d.e.k.a();
	}

}
