/*
 * Copies a JSON text bundle key by key into a new object, then lets callers add or replace entries
 * through chained put calls. JSON errors are printed and swallowed, so a failed entry is simply
 * absent.
 */
package com.lorberix.games.belote.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class BundleBuilder {

	public JSONObject bundle;

	/**
	 * Instances come only from copyOf, which always sets bundle to a non-null object.
	 */
	private BundleBuilder() {
		super();
	}

	/**
	 * A key whose copy throws JSONException is skipped and copying goes on. A null base throws.
	 */
	public static BundleBuilder copyOf(final JSONObject base) {
		final Iterator iterator =
				base.keySet().iterator();
		final BundleBuilder builder = new BundleBuilder();
		builder.bundle = new JSONObject();
		while (iterator.hasNext()) {
			try {
				final String key = (String) iterator.next();
				builder.bundle.put(key, base.get(key));
			} catch (final JSONException ex) {
				ex.printStackTrace();
			}
		}
		return builder;
	}

	/**
	 * An existing key is overwritten, and the method returns this so calls can be chained.
	 */
	public final BundleBuilder put(final String key, final Object value) {
		try {
			bundle.put(key, value);
		} catch (final JSONException ex) {
			ex.printStackTrace();
		}
		return this;
	}
}
