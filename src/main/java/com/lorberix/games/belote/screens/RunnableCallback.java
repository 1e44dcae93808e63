/*
 * Adapts a Runnable into a TweenCallback so a plain task can follow a tween. On any event it runs
 * the stored callback, and a null callback makes it do nothing.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class RunnableCallback implements TweenCallback {

  final GameTableScreen screen;

  final Runnable callback;

  RunnableCallback(GameTableScreen screen, Runnable callback) {
    this.screen = screen;
    this.callback = callback;
  }


  @Override public final void onEvent(int type, BaseTween<?> source) {

    if (this.callback != null) {
      callback.run();
    }
  }
}
