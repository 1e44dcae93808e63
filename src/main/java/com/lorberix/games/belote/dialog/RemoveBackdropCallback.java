package com.lorberix.games.belote.dialog;

final class RemoveBackdropCallback implements aurelienribon.tweenengine.TweenCallback {
    final ContractDialog dialog;

    RemoveBackdropCallback(ContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(int type, aurelienribon.tweenengine.BaseTween<?> source) {
        // Only event 8 removes the backdrop.
        if (8 == type) {
            dialog.backdrop.remove();
        }
    }
}
