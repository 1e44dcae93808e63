/*
 * Tween callback for a card moving to the table. When the move completes it has the screen
 * rearrange the hand and nudge the table cards around this card, then runs an optional follow-up,
 * such as the send step from CardClickListener.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.lorberix.games.belote.cards.Card;

final class CardLandedCallback implements TweenCallback {

  final GameTableScreen screen;

  final Card card;

  final Runnable callback;

  CardLandedCallback(GameTableScreen screen, Card card, Runnable callback) {
    this.screen = screen;
    this.card = card;
    this.callback = callback;
  }


  @Override public final void onEvent(int type, BaseTween<?> source) {

    // Only COMPLETE detaches and resets the card and then runs the callback. Any other type is
    // ignored.
    switch (type) {
      case TweenCallback.COMPLETE:
        GameTableScreen.rearrangeHand(this.screen, this.card);
        GameTableScreen.nudgeTableCards(this.screen, this.card);

        // A null follow-up is allowed, and then only the layout steps run.
        if (this.callback != null) {
          this.callback.run();
        }
        break;
    }
  }
}
