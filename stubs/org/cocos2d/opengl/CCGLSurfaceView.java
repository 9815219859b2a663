// Stand-in for the cocos2d-android engine: the game's view; it renders nothing and hands touches to the director.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCDirector.sharedDirector().dispatchTouch(event);
		return true;
	}

	// No renderer is set, so GLSurfaceView has no GL thread: its surface callbacks must not run.
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
		finishDrawing.run();
	}
}
