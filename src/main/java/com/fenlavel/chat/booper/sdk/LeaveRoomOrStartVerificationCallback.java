/*
 * Defers a single-id sdk call until a Callback arrives: kind 0 leaves the room and any other kind
 * starts a verification, with invoke returning the chosen handle's result.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class LeaveRoomOrStartVerificationCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public LeaveRoomOrStartVerificationCallback(FFIBeeperSdk ffiBeeperSdk, String id, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$leaveRoom$2.leaveRoomHandle(this.sdk, this.id, (Callback) obj);
            default:
                return FFIBeeperSdk$startVerification$2.createVerificationHandle(this.sdk, this.id, (Callback) obj);
        }
    }
}
