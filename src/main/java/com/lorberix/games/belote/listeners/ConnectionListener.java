/*
 * Callbacks for the socket connecting, and for a disconnect, connection error or timeout.
 */
package com.lorberix.games.belote.listeners;

public interface ConnectionListener {
    void onDisconnect();

    void onConnect();
}
