/*
 * Submit handler that reads the name holder and the two boolean holders at click time and passes
 * them to onSubmit in the order name, enabled, emotes.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class StickerPackSubmitAction implements Function0 {
    public final Function3 onSubmit;
    public final MutableState nameState;
    public final MutableState enabledState;
    public final MutableState emotesState;

    public StickerPackSubmitAction(Function3 onSubmit, MutableState nameState, MutableState enabledState, MutableState emotesState) {
        this.onSubmit = onSubmit;
        this.nameState = nameState;
        this.enabledState = enabledState;
        this.emotesState = emotesState;
    }

    @Override
    public final Object invoke() {
        String str = (String) this.nameState.getValue();
        Boolean bool = (Boolean) this.enabledState.getValue();
        // booleanValue() serves only as an unboxing check: a null in enabledState or emotesState
        // throws NullPointerException here, before onSubmit runs, and the boxed values are what
        // get passed on.
        bool.booleanValue();
        Boolean bool2 = (Boolean) this.emotesState.getValue();
        bool2.booleanValue();
        this.onSubmit.invoke(str, bool, bool2);
        return Unit.INSTANCE;
    }
}
