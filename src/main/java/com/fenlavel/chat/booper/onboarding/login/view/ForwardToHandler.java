package com.fenlavel.chat.booper.onboarding.login.view;

import verification.VerifyAnotherDeviceEvent;

public final class ForwardToHandler implements io.l_2 {

    public final io.l_2 handler;

    public ForwardToHandler(io.l_2 handler) {
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a VerifyAnotherDeviceEvent throws ClassCastException before
        // handle is reached.
        return VerifyThisDeviceScreenKt$VerifyThisDeviceScreen$1$1.handle(this.handler, (VerifyAnotherDeviceEvent) obj);
    }
}
