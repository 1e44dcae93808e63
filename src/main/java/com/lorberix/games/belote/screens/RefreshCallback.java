package com.lorberix.games.belote.screens;

import a.a.h;

final class RefreshCallback implements h {

  final GameTableScreen screen;

  RefreshCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  /**
   * The type is ignored; every call updates the table layout again.
   */
  @Override public final void a(int type) {
    GameTableScreen.updateTableLayout(screen);
  }
}
