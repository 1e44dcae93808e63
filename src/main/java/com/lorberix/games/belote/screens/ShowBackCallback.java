package com.lorberix.games.belote.screens;

import a.a.h;

import com.lorberix.games.belote.cards.Card;

final class ShowBackCallback implements h {

  final GameTableScreen screen;

  final Card card;

  ShowBackCallback(GameTableScreen screen, Card card) {
    this.screen = screen;
    this.card = card;
  }


  /**
   * Shows the card's back whatever type is passed.
   */
  @Override public final void a(int type) {
    card.showBack();
  }
}
