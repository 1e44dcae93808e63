/*
 * Runs at the end of the trick-clearing animation. It disposes the face image of every played
 * card, empties the played-card list and lets the socket advance. It acts on any event type.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.lorberix.games.belote.cards.Card;
import com.lorberix.games.belote.util.Assets;

final class ClearTableCallback implements TweenCallback {

  final GameTableScreen screen;

  ClearTableCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void onEvent(int type, BaseTween<?> source) {

    for (Card card : this.screen.playedCards) {
      Assets.disposeImage(card.face);
    }

    // The list is cleared only after the faces are disposed, so it never keeps cards whose images
    // are gone.
    this.screen.playedCards.clear();
    this.screen.socket.advance();
  }
}
