/*
 * Tween callback that takes the contract dialog's backdrop off its stage once the tween it is set
 * on finishes, leaving the dialog itself in place.
 */
package com.lorberix.games.belote.dialog;

final class RemoveBackdropCallback implements aurelienribon.tweenengine.TweenCallback {
    final ContractDialog dialog;

    RemoveBackdropCallback(ContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        // Only the COMPLETE event removes the backdrop.
        if (COMPLETE == type) {
            dialog.backdrop.remove();
        }
    }
}
