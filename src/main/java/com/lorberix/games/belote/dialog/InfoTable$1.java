package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Hides the given InfoTable on every click it receives.
 */
public final class InfoTable$1 extends ClickListener {
	final InfoTable infoTable;

	public InfoTable$1(InfoTable table) {
		super();
		this.infoTable = table;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		infoTable.hide();
	}
}
