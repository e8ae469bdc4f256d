package org.cocos2d.c;

/** Stand-in for the level loader's tags; a level part names its tag in its "tag" key. */
public enum d {
	NUMBER_OF_TAGS
}
