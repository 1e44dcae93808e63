/*
 * Seat widget for one player at the table: a 255x204 group that stacks an avatar, a frame, the
 * name and a status box. setActive swaps the plain box for a highlight box whose fill is driven by
 * setProgress, and setDealer toggles the dealer mark. On every draw the group moves itself to its
 * side of the screen using the current stage size, so it follows resizes without any layout pass.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.lorberix.games.belote.model.Position;
import com.lorberix.games.belote.util.Assets;

public final class PlayerSeat extends Group {

	private boolean active;
	private boolean dealer;
	public Position position;

	public Image avatar;
	public Image frame;
	public Image normalBox;
	public ProgressImage highlightBox;
	public Image dealerMark;

	public Label nameLabel;
	private Stage stage;

	public BitmapFont font;

	public PlayerSeat(String avatarFile, String name, Position position, BitmapFont font) {
		this.position = position;
		this.font = font;

		setWidth(255);
		setHeight(204);

		setSize(255, 204);

		frame = new Image(Assets.loadRegion("avatarFrame.png"));
		frame.setX(41);
		frame.setY(35);
		avatar = new Image(Assets.loadRegion(avatarFile));
		avatar.setPosition(58, 55);

		nameLabel = new Label(name, new LabelStyle(font, Color.WHITE));
		nameLabel.setWidth(255);
		nameLabel.setEllipsis(true);
		nameLabel.setPosition(0, 20);
		nameLabel.setWidth(255);
		nameLabel.setAlignment(Align.center);

		normalBox = new Image(Assets.loadRegion("boxNormal.png"));
		normalBox.setY(0);

		highlightBox = new ProgressImage(Assets.loadRegion("boxRedDark.png"), Assets.loadRegion("boxRed.png"));
		highlightBox.setVisible(false);
		highlightBox.setY(0);
		highlightBox.setSize(255, 79);

		dealerMark = new Image(Assets.loadRegion("dealermark.png"));
		dealerMark.setVisible(false);
		// Centers the mark within the 255-pixel width; for example, a 40-pixel mark lands at x =
		// 127.5 - 20 = 107.5.
		dealerMark.setPosition(255 * .5f - (dealerMark.getWidth() * .5f), 62);

		// Adding order sets drawing order: the avatar and dealer mark sit under the frame, and the
		// name label is drawn last, over the boxes.
		addActor(avatar);
		addActor(dealerMark);
		addActor(frame);
		addActor(normalBox);
		addActor(highlightBox);
		addActor(nameLabel);

		// The seat and its children take no touches, so hits fall through to the actors beneath.
		setTouchable(Touchable.disabled);
	}

	public final void setProgress(float progress) {
		// Clamps to the 0..100 percentage that ProgressImage uses; for example, 130 becomes 100
		// and -5 becomes 0.
		progress = Math.max(0, Math.min(100, progress));
		highlightBox.progress = progress;
	}

	public final void setDealer(boolean value) {
		this.dealer = value;
		dealerMark.setVisible(value);
	}

	public final void setActive(boolean value) {
		this.active = value;
		// Exactly one of the two boxes is visible at any time.
		highlightBox.setVisible(value);
		normalBox.setVisible(!value);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (position != null) {
			// The stage is fetched on the first draw and reused on later frames.
			if (stage == null) {
				stage = getStage();
			}
			float stageWidth = stage.getWidth();
			float stageHeight = stage.getHeight();

			float avatarWidth = getWidth();
			float avatarHeight = getHeight();

			switch (position) {
				case TOP:
					setPosition(stageWidth / 2f - avatarWidth / 2f, stageHeight - avatarHeight - 10f);
					break;
				case BOTTOM:
					// In landscape the bottom seat sits at a fifth of the width minus 60, so 1280
					// wide gives x = 196; in portrait it is centered.
					if (stageWidth > stageHeight) {
						setPosition(stageWidth / 5f - 60, 10);
					} else {
						setPosition(stageWidth / 2f - avatarWidth / 2f, 10);
					}
					break;
				case LEFT:
					setPosition(10, stageHeight / 2f - avatarHeight / 2f);
					break;
				case RIGHT:
					setPosition(stageWidth - avatarWidth - 10, stageHeight / 2f - avatarHeight / 2f);
					break;
			}
		}
		super.draw(batch, parentAlpha);
	}
}
