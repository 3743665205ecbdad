/*
 * Binds an sdk, three strings and a selector so that one Function1 can start either of two sdk
 * operations once a Callback is supplied. invoke casts its argument to Callback and passes it,
 * after the stored strings in their order, to the handle that kind selects.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class CancelVerificationOrPreviewCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public final String roomId;

    public final String extra;

    public CancelVerificationOrPreviewCallback(FFIBeeperSdk ffiBeeperSdk, String id, String roomId, String extra, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
        this.roomId = roomId;
        this.extra = extra;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$cancelVerification$2.cancelVerificationHandle(this.sdk, this.id, this.roomId, this.extra, (Callback) obj);
            // Every kind other than 0, not only 1, starts the image pack preview.
            default:
                return FFIBeeperSdk$previewImagePack$result$1.startPreviewImagePack(this.sdk, this.id, this.roomId, this.extra, (Callback) obj);
        }
    }
}
