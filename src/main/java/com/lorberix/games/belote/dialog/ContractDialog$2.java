package com.lorberix.games.belote.dialog;

final class ContractDialog$2 implements a.a.h {
    final ContractDialog dialog;

    ContractDialog$2(ContractDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(int type) {
        // Only event 8 removes the dialog.
        if (8 == type) {
            dialog.remove();
        }
    }
}
