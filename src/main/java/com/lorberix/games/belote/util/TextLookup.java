package com.lorberix.games.belote.util;

import e.a.a.c_2;
import e.a.a.d_2;

public final class TextLookup {

	/**
	 * Gives an empty string for a null bundle, an absent key or a thrown c_2.
	 */
	private static String getTextOrEmpty(final d_2 bundle, final String key) {
		String result = "";
		if (null != bundle && bundle.b(key)) {
			try {
				result = bundle.e(key);
			} catch (final c_2 ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	public static String getText(final d_2 bundle, final String key, final String defaultText) {
		final String result = getTextOrEmpty(bundle, key);
		// An empty result falls back to defaultText.
		return null != result && 0 != result.length() ? result : defaultText;
	}
}
