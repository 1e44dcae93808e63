/*
 * A tween-engine callback that turns its card face up when the tween fires, whatever the event
 * type, and holds the game screen beside the card.
 */
package com.lorberix.games.belote.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.lorberix.games.belote.cards.Card;

final class ShowFaceCallback implements TweenCallback {

  final GameTableScreen screen;

  final Card card;

  ShowFaceCallback(GameTableScreen screen, Card card) {
    this.screen = screen;
    this.card = card;
  }


  /**
   * Shows the card's face whatever type is passed.
   */
  @Override public final void onEvent(int type, BaseTween<?> source) {
    card.showFace();
  }
}
