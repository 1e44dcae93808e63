/*
 * Score panel that shows two team scores and the current bid over a background texture. The
 * texture is picked by locale, with "en" for English and the "bg" variant for any other language.
 * Setters change labels and images in place: setBid maps a bid name to a suit icon or reveals the
 * x2 marker, and setBidder sets the bidder's name and a position icon.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorberix.games.belote.BeloteGame;
import com.lorberix.games.belote.model.Position;
import com.lorberix.games.belote.util.Assets;

/**
 * Table sized to its background texture: a 65-pixel header row of two empty cells, a 73-pixel
 * score row, then one cell spanning both columns with the suit, x2 marker, bidder name and
 * position icon.
 */
public final class ScoreBox extends Table {

	/**
	 * Half the background width, which each of the two columns takes.
	 */
	private float halfWidth;

	public Image suitImage;
	private Image doubleIcon;
	private Image positionIcon;

	private Label firstScoreLabel, secondScoreLabel, bidderLabel;

	public ScoreBox(Skin skin, BeloteGame game) {
		super(skin);
		String lang = game.bundle.getLocale().getLanguage();

		// A missing language falls back to English, and any language other than "en" maps to "bg",
		// so only two textures can be chosen.
		if (lang == null || lang.isEmpty()) {
			lang = "en";
		}
		lang = "en".equalsIgnoreCase(lang) ? "en" : "bg";

		Texture texture = Assets.loadTexture("scoreBox_" + lang + ".png");
		positionIcon = new Image(Assets.loadRegion("bottom_icon.png"));
		doubleIcon = new Image(Assets.loadRegion("suit_x2.png"));
		doubleIcon.setVisible(false);

		setSize(texture.getWidth(), texture.getHeight());

		setBackground(new TextureRegionDrawable(new TextureRegion(texture)));

		halfWidth = texture.getWidth() * .5f;

		suitImage = new Image();
		suitImage.setWidth(44);
		suitImage.setHeight(44);

		add("").width(halfWidth).height(65);
		add("").width(halfWidth).height(65);
		row();

		// The text is a placeholder built while the field is still null; setFirstScore(0) at the
		// end of the constructor replaces it.
		firstScoreLabel = new Label(String.valueOf(firstScoreLabel), getSkin());
		add(firstScoreLabel).expandX().height(73);
		secondScoreLabel = new Label(String.valueOf(secondScoreLabel), getSkin());
		add(secondScoreLabel).expandX().height(73);
		// The third row, which holds the bid, gets a 58-pixel height.
		row().height(58);

		Table bidTable = new Table();
		bidTable.setHeight(57);
		bidTable.add(suitImage).size(44, 44).align(Align.center);
		bidTable.add(doubleIcon);

		Table bidderTable = new Table();
		bidderLabel = new Label("", getSkin());
		bidderLabel.setFontScale(.8f, .8f);
		bidderTable.add(bidderLabel);
		bidderTable.add(positionIcon).padLeft(10);
		positionIcon.setVisible(false);

		bidTable.add(bidderTable).height(57);

		add(bidTable).colspan(2).align(Align.center).padBottom(4);
		setFirstScore(0);
		setSecondScore(0);
	}

	/**
	 * Disposes the texture behind the current suit drawable before swapping, so that drawable must
	 * be a TextureRegionDrawable or the cast throws; a null or empty name clears the suit and
	 * hides the x2 marker.
	 */
	private void setSuitDrawable(String suitName) {
		if (suitImage.getDrawable() != null) {
			((TextureRegionDrawable) suitImage.getDrawable()).getRegion().getTexture().dispose();
		}

		if (suitName != null && suitName.length() > 0) {
			suitImage.setDrawable(Assets.loadRegion(suitName));
		} else {
			suitImage.setDrawable(null);
			doubleIcon.setVisible(false);
		}
	}

	public final void setFirstScore(int score) {
		firstScoreLabel.setText(String.valueOf(score));
	}

	public final void setBid(String bid) {
		if (bid == null) {
			setSuitDrawable(null);
		} else {
			String result = "";
			// A bid name with no case leaves result empty, and setSuitDrawable then clears the
			// suit image.
			switch (bid) {
				case "clubs":
					result = "suit_clubs.png";
					break;
				case "hearts":
					result = "suit_hearts.png";
					break;
				case "spades":
					result = "suit_spades.png";
					break;
				case "diamonds":
					result = "suit_diamonds.png";
					break;
				case "all-trumps":
					result = "suit_all_trumps.png";
					break;
				case "no-trumps":
					result = "suit_no_trumps.png";
					break;
			}
			// "x2" only reveals the doubling marker and keeps the current suit; every other bid
			// replaces the suit image.
			if ("x2".equalsIgnoreCase(bid)) {
				doubleIcon.setVisible(true);
			} else {
				setSuitDrawable(result);
			}
		}

	}

	public final void setBidder(String text, Position p) {
		bidderLabel.setText(text);
		// The old icon goes to Assets.disposeImage before a new region is set.
		Assets.disposeImage(positionIcon);

		// BOTTOM and a null position both use the bottom icon, and the icon shows only when text
		// is non-empty.
		String icon = "bottom_icon.png";
		if (Position.LEFT == p) {
			icon = "left_icon.png";
		} else if (Position.RIGHT == p) {
			icon = "right_icon.png";
		} else if (Position.TOP == p) {
			icon = "top_icon.png";
		}
		positionIcon.setDrawable(Assets.loadRegion(icon));
		positionIcon.setVisible(text != null && text.length() > 0);
	}

	public final void setSecondScore(int score) {
		secondScoreLabel.setText(String.valueOf(score));
	}

}
