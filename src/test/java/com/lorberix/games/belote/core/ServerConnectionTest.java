/*
 * Checks ServerConnection's command queue. Each gameCommands batch is parsed and queued, one
 * command at a time is handed to the handler, and advance moves on to the next. A wait command
 * pauses the queue for its time, or until advance when it has no time.
 */
package com.lorberix.games.belote.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorberix.games.belote.screens.GameHarness;
import io.socket.emitter.Emitter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServerConnectionTest {
    final GameHarness h = GameHarness.get();
    /**
     * The list is thread-safe because a timed wait ends on another thread.
     */
    final List<String> handled = new CopyOnWriteArrayList<>();
    final ServerConnection connection = new ServerConnection(message -> handled.add(message.command));
    /**
     * Calling the registered listener directly feeds batches in without a server.
     */
    final Emitter.Listener batch = connection.socket.listeners("gameCommands").get(0);

    @AfterEach
    void close() {
        connection.socket.disconnect();
    }

    @Test
    void aBatchRunsOneCommandAtATimeAndAWaitPausesForItsTime() {
        // An empty queue has nothing to process and is not waiting.
        assertFalse(connection.processQueue());
        assertFalse(connection.waiting.get());
        batch.call("[{command: first}, {command: wait, data: {time: 300}}, {command: second}]");
        assertEquals(List.of("first"), handled);
        assertTrue(connection.waiting.get());

        // advance starts the wait, which never reaches the handler.
        assertTrue(connection.advance());
        assertEquals(List.of("first"), handled);
        GameHarness.sleep(0.1);
        assertEquals(List.of("first"), handled);
        h.waitFor("the wait ends", 2, () -> handled.size() == 2);
        assertEquals(List.of("first", "second"), handled);
        // After second, the queue waits again until the next advance, which finds nothing and
        // clears waiting.
        assertTrue(connection.waiting.get());
        assertFalse(connection.advance());
        assertFalse(connection.waiting.get());
    }

    @Test
    void aBatchWaitsBehindTheCurrentCommandAndBadBatchesAreDropped() {
        batch.call("[{command: first}]");
        batch.call("[{command: second}]");
        // A batch that is not JSON is dropped without reaching the handler.
        batch.call("not json");
        assertEquals(List.of("first"), handled);
        assertTrue(connection.advance());
        assertEquals(List.of("first", "second"), handled);
    }

    @Test
    void aWaitWithoutATimeHoldsTheQueueUntilAdvance() {
        batch.call("[{command: wait, data: {}}, {command: after}]");
        GameHarness.sleep(0.3);
        assertTrue(handled.isEmpty());
        assertTrue(connection.waiting.get());
        // advance ends the untimed wait and runs the next command.
        connection.advance();
        assertEquals(List.of("after"), handled);
    }
}
