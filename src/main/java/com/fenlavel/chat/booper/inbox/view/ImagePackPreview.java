/*
 * No-argument action with two behaviours chosen by caseIndex, each split by the active flag. In
 * case 0, an active instance marks the popup state visible through
 * ChatListFiltersRowKt.setPopupVisible, and an inactive one passes the filter option to the
 * selection callback. In every other case, an active instance asks PackActions to select the pack
 * entry, and an inactive one sets the state to true.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.l1_2;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import packs.Pack;
import packs.PackActions;

public final class ImagePackPreview implements Function0 {
    public final int caseIndex;
    public final boolean active;
    public final Object handler;
    public final Object item;
    /**
     * Both cases use this field: case 0 hands it to setPopupVisible, and the other case sets it to
     * Boolean.TRUE directly.
     */
    public final l1_2 state;

    public ImagePackPreview(boolean active, Object handler, Object item, l1_2 state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.active = active;
        this.handler = handler;
        this.item = item;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // caseIndex selects the call site this lambda was created for
        switch (this.caseIndex) {
            case 0:
                Function1 onSelect = (Function1) this.handler;
                InboxMode.FilterOption option = (InboxMode.FilterOption) this.item;
                if (this.active) {
                    ChatListFiltersRowKt.setPopupVisible(this.state, true);
                } else {
                    onSelect.invoke(option);
                }
                return Unit.INSTANCE;
            default:
                PackActions actions = (PackActions) this.handler;
                Pack.Entry entry = (Pack.Entry) this.item;
                if (this.active) {
                    actions.select(entry);
                } else {
                    this.state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
