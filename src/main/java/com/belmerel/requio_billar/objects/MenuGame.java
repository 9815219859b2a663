/*
 * Shows one numbered marker sprite per player around the screen edges, drives a star particle
 * emitter that follows the current player, and animates markers and potted balls. initMenu must
 * run first, because it fills the shared static sprite list and emitter that playerActual,
 * ballInTheHole and moveNumberToFinalHole index by player number; freeMemory clears both.
 * ballInTheHole hands its work to a background thread that rechecks the list under the physics
 * world lock. Marker slots use the same edge numbering as WoodWall.initPosition: 0 and 1 top, 2
 * right, 3 and 4 bottom, 5 left, with 6 at mid-left.
 */
package com.belmerel.requio_billar.objects;

import android.util.Log;

import com.belmerel.genericlibrary.constants.CoordinaterScaler;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4F;

public class MenuGame {

    /**
     * Markers in player order, so index i belongs to player i; null before initMenu and after
     * freeMemory.
     */
    private static List<CCSprite> sprites;
    /**
     * Single emitter shared by all players; playerActual moves it only when it is non-null.
     */
    private static CCParticleSystem emitter;

    /**
     * Replaces the marker list with a new one, so markers from an earlier call are no longer
     * reachable through it.
     */
    public static void initMenu(int numberOfPlayers, CCLayer layer) {

        sprites = new ArrayList<CCSprite>();

        // x, y, ancho and alto select a 30 by 30 cell of menu_final.png; only x advances, so
        // player i takes the cell at x = 110 + 30i, e.g. player 2 uses x 170.
        int x = 110, y = 370, ancho = 30, alto = 30;

        // The emitter starts near the top-left corner, at 10% of the screen width and 98% of its
        // height, before any player is current.
        initParticles(CCDirector.sharedDirector().winSize().getWidth() * 0.10f, CCDirector.sharedDirector().winSize().getHeight() * 0.98f, layer);

        for (int i = 0; i < numberOfPlayers; i++) {

            CGRect rect = CGRect.make(x, y, ancho, alto);

            CCSprite spriteNumber = CCSprite.sprite("menu_final.png", rect);
            sprites.add(spriteNumber);

            // Scaling must come before positioning, because getNumberPosition reads the sprite's
            // scale.
            CoordinaterScaler.scaleMultiwindow(0.08f, spriteNumber);
            spriteNumber.setPosition(getNumberPosition(i, spriteNumber));
            // Z order 100 keeps markers above the emitter, which is added at 3.
            layer.addChild(spriteNumber, 100);
            x += ancho;
        }
    }

    /**
     * Creates a continuous star emitter with room for 20 particles at (x, y) and stores it in the
     * shared field that playerActual later moves.
     */
    public static void initParticles(float x, float y, CCLayer layer) {

        // particle system
        emitter = new CCQuadParticleSystem(20);
        // Z order 3 draws the stars under the markers at 100.
        layer.addChild(emitter, 3);

        emitter.setTexture(CCTextureCache.sharedTextureCache().addImage("stars_grayscale.png"));

        // duration
        emitter.setDuration(-1);

        // gravity
        emitter.setGravity(CGPoint.zero());

        // emitter mode
        emitter.setEmitterMode(0);

        // speed
        emitter.setSpeed(80);
        // Speed varies by 20 either way, so particles leave at 60 to 100 units per second.
        emitter.setSpeedVar(20);

        // radial
        emitter.setRadialAccel(-100);
        // Radial acceleration of about -100 pulls particles back toward the emitter, while the
        // small tangential term curls them around it.
        emitter.setRadialAccelVar(10);

        // tangential
        emitter.setTangentialAccel(10);
        emitter.setTangentialAccelVar(5);

        // angle
        emitter.setAngle(90);
        // A 360 degree variance around 90 lets particles leave in any direction.
        emitter.setAngleVar(360);

        // emitter position
        emitter.setPosition(CGPoint.ccp(x, y));
        // Zero position variance makes every particle spawn exactly at the emitter, so moving the
        // emitter moves the spawn point.
        emitter.setPosVar(CGPoint.zero());

        // life of particles
        emitter.setLife(10);
        // Lives of 5 to 15 seconds average 10; the emission rate below is 20 / 10 = 2 per second,
        // so about 20 particles are alive at once, matching the capacity.
        emitter.setLifeVar(5);

        // spin of particles
        emitter.setStartSpin(0);
        emitter.setStartSpinVar(90);
        emitter.setEndSpin(0);
        emitter.setEndSpinVar(90);

        // color of particles
        ccColor4F startColor = new ccColor4F(0.5f, 0.5f, 0.5f, 1.0f);
        emitter.setStartColor(startColor);

        // A variance equal to the start color spreads each RGB channel from 0 to 1.
        ccColor4F startColorVar = new ccColor4F(0.5f, 0.5f, 0.5f, 1.0f);
        emitter.setStartColorVar(startColorVar);

        ccColor4F endColor = new ccColor4F(0.1f, 0.1f, 0.1f, 0.2f);
        emitter.setEndColor(endColor);

        // End color is 0.1 plus or minus 0.1 per channel with alpha around 0.2, so particles dim
        // and fade as they age.
        ccColor4F endColorVar = new ccColor4F(0.1f, 0.1f, 0.1f, 0.2f);
        emitter.setEndColorVar(endColorVar);

        // size, in pixels
        emitter.setStartSize(20.0f);
        emitter.setStartSizeVar(20.0f);
        // An end size of -1 is cocos2d's setting for keeping each particle's start size, so sizes
        // stay between 0 and 40 for the whole life.
        emitter.setEndSize(-1);

        // emits per second
        emitter.setEmissionRate(emitter.getTotalParticles() / emitter.getLife());

        // additive
        emitter.setBlendAdditive(true);
    }

