/*
 * Wraps two sdk operations that take two strings, bridge account deletion for kind 0 and a
 * username availability check for any other kind, as one Function1 that starts the chosen one when
 * given a Callback. Both branches pass the sdk, id and username in that order, then the cast
 * Callback.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class DeleteAccountOrCheckUsernameCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public final String username;

    public DeleteAccountOrCheckUsernameCallback(FFIBeeperSdk ffiBeeperSdk, String id, String username, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
        this.username = username;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$deleteBridgeAccount$2.deleteBridgeAccountHandle(this.sdk, this.id, this.username, (Callback) obj);
            default:
                return FFIBeeperSdk$isUsernameAvailable$2.isUsernameAvailableHandle(this.sdk, this.id, this.username, (Callback) obj);
        }
    }
}
