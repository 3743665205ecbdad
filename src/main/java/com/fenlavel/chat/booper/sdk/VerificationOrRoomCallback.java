/*
 * Chooses among three single-id sdk calls by kind: 0 accepts a verification, 1 joins a room by ID,
 * and the rest start SAS. invoke casts its argument to Callback and returns the handle's result.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class VerificationOrRoomCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public VerificationOrRoomCallback(FFIBeeperSdk ffiBeeperSdk, String id, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$acceptVerification$2.acceptVerification2(this.sdk, this.id, (Callback) obj);
            case 1:
                return FFIBeeperSdk$joinRoomByID$2.joinRoomByIdHandle(this.sdk, this.id, (Callback) obj);
            // Kind 2 and every value other than 0 or 1 reach the SAS creation handle.
            default:
                return FFIBeeperSdk$startSAS$2.createSasHandle(this.sdk, this.id, (Callback) obj);
        }
    }
}
