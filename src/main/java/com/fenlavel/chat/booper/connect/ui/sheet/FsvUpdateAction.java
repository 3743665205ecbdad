/*
 * Bundles two unrelated zero-argument actions into one Function0 and picks one by the kind that
 * its constructor sets. The first constructor keeps a coroutine scope, a state holder, a sheet
 * state and a dismiss callback, and invoke passes them to
 * RemoveAccountBottomSheetKt.removeFromAllDevicesAction and returns what it returns. The second
 * keeps a three-argument function, a message bubble shape and two state holders, and invoke calls
 * the function with their values. Both forms share the generic fields, so every cast in invoke
 * depends on kind matching the constructor used.
 */
package com.fenlavel.chat.booper.connect.ui.sheet;

import androidx.compose.material3.nf_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates;
import com.fenlavel.conversation.ui.components.message.MessageBubbleShape;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import shape.BubbleShape;

public final class FsvUpdateAction implements Function0 {
    public final int kind;
    public final Object block;
    public final Object state;
    public final MutableState stateValue;
    public final Object callback;

    public FsvUpdateAction(CoroutineScope scope, MutableState stateValue, nf_2 sheetState, Function0 callback) {
        this.kind = 0;
        this.block = scope;
        this.stateValue = stateValue;
        this.state = sheetState;
        this.callback = callback;
    }

    public FsvUpdateAction(Function3 function3, MessageBubbleShape messageBubbleShape, MutableState stateValue, MutableState shapeState) {
        this.kind = 1;
        this.block = function3;
        this.state = messageBubbleShape;
        this.stateValue = stateValue;
        this.callback = shapeState;
    }

    @Override
    public final Object invoke() {
        // Only the two constructors set kind, so it is always 0 or 1, and 1 reaches the default
        // branch.
        switch (this.kind) {
            case 0:
                CoroutineScope scope = (CoroutineScope) this.block;
                nf_2 sheetState = (nf_2) this.state;
                Function0 onDismiss = (Function0) this.callback;
                return RemoveAccountBottomSheetKt.removeFromAllDevicesAction(scope, this.stateValue, sheetState, onDismiss);
            default:
                Function3 function3 = (Function3) this.block;
                MessageBubbleShape messageBubbleShape = (MessageBubbleShape) this.state;
                State shapeState = (MutableState) this.callback;
                // State values are read when invoke runs, not at construction, so the function
                // receives the latest coordinates and shape together with the bubble's type.
                function3.invoke((BubbleCoordinates) this.stateValue.getValue(), (BubbleShape) shapeState.getValue(), messageBubbleShape.type);
                return Unit.INSTANCE;
        }
    }
}
