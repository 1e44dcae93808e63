/*
 * Dialog that lays out text as centered two-column rows of labels, with each addRow call appending
 * one row.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

public final class InfoTable extends BaseDialog {

	public List labels = new ArrayList<>();

	public InfoTable(String title, Skin skin) {
		super(title, skin);
	}

	// Adds a row made of the first two values.
	public final void addRow(String... values) {
		// Values past the second are ignored, and fewer than two throw before row() is reached.
		for (int i = 0; i < 2; i++) {
			String label = values[i];
			add(new Label(label, skin)).align(Align.center);
		}
		row();
	}

}
