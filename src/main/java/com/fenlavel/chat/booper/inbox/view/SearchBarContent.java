/*
 * Re-invokes InboxSearchHeaderKt.InboxSearchHeader with the eleven values captured at construction
 * plus the caller's composer. Each invocation therefore redraws the search header with the same
 * modifier, mode, callbacks and flags. The second invoke argument is unboxed and then dropped.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import androidx.compose.runtime.Composer;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchBarContent implements Function2 {
    public final Modifier modifier;
    public final InboxMode mode;
    public final Function1 onQuery;
    public final Function0 onBack;
    public final Function0 onClear;
    public final boolean active;
    public final boolean focused;
    public final boolean enabled;
    public final Function0 onFocus;
    public final boolean visible;
    public final Function0 onSubmit;
    /**
     * This first flags word gets bit 0 added before it goes through updateChangedFlags, so 0x6
     * becomes 0x7.
     */
    public final int changed;
    /**
     * This second flags word goes to InboxSearchHeader unchanged, without passing through
     * updateChangedFlags.
     */
    public final int changed2;

    public SearchBarContent(Modifier modifier, InboxMode mode, Function1 onQuery, Function0 onBack, Function0 onClear, boolean active, boolean focused, boolean enabled, Function0 onFocus, boolean visible, Function0 onSubmit, int changed, int changed2) {
        this.modifier = modifier;
        this.mode = mode;
        this.onQuery = onQuery;
        this.onBack = onBack;
        this.onClear = onClear;
        this.active = active;
        this.focused = focused;
        this.enabled = enabled;
        this.onFocus = onFocus;
        this.visible = visible;
        this.onSubmit = onSubmit;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedFlags = StringResources.updateChangedFlags(this.changed | 1);
        // The trailing 0 is a third int argument, which is zero on every invocation.
        InboxSearchHeaderKt.InboxSearchHeader(this.modifier, this.mode, this.onQuery, this.onBack, this.onClear, this.active, this.focused, this.enabled, this.onFocus, this.visible, this.onSubmit, composer, updatedFlags, this.changed2, 0);
        return kotlin.Unit.INSTANCE;
    }
}
