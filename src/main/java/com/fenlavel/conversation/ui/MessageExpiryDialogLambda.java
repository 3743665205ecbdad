/*
 * Re-invokes ConversationMessageEditOverlay with the composer it receives. It passes the modifier,
 * dialog and expiry states, selected index, expiry millis and three callbacks captured at
 * construction. The constructor's final int is not stored.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageExpiryDialogLambda implements Function2 {
    public final Modifier modifier;
    public final MutableState showDialog;
    /**
     * The index is forwarded unchanged as the overlay's third argument, between the dialog state
     * and the expiry state.
     */
    public final int selectedIndex;
    public final MutableState expiryState;
    public final Long expiryMillis;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onOther;

    public MessageExpiryDialogLambda(Modifier modifier, MutableState mutableState, int i, MutableState mutableState2, Long l, Function0 function0, Function0 function02, Function0 function03, int i2) {
        this.modifier = modifier;
        this.showDialog = mutableState;
        this.selectedIndex = i;
        this.expiryState = mutableState2;
        this.expiryMillis = l;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.onOther = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are always ag.m_2.Z(3073), whatever Integer arrives. The argument is only
        // dereferenced and never read.
        int flags = ag.m_2.Z(3073);
        ConversationMessageEditOverlayKtKt.ConversationMessageEditOverlay(this.modifier, this.showDialog, this.selectedIndex, this.expiryState, this.expiryMillis, this.onConfirm, this.onDismiss, this.onOther, composer, flags);
        return Unit.INSTANCE;
    }
}
