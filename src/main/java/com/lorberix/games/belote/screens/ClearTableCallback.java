package com.lorberix.games.belote.screens;

import a.a.h;

import com.lorberix.games.belote.cards.Card;
import com.lorberix.games.belote.util.Assets;

final class ClearTableCallback implements h {

  final GameTableScreen screen;

  ClearTableCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void a(int type) {

    // Each face image is disposed before the list is cleared. The socket advances only after
    // playedCards is empty.
    for (Card card : this.screen.playedCards) {
      Assets.disposeImage(card.face);
    }

    this.screen.playedCards.clear();
    this.screen.socket.advance();
  }
}
