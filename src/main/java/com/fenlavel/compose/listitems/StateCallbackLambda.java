/*
 * A no-argument callback that reads a state value when it is called and forwards it to onChange.
 * Kind 0 forwards the state's InboxPreview as is; any other kind reads the long field a of the
 * stored e0_2 and forwards a new e0_2 built from it.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.l1_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.inbox.InboxPreview;

public final class StateCallbackLambda implements Function0 {
    public final Function1 onChange;
    public final l1_2 state;
    public final int kind;

    public StateCallbackLambda(Function1 onChange, l1_2 state, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.state = state;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            {
                // The value is read at call time, so a callback remembered earlier still forwards
                // the latest preview.
                InboxPreview inboxPreview = (InboxPreview) state.getValue();
                onChange.invoke(inboxPreview);
                break;
            }
            default:
            {
                // onChange receives a new e0_2 instance rather than the object held in state.
                long colorValue = ((androidx.compose.ui.graphics.e0_2) state.getValue()).a;
                onChange.invoke(new androidx.compose.ui.graphics.e0_2(colorValue));
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
