/*
 * Renders a toolbar piece chosen by kind around one stored callback. Each handled kind calls the
 * Composer's shouldExecute with whether the Integer's two low bits differ from 2 and with its bit
 * 0. When that returns false, the branch calls skipToGroupEnd instead of drawing. Any unhandled
 * kind throws when invoked.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionsKt;
import com.fenlavel.conversation.ui.components.details.ListItemComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * All kinds share one callback. Kind 2 renders PopoverButton, kind 4 hands the callback to d1_2.d;
 * kinds 0, 1, 3 and the others stand in ToolbarLambdaUnbuilt.java.
 */
public final class ToolbarLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int kind;
    public final Function0 callback;

    /**
     * The marker byte is accepted but not stored; only callback and kind are kept.
     */
    public ToolbarLambda(Function0 callback, int kind, byte marker) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Function0 callback = this.callback;
        switch (kind) {
            case 2:
                Composer composer3 = (Composer) p1;
                int intValue2 = ((Integer) p2).intValue();
                // For example, an Integer of 2 gives (false, 0) and 3 gives (true, 1).
                if (!composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer3.skipToGroupEnd();
                } else {
                    PopoverActionsKt.PopoverButton(callback, composer3, 0);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p1;
                int intValue4 = ((Integer) p2).intValue();
                if (!composer5.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    composer5.skipToGroupEnd();
                } else {
                    // ListItemComposables.INSTANCE.getPopoverLambda() is fetched again on each
                    // call that passes the check.
                    androidx.compose.material3.d1_2.d(callback, null, false, null, null, null, ListItemComposables.INSTANCE.getPopoverLambda(), composer5, 805306368, 510);
                }
                return Unit.INSTANCE;
            default:
                // Every kind other than 2 and 4 ends here, so a wrong kind fails only on the first
                // invoke, not at construction.
                throw new IllegalArgumentException("ToolbarLambda: kinds 0, 1, 3 and the others are built by nothing (ToolbarLambdaUnbuilt.java)");
        }
    }
}
