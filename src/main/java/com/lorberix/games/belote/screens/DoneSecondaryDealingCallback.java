package com.lorberix.games.belote.screens;

import a.a.h;

import com.lorberix.games.belote.util.BundleBuilder;

final class DoneSecondaryDealingCallback implements h {

  final GameTableScreen screen;

  DoneSecondaryDealingCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void a(int type) {

    // Sends doneSecondaryDealing without the initialDeal flag, then starts the secondary deal
    // locally.
    BundleBuilder builder =
        BundleBuilder.copyOf(this.screen.startMessage).put("type", "doneSecondaryDealing");
    this.screen.socket.emit("clientEvent", builder.bundle);
    GameTableScreen.startSecondaryDeal(screen);
  }
}
