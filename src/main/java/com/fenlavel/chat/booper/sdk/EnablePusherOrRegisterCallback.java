/*
 * Lets a caller bind sdk, id and token now and start either content pusher enabling (kind 0) or
 * the register login step (any other kind) later, when invoke receives the Callback; the handle's
 * result is returned unchanged.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class EnablePusherOrRegisterCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public final String token;

    public EnablePusherOrRegisterCallback(FFIBeeperSdk ffiBeeperSdk, String id, String token, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
        this.token = token;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$enableContentPusher$2.invokeEnableContentPusher(this.sdk, this.id, this.token, (Callback) obj);
            default:
                return FFIBeeperSdk$loginStepRegister$2.loginStepRegisterHandle(this.sdk, this.id, this.token, (Callback) obj);
        }
    }
}
