/*
 * Defers either room creation from a CreateRoomRequest or handling of scanned QR bytes until
 * invoke receives a Callback; kind 0 picks room creation and any other value the QR branch.
 */
package com.fenlavel.chat.booper.sdk;

import app.ipc.model.CreateRoomRequest;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class CreateRoomOrHandleQrCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    /**
     * Left untyped because its real type depends on kind: a CreateRoomRequest for 0, a byte array
     * otherwise; a mismatch throws ClassCastException in invoke.
     */
    public final Object arg;

    public CreateRoomOrHandleQrCallback(FFIBeeperSdk ffiBeeperSdk, Object arg, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.arg = arg;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$createMeltaVik$2.createUnionRoomHandle(this.sdk, (CreateRoomRequest) this.arg, (Callback) obj);
            default:
                return FFIBeeperSdk$handleScannedQRData$2.handleScannedQrDataHandle(this.sdk, (byte[]) this.arg, (Callback) obj);
        }
    }
}
