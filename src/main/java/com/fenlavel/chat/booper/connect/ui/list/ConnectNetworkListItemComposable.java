/*
 * Turns a stored Function0 into a Function2 of (Composer, Integer) that draws a popover button
 * wired to that callback. The incoming mask decides whether the button is emitted or the composer
 * skips to the end of its group.
 */
package com.fenlavel.chat.booper.connect.ui.list;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConnectNetworkListItemComposable implements Function2 {
    public final int kind;
    public final Function0 callback;

    public ConnectNetworkListItemComposable(int i, Function0 actionCallback) {
        this.kind = i;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                throw new IllegalStateException("ConnectNetworkListItemComposable kind 0 is in ConnectNetworkListItemComposableUnbuilt.java (not built)");
            default:
                // The first argument is false only when the low two bits are 2: a mask of 2 gives
                // false, and 0 or 3 gives true, with low bit 1 for 3.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The changed mask is passed as 0 here rather than forwarding the incoming
                    // value.
                    PopoverActionsKt.PopoverButton(this.callback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
