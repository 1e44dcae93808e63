/*
 * Shows a network error dialog only if the status panel is not already visible, so repeated errors
 * do not reopen it. The texts are reset, then filled from the bundle, and the button returns to
 * the menu.
 */
package com.lorberix.games.belote.screens;

import com.lorberix.games.belote.dialog.ConfirmDialog;

final class NetworkErrorTask implements Runnable {

  final GameTableScreen screen;

  NetworkErrorTask(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void run() {

    if (!screen.statusPanel.isVisible()) {
      ConfirmDialog dialog = screen.statusPanel.resetTexts();
      dialog.text = screen.game.bundle.get("text_network_error_2");
      dialog.buttonText = screen.game.bundle.get("button_exit");

      dialog.action = new Runnable() {

        @Override public final void run() {
          screen.game.setScreen(screen.game.menuScreen);
        }
      };

      dialog.show();
    }
  }
}
