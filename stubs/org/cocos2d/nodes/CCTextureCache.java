// Stand-in for the cocos2d-android engine: loads images from the app's assets into textures, one per file.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache shared = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return shared;
	}

	// A missing or undecodable asset throws a RuntimeException.
	public synchronized CCTexture2D addImage(String file) {
		CCTexture2D t = textures.get(file);
		if (t != null)
			return t;
		Bitmap bitmap;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new RuntimeException("cannot load image " + file, e);
		}
		if (bitmap == null)
			throw new RuntimeException("cannot decode image " + file);
		t = new CCTexture2D();
		t.initWithImage(bitmap);
		textures.put(file, t);
		return t;
	}
}
