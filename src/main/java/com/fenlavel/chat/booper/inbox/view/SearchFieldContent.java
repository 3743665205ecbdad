/*
 * Re-invokes ChatListFiltersRowKtKt.labelChip with the captured query, enabled flag, close
 * callback, modifier, icon slots and duration. Only the composer is taken from the caller.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SearchFieldContent implements Function2 {
    public final String query;
    public final boolean enabled;
    public final Function0 onClose;
    public final Modifier modifier;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final long duration;
    /**
     * This is the word that gets bit 0 set and passes through updateChangedFlags. It precedes
     * changed in the labelChip call.
     */
    public final int flags;
    /**
     * This word is passed to labelChip as the last argument, unchanged and without bit 0 added.
     */
    public final int changed;

    public SearchFieldContent(String query, boolean enabled, Function0 onClose, Modifier modifier, Function2 leadingIcon, Function2 trailingIcon, long duration, int flags, int changed) {
        this.query = query;
        this.enabled = enabled;
        this.onClose = onClose;
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.duration = duration;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedFlags = StringResources.updateChangedFlags(this.flags | 1);
        ChatListFiltersRowKtKt.labelChip(this.query, this.enabled, this.onClose, this.modifier, this.leadingIcon, this.trailingIcon, this.duration, composer, updatedFlags, this.changed);
        return kotlin.Unit.INSTANCE;
    }
}
