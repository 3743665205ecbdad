/*
 * Defers a single-id sdk call until a Callback is given: kind 0 fetches room state, every other
 * kind marks the id unread, and invoke returns the chosen handle's result.
 */
package com.fenlavel.chat.booper.sdk;

import kotlin.jvm.functions.Function1;

import shared.Callback;

public final class FetchRoomStateOrMarkUnreadCallback implements Function1 {
    public final int kind;

    public final FFIBeeperSdk sdk;

    public final String id;

    public FetchRoomStateOrMarkUnreadCallback(FFIBeeperSdk ffiBeeperSdk, String id, int i) {
        this.kind = i;
        this.sdk = ffiBeeperSdk;
        this.id = id;
    }

    @Override // io.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return FFIBeeperSdk$fetchRoomState$2.fetchRoomStateHandle(this.sdk, this.id, (Callback) obj);
            default:
                return FFIBeeperSdk$markUnread$2.markUnreadHandle(this.sdk, this.id, (Callback) obj);
        }
    }
}
