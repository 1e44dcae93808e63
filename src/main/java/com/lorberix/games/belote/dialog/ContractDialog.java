/*
 * Builds a bid picker for a belote contract and hides it once a choice is made. populate lays out
 * eight contract image buttons and a pass button, enables only those whose names appear in the
 * given list, and routes their clicks through one shared BidClickListener. setGame and withSkin
 * must run before populate, because the buttons read the game's text bundle and the skin. A click
 * reports the button name and calls hide, which starts two tweens on the game's tween manager;
 * release kills any that are still pending.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorberix.games.belote.BeloteGame;
import com.lorberix.games.belote.screens.GameTableScreen;
import com.lorberix.games.belote.util.Assets;

import java.util.List;

public final class ContractDialog extends BaseDialog {

	/**
	 * Set by withSkin and used by populate and createButton for labels and the pass button; the
	 * skin given to the constructor is not used for these.
	 */
	public Skin buttonSkin;

	private NinePatchDrawable backgroundPatch;

	/**
	 * Supplies the text bundle, click sound and tween manager, so it must be set before populate,
	 * hide or release.
	 */
	public BeloteGame beloteGame;

	/**
	 * A black texture tinted to half alpha, created in setupBackground; hide tweens it only when
	 * it is non-null.
	 */
	public Image backdrop;

	/**
	 * hide reads its stage height, so it must be assigned before any button is clicked.
	 */
	public GameTableScreen tableScreen;

	/**
	 * setupBackground runs here so the padding, patch and backdrop exist before the first
	 * populate.
	 */
	public ContractDialog(final String title, final Skin skin) {
		super(title, skin);
		setupBackground();
	}

	@Override
	public final BaseDialog withSkin(final Skin skin) {
		buttonSkin = skin;
		return this;
	}

	@Override
	public final BaseDialog setGame(final BeloteGame game) {
		beloteGame = game;
		return this;
	}

	/**
	 * types holds button names such as "spades" or "x2"; a null or empty list leaves all nine
	 * buttons disabled. For example, ["spades", "pass"] enables those two at full alpha and draws
	 * the other seven at alpha 0.2.
	 */
	public final ContractDialog populate(final List types, final ContractListener callback) {
		// Removes the previous buttons so a repeated populate does not stack extra rows.
		clearChildren();
		final BidClickListener clickListener = new BidClickListener(this, callback);

		final ImageButton btnHearts = this.createButton("button_hearts.png", beloteGame.bundle.get("term_hearts"));
		final ImageButton btnClubs = this.createButton("button_clubs.png", beloteGame.bundle.get("term_clubs"));
		final ImageButton btnSpades = this.createButton("button_spades.png", beloteGame.bundle.get("term_spades"));
		final ImageButton btnDiamonds = this.createButton("button_diamonds.png", beloteGame.bundle.get("term_diamonds"));
		// Swapping spaces for newlines wraps two-word terms onto two lines inside the 340-wide
		// button.
		final ImageButton btnAllTrumps = this.createButton("button_all_trumps.png", beloteGame.bundle.get("term_all_trumps").replace(' ', '\n'));
		final ImageButton btnNoTrumps = this.createButton("button_no_trumps.png", beloteGame.bundle.get("term_no_trumps").replace(' ', '\n'));
		final ImageButton btnX2 = this.createButton("button_x2.png", beloteGame.bundle.get("term_x2"));
		final ImageButton btnX4 = this.createButton("button_x4.png", beloteGame.bundle.get("term_x4"));

		final TextButton btnPass = new TextButton(beloteGame.bundle.get("term_pass"), buttonSkin);
		final TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
		textButtonStyle.font = buttonSkin.getFont("default-font");
		textButtonStyle.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		textButtonStyle.up = trackDrawable(Assets.loadRegion("bigButton.png"));
		textButtonStyle.down = trackDrawable(Assets.loadRegion("bigButtonPressed.png"));
		btnPass.setStyle(textButtonStyle);
		// The scale is set on the font object taken from the skin, so every other user of
		// "default-font" in that skin is also drawn at 1.3.
		btnPass.getStyle().font.getData().setScale(1.3F);

		// These names are both the keys matched against types and the strings passed to
		// ContractListener.onSelect.
		btnHearts.setName("hearts");
		btnClubs.setName("clubs");
		btnSpades.setName("spades");
		btnDiamonds.setName("diamonds");
		btnAllTrumps.setName("all-trumps");
		btnNoTrumps.setName("no-trumps");
		btnX2.setName("x2");
		btnX4.setName("x4");
		btnPass.setName("pass");

		final Button[] buttons = new Button[]{btnHearts, btnClubs, btnSpades,
				btnDiamonds, btnAllTrumps, btnNoTrumps, btnX2, btnX4, btnPass};

		// Only the offered contracts are clickable; the rest are dimmed.
		for (final Button button : buttons) {
			// Only enabled buttons get the listener, so disabled ones cannot reach the callback;
			// each populate creates new buttons, so listeners never pile up.
			if (null != types && types.contains(button.getName())) {
				button.addListener(clickListener);
				button.setDisabled(false);
				button.setColor(1F, 1F, 1F, 1F);
			} else {
				button.setDisabled(true);
				button.setColor(1F, 1F, 1F, 0.2F);
			}
		}

		// Two columns of 340: spades, hearts, diamonds and clubs on the left, and all trumps, no
		// trumps, x2 and x4 on the right, with pass spanning both columns below.
		add(btnSpades).width(340);
		add(btnAllTrumps).width(340);
		row();
		add(btnHearts).width(340);
		add(btnNoTrumps).width(340);
		row();
		add(btnDiamonds).width(340);
		add(btnX2).width(340);
		row();
		add(btnClubs).width(340);
		add(btnX4).width(340);
		row();
		add(btnPass).fill().colspan(2).center();
		// Overrides the bottom padding of 57 set in setupBackground.
		padBottom(50);
		return this;
	}

	@Override
	public final void setBackground(final NinePatchDrawable background) {
		backgroundPatch = background;
	}

	@Override
	public final void setupBackground() {
		// Turning this off keeps the dialog from being held inside the stage while hide moves it
		// past the stage height.
		this.setKeepWithinStage(false);
		// The patch borders are 53 left, 53 right, 50 top and 57 bottom; the padding below
		// matches, so the content sits inside the frame.
		final NinePatch patch = new NinePatch(Assets.loadTexture("backgroundDialog.png"), 53, 53, 50, 57);
		backgroundPatch = new NinePatchDrawable(patch);
		padLeft(53F);
		padRight(53F);
		padTop(50F);
		padBottom(57F);
		TextureRegionDrawable backdropDrawable = new TextureRegionDrawable(new TextureRegion(new Texture("black.png")));
		backdrop = new Image(trackDrawable(backdropDrawable));
		backdrop.setColor(0, 0, 0, 0.5f);
	}

	@Override
	protected final void drawBackground(final Batch batch, final float parentAlpha, final float x, final float y) {
		// The color is reset to opaque white and parentAlpha is not applied, so the patch is never
		// tinted or faded by earlier batch state.
		batch.setColor(1F, 1F, 1F, 1F);
		backgroundPatch.draw(batch, x, y, getWidth(), getHeight());
	}

	@Override
	public final void release() {
		super.release();
		beloteGame.tweenManager.killTarget(backdrop);
		beloteGame.tweenManager.killTarget(this);
	}

	/**
	 * Needs tableScreen to be set. Both tweens last 0.3 s, and each removes its actor when the
	 * listener gets COMPLETE.
	 */
	public final void hide() {
		if (null != backdrop) {
			final aurelienribon.tweenengine.Tween backtween = aurelienribon.tweenengine.Tween.to(backdrop, 10, 0.3f).target(0);
			backtween.ease(aurelienribon.tweenengine.equations.Quad.OUT);
			backtween.setCallback(new RemoveBackdropCallback(this));
			backtween.start(beloteGame.tweenManager);
		}

		// The target is the stage height plus the dialog height, for example 720 + 500 = 1220.
		final aurelienribon.tweenengine.Tween tween = aurelienribon.tweenengine.Tween.to(this, 2, 0.3f)
				.target(tableScreen.stage.getHeight() + getHeight());
		tween.ease(aurelienribon.tweenengine.equations.Quad.OUT);
		tween.setCallback(new RemoveDialogCallback(this));
		tween.start(beloteGame.tweenManager);
	}

	/**
	 * Builds an image button with the icon left-aligned and padded by 30, followed by a label
	 * padded by 20 that expands across the remaining width. The disabled style uses its own
	 * texture, and every call loads fresh textures through Assets.
	 */
	private ImageButton createButton(final String icon, final String text) {
		final Image btnIcon = new Image(Assets.loadRegion(icon));
		final ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle();
		imageButtonStyle.up = trackDrawable(Assets.loadRegion("buttonNormal.png"));
		imageButtonStyle.down = trackDrawable(Assets.loadRegion("buttonPressed.png"));
		imageButtonStyle.disabled = trackDrawable(Assets.loadRegion("buttonUnactive.png"));
		imageButtonStyle.imageUp = btnIcon.getDrawable();
		final ImageButton imgButton = new ImageButton(imageButtonStyle);
		imgButton.getImageCell().align(Align.left).padLeft(30);
		final Label label = new Label(text, buttonSkin);
		label.setFontScale(1.3F);
		// Linear filtering keeps the 1.3-scaled label text smooth.
		label.getStyle().font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		imgButton.add(label).align(Align.left).padLeft(20).expandX();
		return imgButton;
	}
}
