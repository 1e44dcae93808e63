package com.lorberix.games.belote.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class TextLookup {

	/**
	 * Gives an empty string for a null bundle, an absent key or a thrown JSONException.
	 */
	private static String getTextOrEmpty(final JSONObject bundle, final String key) {
		String result = "";
		if (null != bundle && bundle.has(key)) {
			try {
				result = bundle.getString(key);
			} catch (final JSONException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	public static String getText(final JSONObject bundle, final String key, final String defaultText) {
		final String result = getTextOrEmpty(bundle, key);
		// An empty result falls back to defaultText.
		return null != result && 0 != result.length() ? result : defaultText;
	}
}
