/*
 * Click handler that takes the player from the game table back to the menu. It does not use the
 * event or the click coordinates.
 */
package com.lorberix.games.belote.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExitClickListener extends ClickListener {

  final GameTableScreen screen;

  ExitClickListener(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void clicked(InputEvent event, float x, float y) {

    // Plays the click, then switches to the menu screen.
    screen.game.playSound();
    screen.game.setScreen(screen.game.menuScreen);
  }
}
