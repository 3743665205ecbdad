/*
 * Holds an sdk, four strings and a kind selector, and on invoke hands them, in the same order and
 * followed by the Callback argument, to the group creation handle when kind is 0 or to the key
 * verification handle for any other kind. Both targets receive the identical argument list.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class CreateGroupOrVerifyKeysCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String name;

    public final String topic;

    public final String userId;

    public final String key;

    public CreateGroupOrVerifyKeysCallback(FFIBeeperSdk ffiBeeperSdk, String name, String topic, String userId, String key, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.name = name;
        this.topic = topic;
        this.userId = userId;
        this.key = key;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$createGroup$2.createGroupHandle(this.sdk, this.name, this.topic, this.userId, this.key, (Callback) obj);
            default:
                return FFIBeeperSdk$verifyWithKeys$2.startVerifyWithKeys(this.sdk, this.name, this.topic, this.userId, this.key, (Callback) obj);
        }
    }
}
