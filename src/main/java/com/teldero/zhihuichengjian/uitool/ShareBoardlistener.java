/*
 * Single-method callback that hands an implementer a platform object plus a name string.
 */
package com.teldero.zhihuichengjian.uitool;

public interface ShareBoardlistener {
	void onclick(SnsPlatform snsPlatform, String platform_name);
}
