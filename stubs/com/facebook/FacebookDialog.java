// Stand-in for Facebook's share SDK, which Maven Central does not serve: only what Cocos2dxFacebook calls.
package com.facebook;

public interface FacebookDialog<CONTENT> {
	void show(CONTENT content);
}
