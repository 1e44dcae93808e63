package com.lorberix.games.belote.screens;

import a.a.h;

import com.lorberix.games.belote.cards.Card;

final class CardLandedCallback implements h {

  final GameTableScreen screen;

  final Card card;

  final Runnable callback;

  CardLandedCallback(GameTableScreen screen, Card card, Runnable callback) {
    this.screen = screen;
    this.card = card;
    this.callback = callback;
  }


  @Override public final void a(int type) {

    // Only type 8 detaches and resets the card and then runs the callback. Any other type is
    // ignored.
    switch (type) {
      case 8:
        GameTableScreen.detachCard(this.screen, this.card);
        GameTableScreen.resetCard(this.screen, this.card);

        if (this.callback != null) {
          this.callback.run();
        }
        break;
    }
  }
}
