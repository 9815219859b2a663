package com.belmerel.requio_billar.objects;

import android.view.MotionEvent;

import com.gi.libraryutility.util.sound.Sound;
import com.belmerel.requio_billar.managers.GameManager;

import com.belmerel.requio_billar.main.R;
import org.cocos2d.nodes.CCDirector;
import org.jbox2d.common.Vec2;

/**
 * Applies finger flicks to the white ball; init must run before moveWhiteBall.
 */
public class UserFinger {

    static int prueba = 0;
    static float lastX, lastY;
    static long lastDownTime;
    static Ball whiteBall;

    public static void init(Ball whiteBall) {
        UserFinger.whiteBall = whiteBall;
    }

    public static void moveWhiteBall(MotionEvent event) {

        if (GameManager.isAllBallsSleeping()) {

            float height = CCDirector.sharedDirector().winSize().getHeight();
            // Touch y is flipped, since touch y grows downward while cocos2d y grows upward.
            float x = event.getX(), y = height - event.getY();

            if (event.getDownTime() == lastDownTime && whiteBall.getBoundingBox().contains(x, y)) {
                // The impulse is 10 times the finger's movement since the last event of the same
                // press, so it is applied only when the finger is over the ball.
                Vec2 vecImpulse = new Vec2((x - lastX) * 10, (y - lastY) * 10);
                Vec2 point = whiteBall.body.getPosition();
                whiteBall.body.applyImpulse(vecImpulse, point);

                Sound.play(R.raw.bola_blanca_primer_empuje, false);
            }

            // The last point and its press are updated even away from the ball, but only while
            // every ball is at rest.
            lastX = x;
            lastY = y;
            lastDownTime = event.getDownTime();
        }
    }
}
