/*
 * Wraps an AckEvent for the stored id as a no-argument action; invoke builds the event only when
 * called and returns what the a method of the sdk's stateFlow returns for it.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function0;

public final class IdRequestAction implements Function0 {
    public final FFIBeeperSdk sdk;

    public final String id;

    public IdRequestAction(FFIBeeperSdk ffiBeeperSdk, String id, String detail, String extra) {
        this.sdk = ffiBeeperSdk;
        this.id = id;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        return this.sdk.stateFlow.a(new SdkEvent.AckEvent(this.id));
    }
}
