/*
 * Defers one of two single-id sdk calls until a Callback is available: invoke casts its argument
 * to Callback and passes the stored sdk and id to the SAS confirmation handle when kind is 0,
 * otherwise to the profile handle, returning that handle's result.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class ConfirmSasOrProfileCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public ConfirmSasOrProfileCallback(FFIBeeperSdk ffiBeeperSdk, String id, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$confirmSAS$2.confirmSasHandle(this.sdk, this.id, (Callback) obj);
            default:
                return FFIBeeperSdk$getMatrixProfile$2.getProfileHandle(this.sdk, this.id, (Callback) obj);
        }
    }
}
