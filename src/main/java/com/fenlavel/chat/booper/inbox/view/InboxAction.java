package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;

import kotlin.Unit;

/**
 * Runs one of two callbacks chosen by id; the type of function has to match the id.
 */
public final class InboxAction implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final Object function;

    public InboxAction(Object function, int id) {
        this.id = id;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Id 0 expects the drawer's ReorderableLazyListState in function, and any other id expects
        // an InboxViewModel; a mismatch throws ClassCastException here.
        switch (this.id) {
            case 0:
                // The drawer's derived drag state (NavigationDrawerContent reads the same property).
                return ((sh.calvin.reorderable.ReorderableLazyListState) this.function).isAnyItemDragging();
            default:
                ((InboxViewModel) this.function).dismiss();
                return Unit.INSTANCE;
        }
    }
}
