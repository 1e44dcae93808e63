/*
 * Checks UrlFetcher.fetch against the server that the harness starts on this machine. A success
 * passes the body to onUpdateMessage. An error status, a stopped server or an unknown host calls
 * onUpdate instead. Each case must produce exactly one callback.
 */
package com.lorberix.games.belote.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorberix.games.belote.listeners.StatusListener;
import com.lorberix.games.belote.screens.GameHarness;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class UrlFetcherTest {
    /**
     * Every answer the listener gets, the body or "failed" for onUpdate, once the first has come and
     * a moment has passed for any other.
     */
    static List<String> fetch(String url) throws Exception {
        List<String> answers = new CopyOnWriteArrayList<>();
        // Completed by whichever callback comes first, so the test never hangs for more than ten
        // seconds.
        CompletableFuture<Void> first = new CompletableFuture<>();
        UrlFetcher.fetch(url, new StatusListener() {
            public void onUpdate() {
                answers.add("failed");
                first.complete(null);
            }

            public void onUpdateMessage(String text) {
                answers.add(text);
                first.complete(null);
            }
        });
        first.get(10, TimeUnit.SECONDS);
        // The pause gives a second, unwanted callback time to arrive.
        GameHarness.sleep(0.2);
        return answers;
    }

    @Test
    void aSuccessHandsOnTheBody() throws Exception {
        GameHarness.get().serverUp(true);
        // The register reply carries a uuid whose text is 36 characters long, the usual string
        // form of a UUID.
        assertEquals(36, new JSONObject(fetch("http://game-server.example:4777/api/v1/register").get(0)).getString("uuid").length());
    }

    @Test
    void anErrorCodeOrNoServerReportsAFailureAndNothingElse() throws Exception {
        GameHarness.get().serverUp(true);
        // An unknown path gets an error status from the server.
        assertEquals(List.of("failed"), fetch("http://game-server.example:4777/api/v1/nothing"));
        GameHarness.get().serverUp(false);
        assertEquals(List.of("failed"), fetch("http://game-server.example:4777/api/v1/register"));
        assertEquals(List.of("failed"), fetch("http://unknown.example/"));
    }
}
