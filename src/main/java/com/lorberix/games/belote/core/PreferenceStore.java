/*
 * Single shared libGDX preferences handle; getUuid returns the saved UUID, or null if none is
 * stored.
 */
package com.lorberix.games.belote.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public enum PreferenceStore {
	INSTANCE;

	public Preferences preferences = Gdx.app.getPreferences("BotBelotePreferences");

	public final String getUuid () {
		return preferences.getString("UUID", null);
	}
}
