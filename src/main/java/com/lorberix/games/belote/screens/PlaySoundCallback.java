/*
 * Tween callback that plays the game's sound when fired, for any event type. If the game's sound
 * is null, nothing plays.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.lorberix.games.belote.BeloteGame;

final class PlaySoundCallback implements TweenCallback {

  final GameTableScreen screen;

  PlaySoundCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void onEvent(int type, BaseTween<?> source) {
    BeloteGame game = screen.game;
    if (game.sound != null) {
      game.sound.play();
    }
  }
}
