package com.lorberix.games.belote.screens;

import com.lorberix.games.belote.core.ServerConnection;
import com.lorberix.games.belote.listeners.StatusListener;

import org.json.JSONException;
import org.json.JSONObject;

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
      // If JSONObject throws JSONException, no connection is made and the game does not start; the error is only
      // printed.
      screen.gameState = new JSONObject(message);
      screen.socket = new ServerConnection(screen);
      screen.socket.listener = screen;
      GameTableScreen.startGame(screen);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
