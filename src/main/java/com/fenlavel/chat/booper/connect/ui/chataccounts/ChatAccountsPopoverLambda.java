/*
 * A Function2 taking a composer and an Integer flags value. caseIndex 0 forwards the captured
 * action, composer and unboxed flags to ChatAccountsScreenKt.popoverContent and returns its
 * result. Any other index may draw PopoverActionsKt.PopoverButton with the action.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionsKt;

import kotlin.jvm.functions.Function0;

public final class ChatAccountsPopoverLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final Function0 action;

    public ChatAccountsPopoverLambda(int caseIndex, Function0 action) {
        this.caseIndex = caseIndex;
        this.action = action;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                Function0 $onClickListener = this.action;
                return ChatAccountsScreenKt.popoverContent($onClickListener, (androidx.compose.runtime.j) obj, ((Integer) obj2).intValue());
            default:
                Function0 onAction = this.action;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                int changed = (Integer) obj2;
                // s() receives changed & 1 and whether the low two bits differ from 2. For changed
                // = 2 that second argument is false; for 0 or 3 it is true. When s() returns
                // false, composer.H() runs instead of PopoverButton. A null obj2 throws on
                // unboxing.
                if (composer.s(changed & 1, (changed & 3) != 2)) {
                    PopoverActionsKt.PopoverButton(onAction, composer, 0);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
