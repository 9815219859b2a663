// Stand-in for the cocos2d-android engine: a node that can take touches (and accelerometer events, never sent here).
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	public boolean isTouchEnabled_;
	public boolean isAccelerometerEnabled_;

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled_ = enabled;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
	}
}
