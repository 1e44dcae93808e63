/*
 * Shows a message dialog with one to three buttons, rebuilt from its text fields each time show is
 * called. resetTexts clears the texts and actions so a reused instance does not carry over old
 * values. Only the main button gets a click handler, which hides the dialog and then runs action.
 * The message label spans as many columns as there are buttons, so it centres above the button
 * row.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

public final class ConfirmDialog extends BaseDialog {

    public String text;
    public String buttonText;
    private String secondaryText;
    private String tertiaryText;
    public Runnable action;
    private Runnable secondaryAction;
    private Runnable tertiaryAction;

    public ConfirmDialog(final String title, final Skin skin) {
        super(title, skin);
    }

    /**
     * Returns this so the fields can be set in a chain.
     */
    public ConfirmDialog resetTexts() {
        text = null;
        buttonText = null;
        tertiaryText = null;
        secondaryText = null;
        action = null;
        tertiaryAction = null;
        secondaryAction = null;
        return this;
    }

    @Override
    public BaseDialog show() {
        // Frees the button textures tracked during the previous show before new ones are loaded.
        clearResources();
        clearChildren();
        setVisible(true);
        Label l = new Label(text, skin);
        l.setAlignment(Align.center);
        // The column count is 1 plus one for each non-empty extra text. For example, a secondary
        // text with an empty tertiary text gives 2.
        int colspan = 1;
        if (secondaryText != null && secondaryText.length() > 0) {
            colspan++;
        }
        if (tertiaryText != null && tertiaryText.length() > 0) {
            colspan++;
        }
        add(l).colspan(colspan).padBottom(20f);
        row();
        TextButton ok = createButton(buttonText);
        ok.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                // hide runs first, so the action starts while the dismiss animation is still
                // playing.
                hide();
                if (action != null) {
                    action.run();
                }
            }
        });
        add(ok);
        if (secondaryText != null && secondaryText.length() > 0) {
            add(createButton(secondaryText));
        }
        if (tertiaryText != null && tertiaryText.length() > 0) {
            add(createButton(tertiaryText));
        }
        // super.show packs, positions and animates the dialog. This method returns this even if
        // super.show returned null because no game was set.
        super.show();
        return this;
    }

    private TextButton createButton(final String text) {
        TextButton btn = new TextButton(text, skin);
        final TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = skin.getFont("default-font");
        // New textures are loaded for every button and tracked, so the next clearResources call
        // frees them.
        style.up = trackDrawable(new TextureRegionDrawable(new TextureRegion(new Texture("bigButton.png"))));
        style.down = trackDrawable(new TextureRegionDrawable(new TextureRegion(new Texture("bigButtonPressed.png"))));
        btn.setStyle(style);
        btn.getStyle().font.getData().setScale(1.3f);
        return btn;
    }

}
