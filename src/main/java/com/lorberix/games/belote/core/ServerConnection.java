package com.lorberix.games.belote.core;

import b.a.b.k$3;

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
    Queue queue = new LinkedList();
    /**
     * True while a command is in progress. processQueue sets it; advance clears it, and so does
     * the end of a wait timer.
     */
    public AtomicBoolean waiting = new AtomicBoolean(false);
    public b.a.b.k socket;

    public ServerConnection(CommandListener commandHandler) {
        this.commandHandler = commandHandler;

        // Set log levels.
        Logger.getLogger(b.a.b.k.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(b.a.d.a.c_2.class.getName()).setLevel(Level.FINEST);
        Logger.getLogger(b.a.b.d_2.class.getName()).setLevel(Level.FINEST);

        try {
            b.a.b.c_2 options = new b.a.b.c_2();

            options.a = false;
            options.c = true;

            socket = b.a.b.b_2.a("http://server.example:4777/api/v1", options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        socket.a("connect_error", new b.a.c.b_2() {
            public final void a(Object... objectArr) {
                // listener is public and may be unset; events that arrive before it is assigned
                // are dropped.
                if (listener != null) listener.onDisconnect();
            }
        }).a("connect_timeout", new b.a.c.b_2() {
            public final void a(Object... objectArr) {
                if (listener != null) listener.onDisconnect();
            }
        }).a("connecting", new b.a.c.b_2() {
            public final void a(Object... objectArr) {
            }
        }).a("connect", new b.a.c.b_2() {
            public final void a(Object... objectArr) {
                if (listener != null) {
                    listener.onConnect();
                }
            }
        }).a("gameCommands", new b.a.c.b_2() {
            public final void a(Object... objectArr) {
                String str = objectArr[0].toString();
                try {
                    e.a.a.b_2 array = new e.a.a.b_2(str);

                    // Every element of the batch is queued in order. Processing starts here only
                    // when nothing is in progress; otherwise the batch waits behind the current
                    // command.
                    for (int i = 0; i < array.a(); i++) {
                        queue.offer(new Message(array.b(i)));
                    }

                    if ((!waiting.get())) {
                        processQueue();
                    }
                } catch (e.a.a.c_2 e) {
                    e.printStackTrace();
                }
            }
        }).a("beloteServerError", new b.a.c.b_2() {
            public final void a(Object... objectArr) {
                objectArr[0].toString();
            }
        }).a("disconnect", new b.a.c.b_2() {
            public final void a(Object... objectArr) {
                if (listener != null) listener.onDisconnect();
            }
        });

        b.a.b.k socket = this.socket;
        b.a.i.a_2.a(new k$3(socket));
    }

    public final void emit(String event, e.a.a.d_2 data) {
        this.socket.a(event, data);
    }

    /**
     * Call this once a handled command is finished, to clear the pause and start the next command.
     */
    public final boolean advance() {
        waiting.set(false);
        return processQueue();
    }

    /**
     * Takes one command. On an empty queue it returns false and leaves waiting unchanged. A
     * handled command keeps waiting true until advance is called.
     */
    public final boolean processQueue() {
        final Message command = (Message) queue.poll();
        boolean hasCommand = command != null;
        if (hasCommand) {
            waiting.set(true);
            // A "wait" command pauses the queue for the given number of milliseconds.
            if (command.command.equalsIgnoreCase("wait")) {
                e.a.a.d_2 data = command.data;
                try {
                    // Timer.schedule takes seconds, so a time of 1500 becomes a 1.5 second delay.
                    // If the time cannot be read, waiting stays true until advance is called.
                    float time = data.d("time") / 1000.0f;
                    waiting.set(true);

                    Timer.schedule(new Timer.Task() {
                        public void run() {
                            waiting.set(false);
                            processQueue();
                        }
                    }, time);
                } catch (e.a.a.c_2 e) {
                    e.printStackTrace();
                }
            } else {
                commandHandler.onCommand(command);
            }
        }
        return hasCommand;
    }
}