    /**
     * Maps marker slot i to a screen point; slots outside 0 to 6 fall through to (0, 0). x mostly
     * uses the unscaled content width while y mostly uses the scaled height: slot 0 with a 30 wide
     * cell at scale s gives x = 60 + 10s and y = screen height - 15s.
     */
    private static CGPoint getNumberPosition(int i, CCSprite spriteNumber) {
        float x = 0, y = 0;
        float scaleSprite = spriteNumber.getScale();

        if (i == 0 || i == 4) {
            x = spriteNumber.getContentSize().getWidth() * 2 + 10 * scaleSprite;
        } else if (i == 1 || i == 3) {
            x = (CCDirector.sharedDirector().winSize().getWidth() / 2) + spriteNumber.getContentSize().getWidth() * 2 + 10 * scaleSprite;
        } else if (i == 5 || i == 6) {
            x = spriteNumber.getContentSize().getWidth() / 2 + 3 * scaleSprite;
        } else if (i == 2) {
            x = CCDirector.sharedDirector().winSize().getWidth() - spriteNumber.getContentSize().getWidth() / 2 + 5 * scaleSprite;
        }

        if (i == 0 || i == 1) {
            y = CCDirector.sharedDirector().winSize().getHeight() - (spriteNumber.getContentSize().getHeight() * scaleSprite / 2);
        } else if (i == 2 || i == 5) {
            // Slots 2 and 5 sit about three marker heights below the top: with height 30 and scale
            // s, y = screen height - 85s.
            float nl = 3.0f;
            y = CCDirector.sharedDirector().winSize().getHeight() - (spriteNumber.getContentSize().getHeight() * nl - 5) * scaleSprite;
        } else if (i == 4 || i == 3) {
            // Bottom slots use the unscaled half height, 15 for a 30 tall cell.
            y = spriteNumber.getContentSize().getHeight() / 2;
        } else if (i == 6) {
            // Slot 6 sits one scaled marker height below the vertical middle.
            y = CCDirector.sharedDirector().winSize().getHeight() / 2 - spriteNumber.getContentSize().getHeight() * scaleSprite;
        }

        return CGPoint.ccp(x, y);
    }

    /**
     * Highlights the player whose turn it is; indexes at or past the marker count are ignored, but
     * the list must exist, so initMenu must have run and freeMemory not since.
     */
    public static void playerActual(int numberOfPlayerActual) {
        if (numberOfPlayerActual < sprites.size()) {
            CCSprite spriteActual = sprites.get(numberOfPlayerActual);

            if (emitter != null) {

                float timeToAction = 2.0f;

                // The emitter glides for 2 seconds to where the marker stood when this call ran,
                // not to where its animation then carries it.
                CCAction action = CCMoveTo.action(timeToAction, spriteActual.getPosition());
                emitter.runAction(action);
            }

            //action scale
            CCFiniteTimeAction action1 = CCScaleBy.action(1.0f, 2.0f);
            // Scaling by 2 and then by 0.5 returns the marker to its starting scale after 2
            // seconds.
            CCFiniteTimeAction action2 = CCScaleBy.action(1.0f, 0.5f);
            spriteActual.runAction(CCSequence.actions(action1, action2));


            // The position is captured before the move so the second step can bring the marker
            // back; the scale and move sequences run at the same time, each lasting 2 seconds.
            float x = spriteActual.getPosition().x;
            float y = spriteActual.getPosition().y;

            //action move
            action1 = CCMoveTo.action(1.0f, CGPoint.ccp(CCDirector.sharedDirector().winSize().getWidth() / 2, CCDirector.sharedDirector().winSize().getHeight() / 2));
            action2 = CCMoveTo.action(1.0f, CGPoint.ccp(x, y));
            spriteActual.runAction(CCSequence.actions(action1, action2));


        }
    }

