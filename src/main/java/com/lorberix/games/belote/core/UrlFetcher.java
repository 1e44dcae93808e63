/*
 * Fetches a URL asynchronously and reports to a StatusListener: onUpdate on a network failure or a
 * non-2xx status, onUpdateMessage with the body text on success. OkHttp runs both callbacks on its
 * own background threads.
 */
package com.lorberix.games.belote.core;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.lorberix.games.belote.listeners.StatusListener;

import java.io.IOException;

public final class UrlFetcher {
	/**
	 * One client is shared by every fetch, so its connection pool and threads are reused.
	 */
	private static final OkHttpClient client = new OkHttpClient();

	public static void fetch (final String url, final StatusListener listener) {
		// Build the request for the url
		final Request request = new Request.Builder().url(url).build();

		client.newCall(request).enqueue(new Callback() {
			@Override
			public final void onFailure(final Call call, final IOException e) {
				e.printStackTrace();
				listener.onUpdate();
			}

			@Override
			public final void onResponse (final Call call, final Response response) throws IOException {
				// Only codes 200 to 299 count as success; for example, 404 or 500 calls onUpdate
				// and leaves the body unread.
				if (!(response.code() >= 200 && response.code() < 300)) {
					listener.onUpdate();
					return;
				}

				// Read the response body
				final String data = response.body().string();

				// Pass the body to the listener
				listener.onUpdateMessage(data);
			}
		});
	}
}
