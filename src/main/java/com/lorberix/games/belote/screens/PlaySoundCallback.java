package com.lorberix.games.belote.screens;

import a.a.h;

import com.lorberix.games.belote.BeloteGame;

final class PlaySoundCallback implements h {

  final GameTableScreen screen;

  PlaySoundCallback(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void a(int type) {
    BeloteGame game = screen.game;
    // sound may be null; then nothing plays and no error is raised.
    if (game.sound != null) {
      game.sound.play();
    }
  }
}
