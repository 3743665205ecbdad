package com.fenlavel.compose.listitems;

import androidx.compose.runtime.l1_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.inbox.InboxPreview;

/**
 * Works like StateCallbackLambda, except that kinds other than 0 forward a String taken from a
 * d0_2 held in state.
 */
public final class StringCallbackLambda implements Function0 {
    public final Function1 onChange;
    public final l1_2 state;
    public final int kind;

    public StringCallbackLambda(Function1 onChange, l1_2 state, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
            {
                InboxPreview model = (InboxPreview) state.getValue();
                onChange.invoke(model);
                break;
            }
            default:
            {
                // The cast fails if state holds anything other than a d0_2 at the moment of
                // invocation.
                String text = ((androidx.compose.ui.text.input.d0_2) state.getValue()).a.d;
                onChange.invoke(text);
            }
        }

        return Unit.INSTANCE;
    }
}
