package com.lorberix.games.belote.screens;

import com.lorberix.games.belote.core.ServerConnection;
import com.lorberix.games.belote.listeners.StatusListener;

import e.a.a.c_2;
import e.a.a.d_2;

/**
 * Passes status events to the table screen; onUpdateMessage sets up the game state and connection
 * and then starts the game.
 */
final class GameStatusListener implements StatusListener {

  final GameTableScreen screen;

  GameStatusListener(GameTableScreen screen) {
    this.screen = screen;
  }


  @Override public final void onUpdate() {

    screen.refreshTable();
  }


  @Override public final void onUpdateMessage(String message) {
    try {
      // If d_2 throws c_2, no connection is made and the game does not start; the error is only
      // printed.
      screen.gameState = new d_2(message);
      screen.socket = new ServerConnection(screen);
      screen.socket.listener = screen;
      GameTableScreen.startGame(screen);
    } catch (c_2 e) {
      e.printStackTrace();
    }
  }
}
