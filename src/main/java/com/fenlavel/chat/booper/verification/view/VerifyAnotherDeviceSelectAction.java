/*
 * One-argument callback that casts its argument to VerifyAnotherDeviceEvent and returns whatever
 * handleEvent yields for it and the captured action; any other argument type throws
 * ClassCastException.
 */
package com.fenlavel.chat.booper.verification.view;

import kotlin.jvm.functions.Function1;

import events.VerifyAnotherDeviceEvent;

public final class VerifyAnotherDeviceSelectAction implements Function1 {
    public final Function1 action;

    public VerifyAnotherDeviceSelectAction(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object o1) {
        return VerifyAnotherDeviceScreenKt$VerifyAnotherDeviceScreen$1$1.handleEvent(action, (VerifyAnotherDeviceEvent) o1);
    }
}
