/*
 * Acts on the expiry setting. When showDialog is false, it builds a save block with
 * MessageExpirySettingDialogKt.saveExpirySetting and hands it to n1_2.l on the stored scope. The
 * block is built from the update callback, dialog and expiry states, expiry millis, context and
 * dismiss callback.
 */
package com.fenlavel.conversation.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExpirySettingAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState showDialog;
    public final Function2 onUpdate;
    public final MutableState expiryState;
    public final Long expiryMillis;
    public final Context context;
    public final Function0 onDismiss;

    /**
     * The constructor takes the context first and the scope last, which is a different order from
     * the fields.
     */
    public ExpirySettingAction(Context context, MutableState mutableState, MutableState mutableState2, Function0 function0, Function2 function2, Long l, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.showDialog = mutableState;
        this.onUpdate = function2;
        this.expiryState = mutableState2;
        this.expiryMillis = l;
        this.context = context;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke() {
        MutableState showDialog = this.showDialog;
        // When showDialog is true, invoke returns without building a block. The value is unboxed
        // to boolean, so a null state value would throw.
        if ((Boolean) showDialog.getValue()) {
            return Unit.INSTANCE;
        }
        Function2 block = MessageExpirySettingDialogKt.saveExpirySetting(this.onUpdate, showDialog, this.expiryState, this.expiryMillis, this.context, this.onDismiss);
        kotlinx.coroutines.n1_2.l(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
