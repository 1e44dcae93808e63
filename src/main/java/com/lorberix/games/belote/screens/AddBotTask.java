/*
 * Adds a bot's seat to the table. run picks one of four avatar images at random, builds a
 * PlayerSeat with the stored name and position, and adds it to both the screen's seat list and its
 * bubble layer. It then marks the dealer's seat as active again.
 */
package com.lorberix.games.belote.screens;

import com.badlogic.gdx.math.MathUtils;
import com.lorberix.games.belote.dialog.PlayerSeat;
import com.lorberix.games.belote.model.Position;

final class AddBotTask implements Runnable {

  final GameTableScreen screen;

  final String name;

  final Position position;

  AddBotTask(GameTableScreen screen, String name, Position position) {
    this.screen = screen;
    this.name = name;
    this.position = position;
  }


  @Override public final void run() {

    String[] potentialAvatars =
        new String[] { "avatarBot1.png", "avatarBot2.png", "avatarBot3.png", "avatarBot4.png" };

    // MathUtils.random(3) returns 0 to 3 inclusive, so any of the four avatars can be chosen.
    String avatar = potentialAvatars[MathUtils.random(3)];
    PlayerSeat seat = new PlayerSeat(avatar, this.name, this.position, screen.smallFont);
    screen.seats.add(seat);
    screen.bubbleLayer.addActor(seat);
    GameTableScreen.showActiveSeat(screen, screen.dealer);
  }
}
