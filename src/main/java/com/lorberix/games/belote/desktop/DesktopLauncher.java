/*
 * Builds an LWJGL3 window configuration titled Belote at 1280 by 720 and runs a new BeloteGame in
 * it until the window closes.
 */
package com.lorberix.games.belote.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorberix.games.belote.BeloteGame;

/** Starts the game in a landscape desktop window. */
public final class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Belote");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new BeloteGame(), config);
    }
}
