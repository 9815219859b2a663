/*
 * Holds one player's score, ball colour, marker index and final hole, and applies the scoring
 * rules when the player pots a ball.
 */
package com.belmerel.requio_billar.objects;

import com.belmerel.requio_billar.constants.Constants;
import com.belmerel.requio_billar.managers.GameManager;

public class Player {

    /**
     * position indexes MenuGame's marker list; color stays Constants.NO_COLOR until a valid first
     * ball claims one.
     */
    int score, color, position;
    Hole finalHole;

    public Player(int position) {
        this.position = position;
        score = 0;
        color = Constants.NO_COLOR;
    }

    /**
     * Returns true when the ball counts for this player. A colourless player claims the ball's
     * colour and 40 points if it is not the black ball and no other player holds that colour;
     * otherwise a ball of the player's own colour earns 20, and any other ball costs 5 and returns
     * false.
     */
    public boolean oneBallEarned(Ball ball) {

        boolean b;

        //si es el primero que mete una bola
        if (color == Constants.NO_COLOR && ball.getPositionBall() != Constants.BLACK_BALL_POSITION && !GameManager.otherHasThisColor(ball.getColorBall())) {
            score += 40;
            color = ball.getColorBall();
            b = true;
        } else if (color == ball.getColorBall()) {
            score += 20;
            b = true;
        } else {
            score -= 5;
            b = false;
        }

        return b;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void incrementScore(int score) {
        this.score += score;
    }

    public Hole getFinalHole() {
        return finalHole;
    }

    public void setFinalHole(Hole finalHole) {
        this.finalHole = finalHole;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
