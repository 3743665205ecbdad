/*
 * Builds a RetryEvent for the stored id each time it is invoked and returns what the a method of
 * the sdk's stateFlow returns for that event.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function0;

public final class IdRequestAction2 implements Function0 {
    public final FFIBeeperSdk sdk;

    public final String id;

    public IdRequestAction2(FFIBeeperSdk ffiBeeperSdk, String id) {
        this.sdk = ffiBeeperSdk;
        this.id = id;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        return this.sdk.stateFlow.a(new SdkEvent.RetryEvent(this.id));
    }
}
