/*
 * Binds sdk, id and key so that invoke can later start either a room account data lookup (kind 0)
 * or an avatar change (any other kind), passing both strings in order and then the cast Callback.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class RoomAccountDataOrAvatarCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public final String key;

    public RoomAccountDataOrAvatarCallback(FFIBeeperSdk ffiBeeperSdk, String id, String key, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
        this.key = key;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$getRoomAccountData$2.getRoomAccountDataHandle(this.sdk, this.id, this.key, (Callback) obj);
            default:
                return FFIBeeperSdk$setAvatar$2.setAvatarHandle(this.sdk, this.id, this.key, (Callback) obj);
        }
    }
}