    /**
     * Returns at once; the ball is placed by a separate thread about 1.5 seconds later, so callers
     * cannot assume it has already moved.
     */
    public static void ballInTheHole(int numberOfPlayerActual, Ball ball, int numberOfEarnedBalls) {
        new ThreadBallInTheHole(numberOfPlayerActual, ball, numberOfEarnedBalls).start();
    }

    /**
     * One-shot thread holding the arguments of a single ballInTheHole call.
     */
    public static class ThreadBallInTheHole extends Thread {

        int numberOfPlayerActual;
        Ball ball;
        int numberOfEarnedBalls;

        public ThreadBallInTheHole(int numberOfPlayerActual, Ball ball, int numberOfEarnedBalls) {
            this.numberOfPlayerActual = numberOfPlayerActual;
            this.ball = ball;
            this.numberOfEarnedBalls = numberOfEarnedBalls;
        }

        @Override
        public void run() {

            try {
                // If the sleep is interrupted, the stack trace is printed and the ball is moved at
                // once.
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Log.d("tag", "number of earned balls " + numberOfEarnedBalls);

            // The ball is changed under the lock of the world that the render thread steps, and
            // not at all once freeMemory has left no numbers.
            synchronized (ball.body.getWorld()) {
                // Reading the static field once into a local means the null check and the lookup
                // see the same list even if freeMemory runs meanwhile.
                List<CCSprite> sprites = MenuGame.sprites;
                if (sprites == null)
                    return;
                CCSprite spriteActual = sprites.get(numberOfPlayerActual);
                ball.body.setUserData(null);
                // Slots 0, 1, 3 and 4 line potted balls up to the right of the marker; e.g. a
                // marker at x 100 and 30 wide, a ball 20 wide and numberOfEarnedBalls 2 give x =
                // 100 + 20 + 40 = 160 at the marker's y.
                if (numberOfPlayerActual == 0 || numberOfPlayerActual == 1 || numberOfPlayerActual == 4 || numberOfPlayerActual == 3) {
                    ball.setPosition(spriteActual.getPosition().x + spriteActual.getContentSize().getWidth() / 1.5f + numberOfEarnedBalls * ball.getContentSize().width, spriteActual.getPosition().y);
                } else {
                    // Other slots start 2 units left of the marker and one marker height below it,
                    // moving one ball height further down per earned ball.
                    ball.setPosition(spriteActual.getPosition().x - 2.0f, spriteActual.getPosition().y - spriteActual.getContentSize().getHeight() - numberOfEarnedBalls * ball.getContentSize().height);
                }
            }

        }
    }

    /**
     * Sends the player's marker to the hole's corner or edge midpoint: holes 0 to 2 map to the top
     * edge and the rest to the bottom; 0 and 5 to the left, 1 and 4 to the centre, the others to
     * the right. The marker spins once for 1.5 s and then moves for 2 s, while it shrinks to half
     * scale over 3 s in parallel.
     */
    public static void moveNumberToFinalHole(Player player, Hole hole) {
        int position = hole.getPositionInt();
        // The player's position field is the index into the marker list.
        CCSprite ccsprite = sprites.get(player.getPosition());

        float y;
        if (position == 0 || position == 1 || position == 2) {
            y = CCDirector.sharedDirector().winSize().height - ccsprite.getContentSize().getHeight() / 2;
        } else {
            // Edge offsets use the unscaled content size, so a 30 tall cell is centred 15 units
            // from the edge whatever its final scale.
            y = ccsprite.getContentSize().getHeight() / 2;
        }

        float x;
        if (position == 0 || position == 5) {
            x = ccsprite.getContentSize().getWidth() / 2;
        } else if (position == 1 || position == 4) {
            x = CCDirector.sharedDirector().winSize().getWidth() / 2;
        } else {
            x = CCDirector.sharedDirector().winSize().getWidth() - ccsprite.getContentSize().getWidth() / 2;
        }

        CCFiniteTimeAction ccaction1 = CCRotateBy.action(1.5f, 360f);
        float Datosegs = 2.0f;
        CCFiniteTimeAction ccaction2 = CCMoveTo.action(Datosegs, CGPoint.ccp(x, y));
        ccsprite.runAction(CCSequence.actions(ccaction1, ccaction2));

        float segs = 3f;
        float sizeHole = 0.5f;
        ccsprite.runAction(CCScaleTo.action(segs, sizeHole));
    }

    /**
     * Drops both references; a pending ThreadBallInTheHole then finds no list and returns without
     * moving its ball, and the other marker methods need initMenu to run again first.
     */
    public static void freeMemory() {
        sprites = null;
        emitter = null;
    }
}
