/*
 * Runs one of two actions on target and payload, chosen by kind. Kind 0 treats them as a
 * CoroutineScope and a MutableState and hands n1_2.l a ConversationScreen coroutine block holding
 * that state. Any other kind treats them as an androidx.compose.ui.platform.o0_2 and a String,
 * wrapping the string in androidx.compose.ui.text.b_2.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class DelayedAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in the order target, kind, payload, so kind is the middle parameter.
     */
    public DelayedAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.target;
                MutableState mutableState = (MutableState) this.payload;
                kotlinx.coroutines.n1_2.l(coroutineScope, null, null, new ConversationScreenKt$ConversationScreen$73$1$9$1$1(mutableState, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                // Copies the text to the clipboard.
                androidx.compose.ui.platform.o0_2 clipboardManager = (androidx.compose.ui.platform.o0_2) this.target;
                String text = (String) this.payload;
                clipboardManager.a(new androidx.compose.ui.text.b_2(text));
                return Unit.INSTANCE;
            }
        }
    }
}
