/*
 * Tween callback that starts the second round of dealing on the screen when fired. It does not
 * check the event type.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RefreshCallback implements TweenCallback {

  final GameTableScreen screen;

  RefreshCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void onEvent(int type, BaseTween<?> source) {
    GameTableScreen.dealSecondRound(screen);
  }
}
