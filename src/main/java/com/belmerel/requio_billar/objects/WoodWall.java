/*
 * Builds one cushion of the table as a sprite cut from a 211 by 30 region of splash.png, paired
 * with a trapezoid physics body. Positions 0 and 1 are top, 2 right, 3 and 4 bottom, 5 left. The
 * constructor picks scales for the side or top/bottom case, places the body through initPosition
 * and then rotates it through rotateBody, which needs body already set. The width field, 30,
 * serves as the cushion thickness both in placement and in the shape.
 */
package com.belmerel.requio_billar.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.belmerel.genericlibrary.jbox2d.WorldMine;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class WoodWall extends CCSprite {

    /**
     * Physics body from WorldMine.getFourFacesBody; rotateBody reads and changes it.
     */
    Body body;
    /**
     * Cushion thickness in screen units; half of it, 15 by integer division, is each wall's offset
     * from the screen edge and half the shape's height.
     */
    int width = 30;
    int position;

    /**
     * The super call reads the static region constants declared at the end of the class; as
     * compile-time constants they are set before any construction.
     */
    public WoodWall(int position) {
        super("splash.png", CGRect.make(xBitmap, yBitmap, widthBitmap, heightBitmap));

        this.position = position;
        float scaleWall;

        float widthScreen = CCDirector.sharedDirector().winSize().getWidth(), heightScreen = CCDirector.sharedDirector().winSize().getHeight();

        float marginBetweenHoles = 105;

        // Side walls span 87% of the screen height along their length, since the body is turned
        // upright by rotateBody. Their thickness is 3.5% of the width times the aspect ratio: at
        // 800 by 480 with a 30 tall region, 28 / 30 × 1.67 ≈ 1.56.
        if (position == 5 || position == 2) {
            float xScale = heightScreen * 0.87f;
            scaleWall = xScale / getContentSize().getWidth();

            float yScale = CCDirector.sharedDirector().winSize().getWidth() * 0.035f / getContentSize().getHeight();
            yScale *= CCDirector.sharedDirector().winSize().getWidth() / CCDirector.sharedDirector().winSize().getHeight();

            // The trapezoid is 210 wide on top at y 15 and 154 wide at the bottom at y -15,
            // centred on the body origin; both branches use the same vertices, and only the two
            // scales differ.
            int xTopLeft = -(int) marginBetweenHoles, yTopLeft = 15;
            int xTopRight = (int) marginBetweenHoles, yTopRight = yTopLeft;
            int xBotRight = (int) marginBetweenHoles - 28, yBotRight = -width / 2;
            int xBotLeft = -(int) marginBetweenHoles + 28, yBotLeft = yBotRight;

            Vec2 topLeft = new Vec2(xTopLeft, yTopLeft);
            Vec2 topRight = new Vec2(xTopRight, yTopRight);
            Vec2 botRight = new Vec2(xBotRight, yBotRight);
            Vec2 botLeft = new Vec2(xBotLeft, yBotLeft);

            CGPoint positionBody = initPosition(position);

            this.body = WorldMine.getFourFacesBody(positionBody, topLeft, topRight, botRight, botLeft, 0, this, scaleWall, yScale);

            setScaleX(scaleWall);
            setScaleY(yScale);
        } else {
            scaleWall = scaleBody(position);

            // Top and bottom walls are 6.3% of the screen width thick: at width 800 with a 30 tall
            // region, 50.4 / 30 = 1.68.
            float yScale = CCDirector.sharedDirector().winSize().getWidth() * 0.063f / getContentSize().getHeight();


            int xTopLeft = -(int) marginBetweenHoles, yTopLeft = 15;
            int xTopRight = (int) marginBetweenHoles, yTopRight = yTopLeft;
            int xBotRight = (int) marginBetweenHoles - 28, yBotRight = -width / 2;
            int xBotLeft = -(int) marginBetweenHoles + 28, yBotLeft = yBotRight;

            Vec2 topLeft = new Vec2(xTopLeft, yTopLeft);
            Vec2 topRight = new Vec2(xTopRight, yTopRight);
            Vec2 botRight = new Vec2(xBotRight, yBotRight);
            Vec2 botLeft = new Vec2(xBotLeft, yBotLeft);

            CGPoint positionBody = initPosition(position);

            this.body = WorldMine.getFourFacesBody(positionBody, topLeft, topRight, botRight, botLeft, 0, this, scaleWall, yScale);

            setScaleX(scaleWall);
            setScaleY(yScale);
        }

        // Must follow body creation, because it rotates the body just built.
        rotateBody(position);
    }

    /**
     * Returns the centre of the wall for a position; positions outside 0 to 5 give (0, 0). At 800
     * by 480, position 1 gives (600, 465) and position 2 gives (785, 240).
     */
    private CGPoint initPosition(int position) {
        CGPoint point = null;

        float x = 0, y = 0;
        float widthScreen = CCDirector.sharedDirector().winSize().getWidth(), heightScreen = CCDirector.sharedDirector().winSize().getHeight();

        if (position == 0 || position == 4) {
            x = widthScreen / 4;
        } else if (position == 1 || position == 3) {
            x = widthScreen / 2 + widthScreen / 4;
        } else if (position == 2) {
            x = widthScreen - width / 2;
        } else if (position == 5) {
            x = width / 2;
        }

        if (position == 0 || position == 1) {
            y = heightScreen - width / 2;
        } else if (position == 2 || position == 5) {
            y = heightScreen / 2;
        } else if (position == 4 || position == 3) {
            y = width / 2;
        }

        point = CGPoint.ccp(x, y);

        return point;
    }

    /**
     * Fills half the screen width minus one and a half thicknesses, divided by the 211 wide
     * region: at width 800, (400 - 30 - 15) / 211 ≈ 1.68. The local width shadows the field, so
     * this.width is the 30 thickness; the constructor sets scaleX again with the same value.
     */
    private float scaleBody(int position) {
        float width = 211;
        float scaleWall;
        scaleWall = (CCDirector.sharedDirector().winSize().getWidth() / 2 - this.width - this.width / 2) / width;
        setScaleX(scaleWall);
        return scaleWall;
    }

    /**
     * Turns only the physics body and keeps its position: 0 and 1 stay at 0°, 2 becomes 270°, 3
     * and 4 become 180°, and 5 becomes 90°.
     */
    private void rotateBody(int position) {
        if (position == 2) {
            body.setXForm(body.getPosition(), (float) Math.toRadians(270));
        } else if (position == 3 || position == 4) {
            body.setXForm(body.getPosition(), (float) Math.toRadians(180));
        } else if (position == 5) {
            body.setXForm(body.getPosition(), (float) Math.toRadians(90));
        }
    }

    private static CCTexture2D getCCTexture2D(Vec2 topLeft, Vec2 topRight, Vec2 bottomRight, Vec2 bottomLeft) {
        CCTexture2D texture = new CCTexture2D();
        texture.initWithImage(createBitmap(topLeft, topRight, bottomRight, bottomLeft));
        return texture;
    }

    private static Bitmap createBitmap(Vec2 topLeft, Vec2 topRight, Vec2 bottomRight, Vec2 bottomLeft) {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(topLeft, topRight, bottomRight, bottomLeft) * 2, getHeight(topLeft, topRight, bottomRight, bottomLeft) * 2, Bitmap.Config.ARGB_8888);
        Log.d("WoodWall", "bitmap.getWidth() = " + bitmap.getWidth() + ", bitmap.getH() = " + bitmap.getHeight());
        drawBitmap(bitmap, topLeft, topRight, bottomRight, bottomLeft);
        return bitmap;
    }

    private static void drawBitmap(Bitmap bitmap, Vec2 topLeft, Vec2 topRight, Vec2 bottomRight, Vec2 bottomLeft) {
        Canvas canvas = new Canvas(bitmap);


        Paint paint = new Paint();
        paint.setColor(Color.argb(255, 255, 128, 64));
        paint.setStrokeWidth(5.0f);

        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, paint);
        canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, paint);
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, paint);
        canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, paint);
    }

    private static int getWidth(Vec2 topLeft, Vec2 topRight, Vec2 bottomRight, Vec2 bottomLeft) {
        float mayor = 0;
        float diferenciaTR_TL = absoluto(topRight.x - topLeft.x);
        float diferenciaTR_BL = absoluto(topRight.x - bottomLeft.x);
        float diferenciaTL_TR = absoluto(topLeft.x - topRight.x);
        float diferenciaTL_BR = absoluto(topLeft.x - bottomRight.x);

        mayor = Math.max(diferenciaTR_TL, diferenciaTR_BL);
        mayor = Math.max(mayor, diferenciaTL_TR);
        mayor = Math.max(mayor, diferenciaTL_BR);

        return (int) mayor;
    }

    private static int getHeight(Vec2 topLeft, Vec2 topRight, Vec2 bottomRight, Vec2 bottomLeft) {
        float mayor = 0;
        float diferenciaTR_BL = absoluto(topRight.y - bottomLeft.y);
        float diferenciaTR_BR = absoluto(topRight.y - bottomRight.y);
        float diferenciaTL_BR = absoluto(topLeft.y - bottomRight.y);
        float diferenciaTL_BL = absoluto(topLeft.y - bottomLeft.y);

        mayor = Math.max(diferenciaTR_BL, diferenciaTR_BR);
        mayor = Math.max(mayor, diferenciaTL_BR);
        mayor = Math.max(mayor, diferenciaTL_BL);

        return (int) mayor;
    }

    private static float absoluto(float numerico) {
        if (numerico < 0) {
            numerico *= -1;
        }
        return numerico;
    }

    //Si queremos cargar las paredes desde una imagen entonces tendremos que poner el alto y el ancho de la imagen
    static final int widthBitmap = 211, heightBitmap = 30;
    //y estas son las coordenadas de la subimagen a cargar
    static final int xBitmap = 0, yBitmap = 430;
}
