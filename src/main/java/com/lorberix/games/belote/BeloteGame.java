/*
 * Sets up the game's shared services in create (the tween manager, the English string bundle and
 * three sounds), then builds the menu and table screens and shows the menu. Each frame, render
 * advances all running tweens by the frame time before the current screen draws. Screens and
 * dialogs reach these services through the public fields, so create must finish before any screen
 * uses them.
 */
package com.lorberix.games.belote;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.I18NBundle;
import com.lorberix.games.belote.cards.ActorAccessor;
import com.lorberix.games.belote.screens.GameTableScreen;
import com.lorberix.games.belote.screens.MainMenuScreen;
import com.lorberix.games.belote.util.Assets;

import java.util.Locale;

/**
 * The game: owns the tween manager, the texts, the sounds and both screens. It handles no key of
 * its own, so every input method passes the event on.
 */
public final class BeloteGame extends Game implements InputProcessor {
    public TweenManager tweenManager;
    public I18NBundle bundle;
    public Sound sound;
    public Sound cardSound;
    public Sound collectSound;
    public MainMenuScreen menuScreen;
    public GameTableScreen nextScreen;

    @Override
    public void create() {
        // The accessor is registered before any tween is made, so that Tween.to and Tween.set on
        // scene2d actors can read and write their values.
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        tweenManager = new TweenManager();
        bundle = I18NBundle.createBundle(Gdx.files.internal("strings"), Locale.ENGLISH);
        sound = Gdx.audio.newSound(Gdx.files.internal(Assets.soundFileName("click")));
        cardSound = Gdx.audio.newSound(Gdx.files.internal(Assets.soundFileName("card")));
        collectSound = Gdx.audio.newSound(Gdx.files.internal(Assets.soundFileName("collect")));
        // The screens are built after the bundle and sounds exist, and setScreen then calls the
        // menu's show, which reads the bundle.
        menuScreen = new MainMenuScreen(this);
        nextScreen = new GameTableScreen(this);
        setScreen(menuScreen);
    }

    @Override
    public void render() {
        // Tweens advance first so the screen draws this frame's animated values. The delta time is
        // in seconds, like the tween durations.
        tweenManager.update(Gdx.graphics.getDeltaTime());
        super.render();
    }

    public void playSound() {
        // The null check keeps a call made before create from failing.
        if (sound != null) {
            sound.play();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
