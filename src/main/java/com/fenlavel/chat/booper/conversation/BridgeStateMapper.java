/*
 * Casts each input to a BridgeStateEntity and returns the result of
 * IncomingMessageProcessor$handleBridgeState$2.mapBridgeState; an input of any other type throws
 * ClassCastException.
 */
package com.fenlavel.chat.booper.conversation;

import com.fenlavel.database.persistent.bridges.BridgeStateEntity;

import kotlin.jvm.functions.Function1;

public final class BridgeStateMapper implements Function1 {
    @Override
    public final Object invoke(Object input) {
        return IncomingMessageProcessor$handleBridgeState$2.mapBridgeState((BridgeStateEntity) input);
    }
}
