/*
 * Supplies a value lazily from a Koin component whose concrete type depends on kind.
 */
package com.fenlavel.chat.booper.inbox.viewmodel;

import app.media.util.ArrayUtils;
import di.KoinComponent;
import kotlin.jvm.functions.Function0;

public final class InboxSupplier implements Function0 {
    public final int kind;
    public final KoinComponent owner;

    public InboxSupplier(KoinComponent koinComponent, int i) {
        this.kind = i;
        this.owner = koinComponent;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs the owner to be a ContactSearchStateHolder, and any other owner
                // fails the cast.
                return ContactSearchStateHolder$launchIn$4$2.supply((ContactSearchStateHolder) this.owner);
            default:
                InboxViewModel inboxViewModel = (InboxViewModel) this.owner;
                // Every other kind treats the owner as an InboxViewModel. It combines three
                // sources in order: its mode state, an object built from the view model with 5,
                // and its UI event source.
                return ArrayUtils.combine(new Object[]{inboxViewModel.modeState, new androidx.biometric.internal.n_2(inboxViewModel, 5), inboxViewModel.onUiEvent});
        }
    }
}
