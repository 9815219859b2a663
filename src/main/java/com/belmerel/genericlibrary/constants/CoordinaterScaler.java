/*
 * Turns fractions of the screen into pixel sizes and positions for cocos2d layout. It reads the
 * size of the GL surface owned by the current activity, which must be a
 * MainActivityCocos2DGeneric. The size is read on every call, so results follow the surface if it
 * is resized.
 */
package com.belmerel.genericlibrary.constants;

import android.opengl.GLSurfaceView;

import com.gi.libraryutility.main.ActivityUtility;
import com.belmerel.genericlibrary.main.MainActivityCocos2DGeneric;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CoordinaterScaler {

    /**
     * Sets the scale so the node's height becomes that fraction of ActivityUtility's height; for
     * example, a height of 480, content of 120 and a fraction of 0.5 give 4 × 0.5 = 2.
     */
    public static void scaleMultiwindow(float percentageHeight, CCNode sprite) {
        float scale = ActivityUtility.getHeight() / (sprite.getContentSize().getHeight());
        scale *= percentageHeight;
        sprite.setScale(scale);
    }

    /**
     * For example, a surface 480 high with 0.25 gives 120.
     */
    public static float getPercentajeHeightInPixel(float percentage) {
        float pixels = getGLSurfaceView().getHeight() * percentage;
        return pixels;
    }

    public static float getPercentajeWidthInPixel(float percentage) {
        float pixels = getGLSurfaceView().getWidth() * percentage;
        return pixels;
    }

    public static CGPoint getPercentajeInPixel(float percentageW, float percentageH) {
        float pixelsW = getGLSurfaceView().getWidth() * percentageW;
        float pixelsH = getGLSurfaceView().getHeight() * percentageH;
        return CGPoint.ccp(pixelsW, pixelsH);
    }
    
    /**
     * Get percentaje for draw on pixels
     * @param sizeFontPercentaje Desired percentage
     * @return Size font calculated
     */
	public static int getPercentageSizeFont(float sizeFontPercentaje) {
		float sizeFontResult = getGLSurfaceView().getHeight() * sizeFontPercentaje;
		// The cast truncates: 480 × 0.051 = 24.48 becomes 24.
		return (int) sizeFontResult;
	}

    
    /**
     * Throws ClassCastException when the current activity is of another type.
     */
    private static GLSurfaceView getGLSurfaceView() {
        GLSurfaceView view = ((MainActivityCocos2DGeneric) ActivityUtility.getActivityActual()).getGLSurfaceView();
        
        return view;
    }

    
}
