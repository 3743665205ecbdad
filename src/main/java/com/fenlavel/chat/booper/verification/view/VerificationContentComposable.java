/*
 * Two-argument composable lambda that draws the other-device QR code from the payload, scale,
 * enabled and visible flags and callbacks captured at construction. invoke casts the first
 * argument to Composer, requires the second to be a non-null Integer, derives the changed value
 * from the captured flags and delegates to OtherDeviceQRCode.
 */
package com.fenlavel.chat.booper.verification.view;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class VerificationContentComposable implements Function2 {
    public final byte[] payload;
    public final float scale;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final boolean visible;
    public final Function0 onRetry;
    public final int flags;

    public VerificationContentComposable(byte[] payload, float scale, boolean enabled, Function0 onClick,
            Function0 onDismiss, boolean visible, Function0 onRetry, int flags) {
        this.payload = payload;
        this.scale = scale;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.visible = visible;
        this.onRetry = onRetry;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The lowest bit of the captured flags is forced on before conversion; the incoming int is
        // never read, but a null or non-Integer argument still throws from the cast or getClass.
        int changed = StringResources.updateChangedFlags(flags | 1);
        OtherDeviceVerificationQRCodeKt.OtherDeviceQRCode(this.payload, scale, enabled, onClick, onDismiss, visible,
                onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
