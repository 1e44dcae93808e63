/*
 * Owns the socket.io connection to the game server and hands incoming game commands out one at a
 * time. Each "gameCommands" event carries a JSON array that is queued as Message objects. A
 * command is passed to the CommandListener and waiting is set, so nothing more is dispatched until
 * advance() is called. A "wait" command instead pauses for its time in milliseconds and resumes
 * through a libGDX Timer. Connection errors, timeouts and disconnects go to the optional
 * ConnectionListener, and emit sends events to the server.
 */
package com.lorberix.games.belote.core;

import com.badlogic.gdx.utils.Timer;
import com.lorberix.games.belote.cards.Message;
import com.lorberix.games.belote.listeners.CommandListener;
import com.lorberix.games.belote.listeners.ConnectionListener;

import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ServerConnection {

    private CommandListener commandHandler;
    public ConnectionListener listener;
    /**
     * Commands received but not yet dispatched, in arrival order.
     */
    Queue queue = new LinkedList();
    /**
     * True while a dispatched command or a wait is in progress; while it is set, new events only
     * enqueue.
     */
    public AtomicBoolean waiting = new AtomicBoolean(false);
    public io.socket.client.Socket socket;

    public ServerConnection(CommandListener commandHandler) {
        this.commandHandler = commandHandler;

        // Set log levels.
        Logger.getLogger(io.socket.client.Socket.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(io.socket.engineio.client.Socket.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(io.socket.client.Manager.class.getName()).setLevel(Level.FINEST);

        try {
            io.socket.client.IO.Options options = new io.socket.client.IO.Options();

            // With reconnection off, the socket makes no retry after a disconnect; the listener is
            // only told.
            options.reconnection = false;
            options.forceNew = true;

            socket = io.socket.client.IO.socket("http://server.example:4777/api/v1", options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        socket.on("connect_error", new io.socket.emitter.Emitter.Listener() {
            public final void call(Object... args) {
                if (listener != null) listener.onDisconnect();
            }
        }).on("connect_timeout", new io.socket.emitter.Emitter.Listener() {
            public final void call(Object... args) {
                if (listener != null) listener.onDisconnect();
            }
        }).on("connecting", new io.socket.emitter.Emitter.Listener() {
            public final void call(Object... args) {
            }
        }).on("connect", new io.socket.emitter.Emitter.Listener() {
            public final void call(Object... args) {
                if (listener != null) {
                    listener.onConnect();
                }
            }
        }).on("gameCommands", new io.socket.emitter.Emitter.Listener() {
            public final void call(Object... args) {
                // The payload is parsed from its string form. For example, an array of two objects
                // adds two messages, and only the first is dispatched right away if the queue was
                // idle.
                String str = args[0].toString();
                try {
                    org.json.JSONArray array = new org.json.JSONArray(str);

                    for (int i = 0; i < array.length(); i++) {
                        queue.offer(new Message(array.getJSONObject(i)));
                    }

                    // If a command is already being handled, the new ones stay queued until
                    // advance().
                    if ((!waiting.get())) {
                        processQueue();
                    }
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
        }).on("beloteServerError", new io.socket.emitter.Emitter.Listener() {
            public final void call(Object... args) {
                args[0].toString();
            }
        }).on("disconnect", new io.socket.emitter.Emitter.Listener() {
            public final void call(Object... args) {
                if (listener != null) listener.onDisconnect();
            }
        });

        socket.connect();
    }

    public final void emit(String event, org.json.JSONObject data) {
        this.socket.emit(event, data);
    }

    /**
     * Call this once the current command has been handled. It clears waiting and dispatches the
     * next queued command, returning false if the queue was empty.
     */
    public final boolean advance() {
        waiting.set(false);
        return processQueue();
    }

    /**
     * Takes the next command, if any, and sets waiting before dispatching, so a gameCommands event
     * arriving meanwhile does not start a second one. With an empty queue, waiting is left as it
     * was.
     */
    public final boolean processQueue() {
        final Message command = (Message) queue.poll();
        boolean hasCommand = command != null;
        if (hasCommand) {
            waiting.set(true);
            // A "wait" command pauses the queue for the given number of milliseconds.
            if (command.command.equalsIgnoreCase("wait")) {
                org.json.JSONObject data = command.data;
                try {
                    // Milliseconds become seconds for Timer.schedule, so a time of 1500 waits 1.5
                    // seconds.
                    float time = data.getInt("time") / 1000.0f;
                    waiting.set(true);

                    // When the timer fires it clears waiting and dispatches the next command
                    // itself, so a wait needs no advance() call.
                    Timer.schedule(new Timer.Task() {
                        public void run() {
                            waiting.set(false);
                            processQueue();
                        }
                    }, time);
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // The handler must call advance() when done, or the queue stays paused.
                commandHandler.onCommand(command);
            }
        }
        return hasCommand;
    }
}
