/*
 * Callbacks for a status refresh and for a new status text.
 */
package com.lorberix.games.belote.listeners;

public interface StatusListener {
    void onUpdate();

    void onUpdateMessage(String text);
}
