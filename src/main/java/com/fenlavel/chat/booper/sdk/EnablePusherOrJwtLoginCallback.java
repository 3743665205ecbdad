/*
 * Starts either pusher enabling (kind 0) or JWT login (any other kind) with the stored sdk, id and
 * token once invoke supplies a Callback, and returns whatever the chosen handle returns.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class EnablePusherOrJwtLoginCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public final String token;

    public EnablePusherOrJwtLoginCallback(FFIBeeperSdk ffiBeeperSdk, String id, String token, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
        this.token = token;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$enablePusher$2.invokeEnablePusher(this.sdk, this.id, this.token, (Callback) obj);
            default:
                return FFIBeeperSdk$loginWithJWT$2.loginWithJwtHandle(this.sdk, this.id, this.token, (Callback) obj);
        }
    }
}
