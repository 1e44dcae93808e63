/*
 * Click listener that hides the InfoTable it was built with whenever its actor is clicked,
 * wherever the click lands.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class HideClickListener extends ClickListener {
	final InfoTable infoTable;

	public HideClickListener(InfoTable table) {
		super();
		this.infoTable = table;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		infoTable.hide();
	}
}
