/*
 * Casts its argument to BridgeAccountState and returns
 * ChatAccountsRepo$chatAccountsState$1.otherDevicesSortKey for it. A non-null argument of another
 * type throws ClassCastException.
 */
package com.fenlavel.bridge;

import com.fenlavel.database.persistent.bridges.BridgeAccountState;

import kotlin.jvm.functions.Function1;

public final class BridgeStateMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ChatAccountsRepo$chatAccountsState$1.otherDevicesSortKey((BridgeAccountState) obj);
    }
}
