package com.fenlavel.compose.listitems;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.inbox.InboxPreview;

/**
 * Works like StateCallbackLambda, except that kinds other than 0 forward the text of a
 * TextFieldValue held in state.
 */
public final class StringCallbackLambda implements Function0 {
    public final Function1 onChange;
    public final MutableState state;
    public final int kind;

    public StringCallbackLambda(Function1 onChange, MutableState state, int kind) {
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
                // The cast fails if state holds anything other than a TextFieldValue at the moment of
                // invocation.
                String text = ((androidx.compose.ui.text.input.TextFieldValue) state.getValue()).getText();
                onChange.invoke(text);
            }
        }

        return Unit.INSTANCE;
    }
}
