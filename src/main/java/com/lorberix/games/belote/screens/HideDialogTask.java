/*
 * Hides the screen's status panel if it exists and is visible; otherwise it does nothing.
 */
package com.lorberix.games.belote.screens;

final class HideDialogTask implements Runnable {

  final GameTableScreen screen;

  HideDialogTask(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void run() {
    if (this.screen.statusPanel != null && this.screen.statusPanel.isVisible()) {
      this.screen.statusPanel.hide();
    }
  }
}
