/*
 * Invoking an instance passes the caller's composer to filterItem, together with the stored
 * changed value with bit 0 forced on; the option and both flags stay as they were when the
 * instance was constructed.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

/**
 * Replays ChatListFiltersRowKtKt.filterItem with the option, its selected and enabled flags and the
 * click handler.
 */
public final class FilterItemLambda implements Function2 {
    /**
     * The same option object is passed on every call; nothing here alters it.
     */
    public final InboxMode.ListFilterItem option;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    public FilterItemLambda(InboxMode.ListFilterItem option, boolean selected, boolean enabled, Function0 onClick, int changed) {
        this.option = option;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // changedArg is cast to Number, but only this.changed feeds the flags; for example, a
        // stored 8 reaches updateChangedFlags as 9.
        ChatListFiltersRowKtKt.filterItem(this.option, this.selected, this.enabled, this.onClick, composer, StringResources.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
