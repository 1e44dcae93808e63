/*
 * Lays out rows of text in a three-column dialog, one row per addRow call. Plain rows add labels
 * straight into the dialog's cells. Colored rows place their labels in a nested, orange-tinted
 * table that spans all three columns and is kept in rows. show then sizes each nested table's
 * cells to the dialog's own column widths, so colored rows line up with the plain ones.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

public final class TableDialog extends BaseDialog {

	/**
	 * Holds only the nested tables of colored rows, in the order they were added.
	 */
	public List rows;

	public TableDialog(final String title, final Skin skin) {
		super(title, skin);
		rows = new ArrayList();
	}

	/**
	 * A colored row needs at least three texts, because show reads cells 0, 1 and 2 of each nested
	 * table.
	 */
	public final void addRow(final boolean colored, final String... texts) {
		int align = Align.left;
		Table row = null;
		if (colored) {
			final Texture texture = new Texture("white.png");
			final TextureRegion region = new TextureRegion(texture);
			regions.add(region);
			final Sprite sprite = new Sprite(region);
			// Tinting the white texture with ORANGE gives a solid orange background.
			final SpriteDrawable drawable = new SpriteDrawable(sprite).tint(Color.ORANGE);
			row = new Table();
			row.setBackground(drawable);
			rows.add(row);
			// colspan(3) together with grow makes the nested table fill one full row of the
			// dialog.
			add(row).colspan(3).grow();
		}
		// The first cell is aligned left, the following ones centered.
		for (final String text : texts) {
			final Label label = new Label(text, skin);
			if (colored) {
				row.add(label).align(align);
			} else {
				add(label).align(align);
			}
			align = Align.center;
		}
		// Ends the dialog row so the next addRow starts on a new line.
		row();
	}

	public final void addRow(final String...
			texts) {
		addRow(false, texts);
	}

	@Override
	public final BaseDialog show() {
		super.show();
		setVisible(true);
		// Colored rows are nested tables, so their cells are sized to the dialog's columns.
		for (final Table table : (List<Table>) rows) {
			final float col1 = getColumnWidth(0);
			final float col2 = getColumnWidth(1);
			final float col3 = getColumnWidth(2);
			table.getCells().get(0).width(col1);
			table.getCells().get(1).width(col2);
			table.getCells().get(2).width(col3);
			((Label) table.getCells().get(1).getActor()).setAlignment(Align.center);
			((Label) table.getCells().get(2).getActor()).setAlignment(Align.center);
			// The nested table's width is the sum of the three columns, for example 200 + 80 + 80
			// = 360.
			table.setWidth(col1 + col2 + col3);
			table.invalidate();
			table.invalidateHierarchy();
		}
		return this;
	}
}
