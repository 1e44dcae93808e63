package com.lorberix.games.belote.dialog;

final class ContractDialog$1 implements a.a.h {
    final ContractDialog dialog;

    ContractDialog$1(ContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(int type) {
        // Only event 8 removes the backdrop.
        if (8 == type) {
            dialog.backdrop.remove();
        }
    }
}
