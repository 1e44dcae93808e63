/*
 * Checks three table dialogs on the real game: ScoreBox's contract display, the results countdown,
 * and which bids ContractDialog lets the player click. Widgets are built and changed on the
 * harness's render thread with the shared uiskin.
 */
package com.lorberix.games.belote.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.lorberix.games.belote.screens.GameHarness;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.jupiter.api.Test;

class DialogTest {
    final GameHarness h = GameHarness.get();
    final Skin skin = h.call(() -> new Skin(Gdx.files.internal("uiskin.json")));

    @Test
    void theScoreBoxShowsTheContractAndMarksADouble() {
        ScoreBox box = h.call(() -> new ScoreBox(skin, h.game));
        // The second Image in drawing order is the double marker.
        Image doubled = GameHarness.find(box, Image.class).get(1);
        h.run(() -> box.setBid("hearts"));
        Drawable hearts = box.suitImage.getDrawable();
        assertNotNull(hearts);
        // A double shows the marker but keeps the suit image from the earlier bid.
        h.run(() -> box.setBid("x2"));
        assertTrue(doubled.isVisible());
        assertSame(hearts, box.suitImage.getDrawable());
        // An unknown bid clears the suit and hides the marker, and null also clears the suit.
        h.run(() -> box.setBid("unknown"));
        assertNull(box.suitImage.getDrawable());
        assertFalse(doubled.isVisible());
        h.run(() -> box.setBid(null));
        assertNull(box.suitImage.getDrawable());
    }

    @Test
    void theResultsCountdownShowsTheSecondsLeftAndClosesAtZero() {
        TableDialog dialog = h.call(() -> new TableDialog("", skin));
        dialog.setGame(h.game).withSkin(skin);
        Label label = h.call(() -> new Label("", skin));
        AtomicBoolean finished = new AtomicBoolean();
        // The task receives its start time, and with 2.4 seconds elapsed the label shows 3 seconds
        // left.
        h.run(() -> new CountdownTask(dialog, System.currentTimeMillis() - 2400, label, () -> finished.set(true)).run());
        assertEquals("Next deal in 3", label.getText().toString());
        // Six tenths of a second later, the finish callback still has not run.
        GameHarness.sleep(0.6);
        assertFalse(finished.get());
        // With six seconds elapsed the label shows 0, and the finish callback runs within two
        // seconds.
        h.run(() -> new CountdownTask(dialog, System.currentTimeMillis() - 6000, label, () -> finished.set(true)).run());
        assertEquals("Next deal in 0", label.getText().toString());
        h.waitFor("the dialog closes", 2, finished::get);
    }

    @Test
    void theContractDialogLetsOnlyTheOfferedBidsBeClicked() {
        ContractDialog dialog = h.call(() -> new ContractDialog("", skin));
        // The dialog reads the game and the skin through two fields each, so both fields are set.
        dialog.game = dialog.beloteGame = h.game;
        dialog.skin = dialog.buttonSkin = skin;
        for (List<String> offered : List.of(List.of("hearts", "x2", "pass"), List.<String>of())) {
            Map<String, Boolean> clickable = new HashMap<>();
            // An empty offer is passed as null, and buttons without a name are ignored.
            h.run(() -> GameHarness.find(dialog.populate(offered.isEmpty() ? null : offered, name -> { }), Button.class).stream()
                    .filter(button -> button.getName() != null).forEach(button -> clickable.put(button.getName(),
                            !button.isDisabled() && button.getListeners().select(ClickListener.class::isInstance).iterator().hasNext())));
            // Nine named bid buttons exist whatever is offered.
            assertEquals(9, clickable.size());
            // Each button is clickable exactly when its name is offered, so with null none of them
            // is.
            clickable.forEach((name, enabled) -> assertEquals(offered.contains(name), enabled, name));
        }
    }
}
