/*
 * Tells the server that the initial deal animation has ended. When fired, for any event type, it
 * sends a clientEvent copied from the start message with type doneDealing and initialDeal set to
 * true.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.lorberix.games.belote.util.BundleBuilder;

final class DoneDealingCallback implements TweenCallback {

  final GameTableScreen screen;

  DoneDealingCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void onEvent(int type, BaseTween<?> source) {

    BundleBuilder builder =
        BundleBuilder.copyOf(this.screen.startMessage).put("type", "doneDealing");
    this.screen.socket.emit("clientEvent", builder.put("initialDeal", true).bundle);
  }
}
