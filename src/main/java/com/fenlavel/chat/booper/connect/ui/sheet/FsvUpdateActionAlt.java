/*
 * Bundles two zero-argument actions into one Function0, chosen by the kind each constructor fixes.
 * Kind 0 keeps a coroutine scope, a state holder, a sheet state and a dismiss callback, and invoke
 * passes them to RemoveAccountBottomSheetKt.hideSheetThenDismiss and returns that result. Kind 1
 * keeps a three-argument function, a message bubble style and two state holders, and invoke calls
 * the function with the current values. The fields are shared between both forms, so the casts in
 * invoke hold only while kind matches the constructor that filled them.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import androidx.compose.material3.nf_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates;
import com.fenlavel.conversation.ui.components.message.MessageBubbleStyle;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import shape.BubbleShape;

public final class FsvUpdateActionAlt implements Function0 {
    public final int kind;
    public final Object block;
    public final Object state;
    public final MutableState stateValue;
    public final Object callback;

    public FsvUpdateActionAlt(CoroutineScope scope, MutableState stateValue, nf_2 sheetState, Function0 callback) {
        this.kind = 0;
        this.block = scope;
        this.stateValue = stateValue;
        this.state = sheetState;
        this.callback = callback;
    }

    public FsvUpdateActionAlt(Function3 function3, MessageBubbleStyle messageBubbleStyle, MutableState stateValue, MutableState shapeState) {
        this.kind = 1;
        this.block = function3;
        this.state = messageBubbleStyle;
        this.stateValue = stateValue;
        this.callback = shapeState;
    }

    @Override
    public final Object invoke() {
        // Kind is only ever 0 or 1, so the default branch handles exactly the style constructor.
        switch (this.kind) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.block;
                nf_2 sheetState = (nf_2) this.state;
                Function0 onDismiss = (Function0) this.callback;
                return RemoveAccountBottomSheetKt.hideSheetThenDismiss(scope, this.stateValue, sheetState, onDismiss);
            default:
                Function3 function3 = (Function3) this.block;
                MessageBubbleStyle messageBubbleStyle = (MessageBubbleStyle) this.state;
                State shapeState = (MutableState) this.callback;
                // The type comes from the style's nested shape, while coordinates and bubble shape
                // are read from their state holders at call time, so later state changes show up
                // in the call.
                function3.invoke((BubbleCoordinates) this.stateValue.getValue(), (BubbleShape) shapeState.getValue(), messageBubbleStyle.shape.type);
                return Unit.INSTANCE;
        }
    }
}
