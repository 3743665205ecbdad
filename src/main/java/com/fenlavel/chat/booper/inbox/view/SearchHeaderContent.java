/*
 * Keeps everything InboxSearchHeaderContent needs across invocations. Only the composer comes from
 * the caller, and the second argument is unboxed but never affects the call.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls InboxSearchHeaderContent again with the captured layout state, mode, callbacks
 * and focus state.
 */
public final class SearchHeaderContent implements Function2 {
    /**
     * This is the RowScope receiver for the header content, and it is passed as the first
     * argument.
     */
    public final androidx.compose.foundation.layout.RowScope layoutState;
    public final InboxMode mode;
    public final Function1 onQuery;
    public final Function0 onBack;
    public final Function0 onClear;
    public final boolean active;
    /**
     * This is a shared MutableState holder rather than a plain value. The same object is passed at
     * every invocation, so values written through it remain visible to later calls.
     */
    public final androidx.compose.runtime.MutableState focusState;
    /**
     * This is the only flags word, and it is never passed raw; it always goes through
     * updateChangedFlags with bit 0 set.
     */
    public final int changed;

    public SearchHeaderContent(androidx.compose.foundation.layout.RowScope layoutState, InboxMode mode, Function1 onQuery, Function0 onBack, Function0 onClear, boolean active, androidx.compose.runtime.MutableState focusState, int changed) {
        this.layoutState = layoutState;
        this.mode = mode;
        this.onQuery = onQuery;
        this.onBack = onBack;
        this.onClear = onClear;
        this.active = active;
        this.focusState = focusState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on the captured flags so the restarted call is forced. InboxSearchHeaderContent
        // takes a single flags word.
        int updatedFlags = StringResources.updateChangedFlags(this.changed | 1);
        InboxSearchHeaderKt.InboxSearchHeaderContent(this.layoutState, this.mode, this.onQuery, this.onBack, this.onClear, this.active, this.focusState, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
