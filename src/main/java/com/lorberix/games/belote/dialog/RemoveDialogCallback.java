/*
 * Tween callback that takes the contract dialog off its stage once the tween it is set on
 * finishes. The backdrop is left to RemoveBackdropCallback.
 */
package com.lorberix.games.belote.dialog;

final class RemoveDialogCallback implements aurelienribon.tweenengine.TweenCallback {
    final ContractDialog dialog;

    RemoveDialogCallback(ContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        // Only the COMPLETE event removes the dialog.
        if (COMPLETE == type) {
            dialog.remove();
        }
    }
}
