/*
 * Runs a dev-tools export job behind a spinner. Each invoke builds a DevToolsExportSuspendLambda
 * from the bridge account DAO and the data store. It passes that lambda to runWithSpinner along
 * with the scope, both state holders and the dispatcher held in CoroutineScopes.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.datastore.BooperDataStore;

public final class DevToolsExportAction implements kotlin.jvm.functions.Function0 {
    public final com.fenlavel.database.persistent.bridges.BridgeAccountDao bridge;
    public final BooperDataStore dataStore;
    public final androidx.compose.runtime.MutableState state2;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState state1;

    public DevToolsExportAction(com.fenlavel.database.persistent.bridges.BridgeAccountDao bridgeAccountDao, BooperDataStore booperDataStore, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.bridge = bridgeAccountDao;
        this.dataStore = booperDataStore;
        this.scope = coroutineScope;
        // state1 is the fourth constructor argument and state2 the fifth. runWithSpinner receives
        // state1 before state2, so their order at construction decides which role each plays.
        this.state1 = mutableState;
        this.state2 = mutableState2;
    }

    @Override
    public final Object invoke() {
        dispatch.IoDispatcher dispatcher = com.fenlavel.chat.booper.core.CoroutineScopes.dispatcher;
        DevToolsExportSuspendLambda devToolsExportSuspendLambda = new DevToolsExportSuspendLambda(this.bridge, this.dataStore, null);
        DevToolsScreenKt.runWithSpinner(
                this.scope, 
                this.state1, 
                 this.state2, 
                 dispatcher, devToolsExportSuspendLambda);
        return kotlin.Unit.INSTANCE;
    }
}
