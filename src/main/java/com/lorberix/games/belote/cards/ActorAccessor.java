/*
 * Lets the Universal Tween Engine animate scene2d actors. The engine reads current values through
 * getValues and writes interpolated ones back through setValues, and the tween type chooses which
 * properties are used. Types 0, 1 and 2 cover x/y position, 8 covers rotation, 9 covers x/y scale
 * and 10 covers alpha. Type 3 covers the highlight progress of a PlayerSeat.
 */
package com.lorberix.games.belote.cards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorberix.games.belote.dialog.PlayerSeat;

public final class ActorAccessor implements aurelienribon.tweenengine.TweenAccessor {
    @Override
    public int getValues(Object target, int tweenType, float[] values) {
        Actor actor = (Actor) target;
        switch (tweenType) {
            case 0:
                values[0] = actor.getX();
                values[1] = actor.getY();
                return 2;
            case 1:
                values[0] = actor.getX();
                return 1;
            case 2:
                values[0] = actor.getY();
                return 1;
            case 3:
                // Type 3 works only on PlayerSeat actors; any other actor throws
                // ClassCastException here.
                values[0] = ((PlayerSeat) actor).highlightBox.progress;
                return 1;
            case 7:
                return 1;
            case 8:
                values[0] = actor.getRotation();
                return 1;
            case 9:
                values[0] = actor.getScaleX();
                values[1] = actor.getScaleY();
                return 2;
            case 10:
                values[0] = actor.getColor().a;
                return 1;
            // Unknown types fill nothing and report zero values.
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Object target, int tweenType, float[] values) {
        Actor actor = (Actor) target;
        switch (tweenType) {
            case 0:
                actor.setX(values[0]);
                actor.setY(values[1]);
                return;
            case 1:
                actor.setX(values[0]);
                return;
            case 2:
                actor.setY(values[0]);
                return;
            case 3:
                ((PlayerSeat) actor).setProgress(values[0]);
                return;
            case 7:
            case 8:
                actor.setRotation(values[0]);
                return;
            case 9:
                actor.setScale(values[0], values[1]);
                return;
            case 10:
                // Only alpha is animated; the current red, green and blue are kept.
                Color color = actor.getColor();
                actor.setColor(color.r, color.g, color.b, values[0]);
                return;
            default:
                return;
        }
    }
}
