/*
 * Builds a dialog that lists a player's announcements as pre-checked check boxes and reports the
 * chosen ones through a SelectionListener when its button is pressed. Each check box can sit next
 * to a detail row of card ranks, with a suit icon for announcements that are not carré. Call
 * populate before showing the dialog. It frees the drawables tracked by the previous fill,
 * rebuilds the table and sets hasAnnouncements so callers can tell whether any row was added. The
 * checkBoxes list is shared by populate and the button's click handler, which reads each box's
 * user object back as its Announcement.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.lorberix.games.belote.cards.Announcement;
import com.lorberix.games.belote.util.Assets;

import java.util.ArrayList;
import java.util.List;

public final class AnnounceDialog extends BaseDialog {
    /**
     * Holds the check boxes of the current fill in display order. The list is raw-typed, so the
     * click handler casts each element back to CheckBox.
     */
    List checkBoxes = new ArrayList<>();
    /**
     * Set to true only once populate adds a row. It stays false for an empty list, or for a list
     * holding only a belote when includeBelote is false.
     */
    public boolean hasAnnouncements = false;

    public AnnounceDialog(final String title, final Skin skin) {
        super(title, skin);
    }

    /**
     * Builds the detail cell as an optional suit icon followed by the ranks joined with ", ". The
     * icon is picked from suitLetter, ignoring case. A carré or an unmatched letter gets no icon.
     */
    private Table buildRow(final Announcement announcement) {
        Table table = new Table();
        String suitIconName = null;
        if (!announcement.isCarre()) {
            if ("D".equalsIgnoreCase(announcement.suitLetter)) {
                suitIconName = "suit_diamonds.png";
            } else if ("C".equalsIgnoreCase(announcement.suitLetter)) {
                suitIconName = "suit_clubs.png";
            } else if ("H".equalsIgnoreCase(announcement.suitLetter)) {
                suitIconName = "suit_hearts.png";
            } else if ("S".equalsIgnoreCase(announcement.suitLetter)) {
                suitIconName = "suit_spades.png";
            }
        }
        if (suitIconName != null) {
            table.add(new Image(trackDrawable(Assets.loadRegion(suitIconName))));
        }
        final com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
        for (String card : (List<String>) announcement.sequence) {
            if (sb.length() != 0) {
                sb.append(", ");
            }
            // Each card string is read as a rank followed by a one-character suit, so dropping the
            // last character leaves the rank. For example, "10H" gives "10" and "KS" gives "K". An
            // empty card string would make substring throw here.
            String rank = card.substring(0, card.length() - 1);
            sb.append(rank);
        }
        Label l = new Label(sb.toString(), skin);
        // This scales the font object that the label's style shares with the skin, not a copy held
        // by this label.
        l.getStyle().font.getData().setScale(1.3f);
        table.add(l).padLeft(20f);
        return table;
    }

    public AnnounceDialog populate(final List<Announcement> announcements, final SelectionListener listener, final boolean includeBelote) {
        // Frees the drawables tracked by the previous fill before new ones are tracked, and
        // clearChildren then drops the old rows.
        clearResources();
        hasAnnouncements = false;
        checkBoxes.clear();
        clearChildren();
        setVisible(true);
        // Only the first added row gets 20 px of top padding; padTop is reset to 0 at the end of
        // each pass.
        int padTop = 20;
        for (Announcement announcement : announcements) {
            // A skipped belote adds no check box and does not set hasAnnouncements.
            if (!includeBelote && announcement.isBelote()) {
                continue;
            }
            // The bundle key is "term_" plus the type, so type "tierce" looks up "term_tierce".
            String term = "term_" + announcement.type;
            term = game.bundle.format(term);
            CheckBox checkBox = new CheckBox(term, skin);
            // Each check box gets its own style, and its textures are tracked so the next
            // clearResources frees them.
            final CheckBox.CheckBoxStyle checkBoxStyle = new CheckBox.CheckBoxStyle();
            checkBoxStyle.checkboxOn = trackDrawable(Assets.loadRegion("checkbox_on.png"));
            checkBoxStyle.checkboxOff = trackDrawable(Assets.loadRegion("checkbox_off.png"));
            checkBoxStyle.font = skin.getFont("default-font");
            // Every box starts checked, so pressing the button without changes sends every listed
            // announcement.
            checkBox.setChecked(true);
            checkBox.setStyle(checkBoxStyle);
            // The user object ties the box to its announcement, which the click handler reads
            // back.
            checkBox.setUserObject(announcement);
            checkBoxes.add(checkBox);
            add(checkBox).align(Align.left).padTop(padTop);
            boolean sequenceAnnounce = false;
            // Only tierce, quarte, quint, belote and carré get a detail row. Any other type leaves
            // the second column of its row empty.
            sequenceAnnounce = sequenceAnnounce || "tierce".equalsIgnoreCase(announcement.type);
            sequenceAnnounce = sequenceAnnounce || "quarte".equalsIgnoreCase(announcement.type);
            sequenceAnnounce = sequenceAnnounce || "quint".equalsIgnoreCase(announcement.type);
            if (sequenceAnnounce) {
                add(buildRow(announcement)).padLeft(30f).padRight(30f);
            } else if (announcement.isBelote()) {
                add(buildRow(announcement)).padLeft(30f).padRight(30f);
            } else if (announcement.isCarre()) {
                add(buildRow(announcement)).padLeft(30f).padRight(30f);
            }
            row();
            hasAnnouncements = true;
            padTop = 0;
        }
        TextButton ok = new TextButton(game.bundle.get("text_announce_selected"), skin);
        final TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = skin.getFont("default-font");
        style.up = trackDrawable(Assets.loadRegion("bigButton.png"));
        style.down = trackDrawable(Assets.loadRegion("bigButtonPressed.png"));
        ok.setStyle(style);
        ok.getStyle().font.getData().setScale(1.3f);
        ok.addListener(new ClickListener() {
            @Override
            public void clicked(final InputEvent event, final float x, final float y) {
                game.playSound();
                // The dialog is hidden before the list is built, so the listener runs while the
                // dismiss animation is still playing.
                hide();
                if (listener != null) {
                    // Selected announcements keep check-box order. An unchecked announcement that
                    // is not a belote is left out entirely.
                    List<Announcement> selectedAnnouncements = new ArrayList<>();
                    for (Object o : checkBoxes) {
                        CheckBox checkBox = (CheckBox)o;
                        Announcement announcement = (Announcement)checkBox.getUserObject();
                        if (checkBox.isChecked()) {
                            selectedAnnouncements.add(announcement);
                        } else if (announcement.isBelote()) {
                            // An unchecked belote is still sent, marked as declined
                            announcement.declined = true;
                            selectedAnnouncements.add(announcement);
                        }
                    }
                    listener.onSelected(selectedAnnouncements);
                }
            }
        });
        // colspan 2 lets the button span both the check-box column and the detail column.
        add(ok).colspan(2).padTop(20f).expandX();
        row();
        return this;
    }

}
