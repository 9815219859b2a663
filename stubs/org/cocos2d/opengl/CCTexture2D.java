// Stand-in for the cocos2d-android engine: a texture that keeps its bitmap (never uploaded to GL).
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class CCTexture2D {
	private Bitmap bitmap;

	public void initWithImage(Bitmap image) {
		bitmap = image;
	}
}
