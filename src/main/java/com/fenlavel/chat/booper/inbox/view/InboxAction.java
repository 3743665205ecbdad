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
        // Id 0 expects a sh.calvin.reorderable.n_2 in function, and any other id expects an
        // InboxViewModel; a mismatch throws ClassCastException here.
        switch (this.id) {
            case 0:
                return NavigationDrawerContentKt$NavigationDrawerContent$1$1.c((sh.calvin.reorderable.n_2) this.function);
            default:
                ((InboxViewModel) this.function).dismiss();
                return Unit.INSTANCE;
        }
    }
}
