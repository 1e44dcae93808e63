package com.lorberix.games.belote.screens;

import a.a.h;

final class RunnableCallback implements h {

  final GameTableScreen screen;

  final Runnable callback;

  RunnableCallback(GameTableScreen screen, Runnable callback) {
    this.screen = screen;
    this.callback = callback;
  }


  /**
   * The type is ignored; a null callback makes this do nothing.
   */
  @Override public final void a(int type) {

    if (this.callback != null) {
      callback.run();
    }
  }
}
