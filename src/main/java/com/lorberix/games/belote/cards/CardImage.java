package com.lorberix.games.belote.cards;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public final class CardImage extends Image {
    public TextureRegionDrawable faceDrawable;
    public boolean dimmed;
    public TextureRegionDrawable backDrawable;
    public boolean showingFace = false;

    /**
     * The constructor texture becomes the face; backDrawable stays null until setTexture is
     * called.
     */
    public CardImage(Texture texture) {
        super(texture);
        faceDrawable = (TextureRegionDrawable) getDrawable();
    }

    public final void setTexture(Texture texture) {
        backDrawable = new TextureRegionDrawable(new TextureRegion(texture));
        setDrawable(this.backDrawable);
    }

    /**
     * The drawable is picked from showingFace on every draw, so a setDrawable made elsewhere gets
     * replaced. When dimmed, the image is drawn a second time in half-transparent black, then
     * reset to white.
     */
    public final void draw(Batch batch, float parentAlpha) {

        if (showingFace) {
            setDrawable(faceDrawable);
        } else {
            setDrawable(backDrawable);
        }

        super.draw(batch, parentAlpha);

        if (dimmed) {
            setColor(0f, 0f, 0f, 0.5f);
            super.draw(batch, parentAlpha);
            setColor(1f, 1f, 1f, 1f);
        }
    }
}
