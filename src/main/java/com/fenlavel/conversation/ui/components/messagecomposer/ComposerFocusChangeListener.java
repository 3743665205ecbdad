/*
 * Mirrors the view's focus into a Compose MutableState and then reports it to a callback. Because
 * the state is written first, the callback already sees the updated value.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import android.view.View;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ComposerFocusChangeListener implements View.OnFocusChangeListener {
    public final Function1 onFocusChanged;
    public final MutableState focusState;

    /**
     * The constructor takes the state first and the callback second, the reverse of the field
     * order.
     */
    public ComposerFocusChangeListener(MutableState focusState, Function1 onFocusChanged) {
        this.onFocusChanged = onFocusChanged;
        this.focusState = focusState;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.focusState.setValue(hasFocus);
        // The flag is boxed because Function1.invoke takes an Object.
        Boolean focused = hasFocus;
        this.onFocusChanged.invoke(focused);
    }
}
