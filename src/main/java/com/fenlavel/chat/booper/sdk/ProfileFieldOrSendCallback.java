/*
 * Uses two constructors to fix kind, so the shared value field always matches the branch that
 * reads it: the String constructor sets kind 0 with a profile field name, and the byte[]
 * constructor sets kind 1 with the payload to send.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import java.io.Serializable;

import shared.Callback;

public final class ProfileFieldOrSendCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public final Serializable value;

    public ProfileFieldOrSendCallback(FFIBeeperSdk ffiBeeperSdk, String id, String field) {
        this.kind = 0;
        this.sdk = ffiBeeperSdk;
        this.id = id;
        this.value = field;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$getMatrixProfileField$2.getProfileFieldHandle(this.sdk, this.id, (String) this.value, (Callback) obj);
            default:
                // The send handle takes the bytes before the id, the reverse of the field branch's
                // order.
                return FFIBeeperSdk$send$2.sendEventHandle(this.sdk, (byte[]) this.value, this.id, (Callback) obj);
        }
    }

    public ProfileFieldOrSendCallback(FFIBeeperSdk ffiBeeperSdk, byte[] data, String id) {
        this.kind = 1;
        this.sdk = ffiBeeperSdk;
        this.value = data;
        this.id = id;
    }
}
