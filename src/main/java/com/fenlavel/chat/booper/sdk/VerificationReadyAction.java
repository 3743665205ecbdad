/*
 * Builds an EncryptedEvent from a transaction id, two flags and a payload, and hands it to the
 * sdk's stateFlow, but only when the transaction id is present.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import logging.Logger2;

public final class VerificationReadyAction implements Function0 {
    public final String txnId;

    public final FFIBeeperSdk sdk;

    public final boolean accepted;

    public final boolean confirmed;

    public final byte[] payload;

    public VerificationReadyAction(String txnId, FFIBeeperSdk ffiBeeperSdk, String detail, boolean accepted, boolean confirmed, byte[] payload) {
        this.txnId = txnId;
        this.sdk = ffiBeeperSdk;
        this.accepted = accepted;
        this.confirmed = confirmed;
        this.payload = payload;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        String txnId = this.txnId;
        if (txnId != null) {
            return this.sdk.stateFlow.a(new SdkEvent.EncryptedEvent(txnId, this.accepted, this.confirmed, this.payload));
        }
        // With a null txnId no event is built; the action logs and returns Unit instead of the
        // stateFlow result, so callers receive Unit in that case.
        Logger2.instance.log("verificationReady: Null txnID");
        return Unit.INSTANCE;
    }
}
