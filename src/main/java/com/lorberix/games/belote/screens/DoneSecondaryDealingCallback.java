/*
 * Reports the end of the second deal animation and then enables play. It sends a clientEvent
 * copied from the start message with type doneSecondaryDealing. Only after that are click
 * listeners attached to the cards.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.lorberix.games.belote.util.BundleBuilder;

final class DoneSecondaryDealingCallback implements TweenCallback {

  final GameTableScreen screen;

  DoneSecondaryDealingCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void onEvent(int type, BaseTween<?> source) {

    BundleBuilder builder =
        BundleBuilder.copyOf(this.screen.startMessage).put("type", "doneSecondaryDealing");
    this.screen.socket.emit("clientEvent", builder.bundle);
    GameTableScreen.addCardListeners(screen);
  }
}
