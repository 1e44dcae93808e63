/*
 * Receives each non-wait command that ServerConnection dispatches from its queue.
 */
package com.lorberix.games.belote.listeners;

import com.lorberix.games.belote.cards.Message;

public interface CommandListener {
    void onCommand(Message message);
}
