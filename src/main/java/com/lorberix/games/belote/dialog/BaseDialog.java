/*
 * Base for the game's scene2d dialogs. It draws a nine-patch background, tracks the drawables
 * created for dialog content so they can be freed together, and animates showing and hiding with
 * the tween engine. setGame must be called before show or dismiss, because both start tweens on
 * game.tweenManager and show also needs the current screen to be a MenuScreen. Subclasses register
 * drawables through trackDrawable and call clearResources before rebuilding their content. release
 * additionally disposes the skin and the background.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.lorberix.games.belote.BeloteGame;
import com.badlogic.gdx.utils.Align;
import com.lorberix.games.belote.screens.MenuScreen;
import com.lorberix.games.belote.util.Assets;

import java.util.ArrayList;
import java.util.List;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

public class BaseDialog extends Dialog
{
	/**
	 * Drawables registered through trackDrawable; clearResources disposes them and empties the
	 * list.
	 */
	private List<Drawable> drawables;
	/**
	 * Regions whose textures clearResources disposes. The field is package-visible, so classes in
	 * this package can add to it.
	 */
	List<TextureRegion> regions;
	public BeloteGame game;
	private NinePatchDrawable background;
	public Skin skin;
	/**
	 * When true and the stage is wider than it is tall, show places the dialog 20 px below the top
	 * edge instead of centring it vertically.
	 */
	private boolean topAligned;

	public BaseDialog(final String title, final Skin skin) {
        super(title, skin);
        this.drawables = new ArrayList<>();
        this.regions = new ArrayList<>();
        // Sets the nine-patch background and a padding that matches its borders before any content
        // is added.
        this.setupBackground();
    }

    /**
     * Returns its argument so a drawable can be registered inline while a style is being filled
     * in.
     */
    public final Drawable trackDrawable(final Drawable drawable) {
        this.drawables.add(drawable);
        return drawable;
    }

    public BaseDialog withSkin(final Skin skin) {
        this.skin = skin;
        return this;
    }

    public BaseDialog setGame(final BeloteGame game) {
        this.game = game;
        return this;
    }

    public void setBackground(final NinePatchDrawable ninePatchDrawable) {
        this.background = ninePatchDrawable;
    }

    /**
     * Shrinks the dialog's scale to zero over 0.4 s and runs a second tween on it over 0.2 s, both
     * in parallel around the centre origin. On completion it hides the dialog, removes it from the
     * stage and runs onHidden if given.
     */
    public final void dismiss(final Runnable onHidden) {
        this.setOrigin(Align.center);
        final Timeline timeline = Timeline.createParallel();
        final Tween scaleTween = Tween.to(this, 9, 0.4f).target(0.0f, 0.0f);
        scaleTween.ease(Quad.OUT);
        timeline.push(scaleTween);
        final Tween fadeTween = Tween.to(this, 10, 0.2f).target(0.0f, 0.0f);
        fadeTween.ease(Quad.OUT);
        timeline.push(fadeTween);
        timeline.setCallback(new TweenCallback() {
			public void onEvent(final int type, final BaseTween<?> source) {
				// Once the animation is over, remove the dialog and restore its scale and alpha
				if (TweenCallback.COMPLETE == type) {
					BaseDialog.this.setVisible(false);
					BaseDialog.this.remove();
					if (onHidden != null) {
						onHidden.run();
					}
					// Scale and alpha are restored after removal so the same instance can be shown
					// again. show resets only the scale, so without this reset a reshown dialog
					// would keep the alpha left by the dismiss tween.
					BaseDialog.this.setScale(1.0f, 1.0f);
					final Color color = BaseDialog.this.getColor();
					color.a = 1.0f;
					BaseDialog.this.setColor(color);
				}
			}
		});
        timeline.start(this.game.tweenManager);
    }

    /**
     * Returns null and shows nothing when no game has been set.
     */
    public BaseDialog show() {
        if (this.game == null) {
            return null;
        }
        // Assumes the current screen is a MenuScreen, and records this dialog as that screen's
        // dialog.
        final Stage stage = ((MenuScreen)this.game.getScreen()).stage;
        ((MenuScreen)this.game.getScreen()).dialog = this;
        // pack runs first so that width and height are known for centring. For example, a stage
        // 800 wide and a dialog 400 wide give x = 400 − 200 = 200.
        this.pack();
        this.setOrigin(Align.center);
        this.setX(stage.getWidth() * 0.5f - this.getWidth() * 0.5f);
        stage.addActor(this);
        if (this.topAligned && stage.getWidth() > stage.getHeight()) {
            this.setY(stage.getHeight() - this.getHeight() - 20.0f);
        }
        else {
            this.setY(stage.getHeight() * 0.5f - this.getHeight() * 0.5f);
        }
        // The dialog starts at scale zero and the tween grows it to 1 over 0.3 s.
        this.setScale(0.0f);
        final Tween showTween = Tween.to(this, 9, 0.3f).target(1.0f, 1.0f);
        showTween.ease(Quad.IN);
        showTween.setCallback(new TweenCallback() {
			public void onEvent(final int type, final BaseTween<?> source) {
			}
		});
        showTween.start(this.game.tweenManager);
        this.setVisible(true);
        return this;
    }

    public void setupBackground() {
        // Nine-patch borders are 53 left, 53 right, 50 top and 57 bottom. The padding below uses
        // the same values so content stays inside the frame.
        final NinePatch ninePatch = new NinePatch(new Texture(Gdx.files.internal("backgroundDialog.png")), 53, 53, 50, 57);
        this.setBackground(new NinePatchDrawable(ninePatch));
        this.padLeft(53.0f);
        this.padRight(53.0f);
        this.padTop(50.0f);
        this.padBottom(57.0f);
    }

    public final void clearResources() {
        for (final Drawable d : this.drawables) {
            Assets.disposeDrawable(d);
        }
        this.drawables.clear();
        for (final TextureRegion region : this.regions) {
            // Null regions and regions without a texture are skipped.
            if (region != null && region.getTexture() != null) {
                region.getTexture().dispose();
            }
        }
        this.regions.clear();
    }

	@Override
	protected void drawBackground(final Batch batch, final float parentAlpha, final float x, final float y) {
		// The batch colour is forced to opaque white, so the background is drawn ignoring
		// parentAlpha and the dialog's own colour.
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		this.background.draw(batch, x, y, this.getWidth(), this.getHeight());
	}

    /**
     * This also disposes the skin, so the skin must not be used by other widgets afterwards.
     */
    public void release() {
        if (this.skin != null) {
            this.skin.dispose();
        }
        if (this.background != null) {
            Assets.disposeDrawable(this.background);
        }
        this.clearResources();
    }

    @Override
    public void hide() {
        this.dismiss(null);
    }
	
}
