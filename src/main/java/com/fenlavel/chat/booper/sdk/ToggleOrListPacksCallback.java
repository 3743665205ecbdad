/*
 * Binds sdk, id and token and on invoke either disables the pusher (kind 0) or lists image packs
 * (any other kind), passing both strings in order and then the Callback argument.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class ToggleOrListPacksCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public final String token;

    public ToggleOrListPacksCallback(FFIBeeperSdk ffiBeeperSdk, String id, String token, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
        this.token = token;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$disablePusher$2.invokeDisablePusher(this.sdk, this.id, this.token, (Callback) obj);
            default:
                return FFIBeeperSdk$listImagePacks$result$1.listImagePacksHandle(this.sdk, this.id, this.token, (Callback) obj);
        }
    }
}
