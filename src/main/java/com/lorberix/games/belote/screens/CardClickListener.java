/*
 * Lets the local player play a card by clicking it. A click counts only while the screen's busy
 * flag is set and the card is not highlighted. The card is then moved to the table, and once it
 * lands it is sent to the server.
 */
package com.lorberix.games.belote.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorberix.games.belote.cards.Card;

final class CardClickListener extends ClickListener {

  final GameTableScreen screen;

  final Card card;

  CardClickListener(GameTableScreen screen, Card card) {
    this.screen = screen;
    this.card = card;
  }


  @Override public final void clicked(InputEvent event, float x, float y) {

    // busy is cleared before the move starts, so further clicks are ignored until requestPlay in
    // CommandTask sets busy again.
    if (this.screen.busy.get() && !this.card.highlighted) {
      this.screen.busy.set(false);

      GameTableScreen.moveToTable(this.screen, this.card, new Runnable() {
        @Override public final void run() {
          GameTableScreen.sendPlayedCard(CardClickListener.this.screen, CardClickListener.this.card);
        }
      });
    }
  }
}
