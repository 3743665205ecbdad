/*
 * Captures every input of ChatListFiltersRowKtKt.filterMenu and replays them when Compose invokes
 * it with a Composer, so a recomposition needs nothing beyond the stored arguments.
 */
package com.fenlavel.chat.booper.inbox.view;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class InboxListLambda2 implements kotlin.jvm.functions.Function2 {
    public final boolean isEnabled;
    public final boolean isLoading;
    public final kotlin.jvm.functions.Function0 onClick;
    public final List items;
    public final InboxMode.ListFilterItem mode;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final Function3 itemContent;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The arguments follow the field order. The two ints are kept separately: the first as
     * changedFlags and the second as changedFlags2.
     */
    public InboxListLambda2(boolean z, boolean z2, kotlin.jvm.functions.Function0 actionCallback, List list, InboxMode.ListFilterItem listFilterItem, kotlin.jvm.functions.Function1 function1, Function3 function3, int i, int i2) {
        this.isEnabled = z;
        this.isLoading = z2;
        this.onClick = actionCallback;
        this.items = list;
        this.mode = listFilterItem;
        this.onSelect = function1;
        this.itemContent = function3;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only changedFlags is OR-ed with 1 and passed through ag.m_2.Z; changedFlags2 is
        // forwarded as is. For example, with changedFlags 6 the value given to Z is 7.
        int Z = ag.m_2.Z(this.changedFlags | 1);
        ChatListFiltersRowKtKt.filterMenu(this.isEnabled, this.isLoading, this.onClick, this.items, this.mode, this.onSelect, this.itemContent, composer, Z, this.changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
