/*
 * Runs one of two callbacks chosen by kind. Kind 0 calls target as a Function3 with the current
 * value of a MutableState, null and MessageBubbleShapeType.DEFAULT; any other kind calls target as
 * a Function1 with value as a String.
 */
package com.fenlavel.conversation.ui.components.message;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SwitchingCallback implements Function0 {
    public final int kind;
    public final kotlin.Function target;
    public final Object value;

    /**
     * kind, target and value must agree, since the casts in invoke fail with ClassCastException
     * otherwise.
     */
    public SwitchingCallback(int i, Object obj, kotlin.Function e) {
        this.kind = i;
        this.target = e;
        this.value = obj;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function3) this.target).invoke(((androidx.compose.runtime.MutableState) this.value).getValue(), null, MessageBubbleShapeType.DEFAULT);
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((String) this.value);
                return Unit.INSTANCE;
        }
    }
}
