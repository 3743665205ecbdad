/*
 * Defers a single-id sdk call until invoke supplies a Callback: kind 0 confirms a scanned QR code
 * and any other kind fetches bridge login flows, with the handle's result returned as is.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class QrConfirmOrBridgeFlowsCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public QrConfirmOrBridgeFlowsCallback(FFIBeeperSdk ffiBeeperSdk, String id, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$confirmQRCodeScanned$2.confirmQrCodeScannedHandle(this.sdk, this.id, (Callback) obj);
            default:
                return FFIBeeperSdk$getBridgeLoginFlows$2.startBridgeLoginFlows(this.sdk, this.id, (Callback) obj);
        }
    }
}
