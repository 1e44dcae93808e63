/*
 * A scene2d group that draws one playing card as a shadow image, with a CardImage face offset 15
 * pixels on top and the group sized to the shadow. Game data such as rank, suit, seat position,
 * target and depth lives in the CardInfo held in info. The getters fall back to BOTTOM and depth 0
 * when info is null. Cards sort by CardInfo.compareValue, suit first and then rank. The copy
 * constructor builds a separate card with the same transform, info and drawables, while
 * copyStateFrom takes only the identity and face image from another card.
 */
package com.lorberix.games.belote.cards;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.lorberix.games.belote.model.Position;
import com.lorberix.games.belote.util.Assets;

import java.util.HashMap;
import java.util.Map;

public final class Card extends Group implements Comparable {
    private int previousZIndex;
    private int zIndex;
    private boolean zIndexChanged;
    public Image shadow;
    public boolean highlighted;
    public Map extras = new HashMap();
    public CardImage face;
    public CardInfo info;

    /**
     * The given texture becomes the face image; no back drawable exists until setTexture is
     * called.
     */
    public Card(Texture texture) {
        this.face = new CardImage(texture);
        this.shadow = new Image(Assets.loadRegion("cardsi/shadow.png"));
        addActor(this.shadow);
        this.face.setPosition(15, 15);
        addActor(this.face);
        // The group's bounds come from the shadow image, not the face.
        setSize(this.shadow.getWidth(), this.shadow.getHeight());
    }

    /**
     * The source card must have info, a face whose drawable is a TextureRegionDrawable, and a back
     * drawable already set; otherwise this throws. The extras map and the z-index bookkeeping are
     * not copied.
     */
    public Card(Card card) {
        this.shadow = new Image(Assets.loadRegion("cardsi/shadow.png"));
        addActor(this.shadow);
        CardInfo info = card.info;
        CardInfo cardInfo = new CardInfo();
        cardInfo.backendName = new String(info.backendName);
        cardInfo.rank = info.rank;
        cardInfo.suit = info.suit;
        cardInfo.position = info.position;
        cardInfo.target = info.target;
        cardInfo.index = info.index;
        cardInfo.depth = info.depth;
        cardInfo.previousDepth = info.previousDepth;
        // Tint goes through its copy constructor, so a null source tint yields a default Tint.
        cardInfo.tint = new Tint(info.tint);
        this.info = cardInfo;
        // Whatever the source currently displays becomes the copy's face drawable; setTexture then
        // sets the back from the source's back texture.
        Texture texture = ((TextureRegionDrawable) card.face.getDrawable()).getRegion().getTexture();
        this.face = new CardImage(texture);
        this.face.setTexture(card.face.backDrawable.getRegion().getTexture());
        this.face.setPosition(card.face.getX(), card.face.getY());
        this.face.setRotation(card.face.getRotation());
        this.face.setScale(card.face.getScaleX(), card.face.getScaleY());
        setSize(card.getWidth(), card.getHeight());
        // Rotation and scale pivot on the middle of the card.
        setOrigin(Align.center);
        setPosition(card.getX(), card.getY());
        setRotation(card.getRotation());
        setScale(card.getScaleX(), card.getScaleY());
        this.highlighted = card.highlighted;
        // Added after the shadow so the face draws above it.
        addActor(this.face);
    }

    public final Position getPosition() {
        return this.info == null ? Position.BOTTOM : this.info.position;
    }

    public final void setTexture(Texture texture) {
        this.face.setTexture(texture);
    }

    /**
     * A null card does nothing, and this card's info must be non-null. backendName is rebuilt as
     * the copied rank symbol followed by the suit letter, such as S for SPADES.
     */
    public final void copyStateFrom(Card card) {
        if (card != null) {
            CardInfo target = this.info;
            CardInfo source = card.info;
            if (source != null) {
                target.suit = source.suit;
                target.rank = source.rank;
                target.backendName = this.info.rank.symbol + this.info.suit.symbol;
            }

            // The drawables are shared by reference with the other card, not duplicated.
            // CardImage.draw chooses face or back from showingFace on every frame, so this
            // setDrawable shows only until the next draw.
            this.face.faceDrawable = card.face.faceDrawable;
            this.face.setDrawable(card.face.getDrawable());
        }
    }

    public final Position getTarget() {
        return this.info == null ? Position.BOTTOM : this.info.target;
    }

    public final int getDepth() {
        return this.info == null ? 0 : this.info.depth;
    }

    /**
     * Both cards need non-null info.
     */
    public final int compareTo(Object object) {
        return this.info.compareValue(((Card) object).info);
    }

    public final void moveToCenter() {
        if (this.info != null) {
            this.info.target = Position.CENTER;
        }
    }

    public final String getCode() {
        return this.info.rank.symbol + this.info.suit.symbol;
    }

    /**
     * Only the flag is set; the face appears on the next draw.
     */
    public final void showFace() {
        this.face.showingFace = true;
    }

    /**
     * Records the z-index from before the call and the requested one, and marks the index changed
     * whether or not the parent actually reordered.
     */
    public final boolean setZIndex(int index) {
        this.previousZIndex = getZIndex();
        boolean changed = super.setZIndex(index);
        this.zIndexChanged = true;
        zIndex = index;
        return changed;
    }
}
