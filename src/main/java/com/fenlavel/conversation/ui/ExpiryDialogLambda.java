/*
 * Re-invokes MessageExpirySettingDialog with the composer it receives. It passes the expiry value,
 * option list, confirm and dismiss callbacks, expiry type and enabled flag captured at
 * construction.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.database.persistent.messages.MessageExpiryType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExpiryDialogLambda implements Function2 {
    public final Long expiryMillis;
    public final kotlinx.collections.immutable.ImmutableList callbacks;
    public final Function2 onConfirm;
    public final MessageExpiryType expiryType;
    public final boolean enabled;
    public final Function0 onDismiss;
    public final int flags;

    public ExpiryDialogLambda(Long l, kotlinx.collections.immutable.ImmutableList options, Function2 function2, MessageExpiryType messageExpiryType, boolean z, Function0 function0, int i) {
        this.expiryMillis = l;
        // Despite its name, this field holds the ImmutableList passed as options, and it becomes
        // the dialog's second argument.
        this.callbacks = options;
        this.onConfirm = function2;
        this.expiryType = messageExpiryType;
        this.enabled = z;
        this.onDismiss = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer is unboxed with intValue, which throws on null, and the result is discarded.
        // The flags passed on are the stored flags ORed with 1, then run through ag.m_2.Z.
        int changedFlags = ag.m_2.Z(this.flags | 1);
        MessageExpirySettingDialogKt.MessageExpirySettingDialog(this.expiryMillis, this.callbacks, this.onConfirm, this.expiryType, this.enabled, this.onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
