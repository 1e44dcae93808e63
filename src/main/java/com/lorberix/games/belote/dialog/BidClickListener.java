/*
 * Handles a click on a contract button: it plays the game sound, passes the clicked button's name
 * (set in ContractDialog.populate) to the callback, then hides the dialog.
 */
package com.lorberix.games.belote.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BidClickListener extends ClickListener {
    final ContractDialog dialog;
    final ContractListener callback;

    BidClickListener(ContractDialog dialog, ContractListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        dialog.beloteGame.playSound();
        // The click may land on the button's label or image instead of the button itself.
        Button button = event.getTarget() instanceof Button ? (Button) event.getTarget() : (Button) event.getTarget().getParent();
        // With a null callback the click still plays the sound and hides the dialog.
        if (null != callback) {
            callback.onSelect(button.getName());
        }

        dialog.hide();
    }
}
