package com.lorberix.games.belote.core;

import c.ab;
import c.ah;
import c.ai;
import c.ak;
import c.g;
import com.lorberix.games.belote.listeners.StatusListener;

import java.io.IOException;

public final class UrlFetcher {
	/**
	 * One client is shared by every fetch.
	 */
	private static final ab client = new ab();

	/**
	 * Results reach the listener only through the callbacks below.
	 */
	public static void fetch (final String url, final StatusListener listener) {
		// Build the request for the url
		final ah request = new ai().a(url).a();

		client.a(request).a(new g() {
			@Override
			public final void a(final IOException e) {
				e.printStackTrace();
				final String error = "Error message " + e.getMessage();
				listener.onUpdate();
			}

			@Override
			public final void a (final ak response) throws IOException {
				// Values from 200 to 299 count as success.
				if (!(response.c_3 >= 200 && response.c_3 < 300)) {
					final String error = "Unexpected code " + response;
					listener.onUpdate();
				}

				// Read the response body
				final String data = response.g.d();

				// Pass the body to the listener
				listener.onUpdateMessage(data);
			}
		});
	}
}
