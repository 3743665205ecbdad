/*
 * Adapts a one-argument handler by passing it and each incoming VerifyAnotherDeviceEvent to a
 * static handle method, returning whatever that method returns.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import verification.VerifyAnotherDeviceEvent;

public final class ForwardToHandler implements kotlin.jvm.functions.Function1 {

    public final kotlin.jvm.functions.Function1 handler;

    public ForwardToHandler(kotlin.jvm.functions.Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a VerifyAnotherDeviceEvent fails the cast with
        // ClassCastException.
        return VerifyThisDeviceScreenKt$VerifyThisDeviceScreen$1$1.handle(this.handler, (VerifyAnotherDeviceEvent) obj);
    }
}
