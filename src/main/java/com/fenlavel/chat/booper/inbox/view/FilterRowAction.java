/*
 * Runs one of two no-argument actions on a captured object, chosen by kind. Kind 0 returns the
 * result of isReorderActive for target. Any other kind closes the primary menu by setting its
 * state to false.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FilterRowAction implements Function0 {
    public final Object target;
    public final int kind;

    public FilterRowAction(Object state, int variant) {
        this.kind = variant;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return InboxKt$LegacyChatListFilterRow$1$1.isReorderActive((sh.calvin.reorderable.n_2) this.target);
            default:
                ChatListFiltersRowKt.setPrimaryMenuExpanded((MutableState) this.target, false);
                return Unit.INSTANCE;
        }
    }
}
