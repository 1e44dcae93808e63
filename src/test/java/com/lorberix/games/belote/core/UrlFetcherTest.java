package com.lorberix.games.belote.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorberix.games.belote.listeners.StatusListener;
import com.lorberix.games.belote.screens.GameHarness;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class UrlFetcherTest {
    /** Completes with the body, or with "failed" once onUpdate is called. */
    static String fetch(String url) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        UrlFetcher.fetch(url, new StatusListener() {
            public void onUpdate() {
                result.complete("failed");
            }

            public void onUpdateMessage(String text) {
                result.complete(text);
            }
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void aSuccessHandsOnTheBody() throws Exception {
        GameHarness.get().serverUp(true);
        assertEquals(36, new JSONObject(fetch("http://game-server.example:4777/api/v1/register")).getString("uuid").length());
    }

    @Test
    void anErrorCodeOrNoServerReportsAFailure() throws Exception {
        GameHarness.get().serverUp(true);
        assertEquals("failed", fetch("http://game-server.example:4777/api/v1/nothing"));
        GameHarness.get().serverUp(false);
        assertEquals("failed", fetch("http://game-server.example:4777/api/v1/register"));
        assertEquals("failed", fetch("http://unknown.example/"));
    }
}
