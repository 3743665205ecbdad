/*
 * Runs a dev-tools reset job behind a spinner. Each invoke builds a DevToolsResetSuspendLambda
 * from SettingsViewModel2 and the context. It passes that lambda to runWithSpinner with the scope,
 * both state holders and the IO dispatcher instance.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

public final class DevToolsResetAction implements kotlin.jvm.functions.Function0 {
    public final SettingsViewModel2 devToolsState;
    public final Context context;
    public final androidx.compose.runtime.MutableState state2;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState state1;

    public DevToolsResetAction(SettingsViewModel2 devToolsState, Context context, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.devToolsState = devToolsState;
        this.context = context;
        this.scope = coroutineScope;
        // state1 comes from the fourth constructor argument and state2 from the fifth. They reach
        // runWithSpinner in that order, matching DevToolsExportAction.
        this.state1 = mutableState;
        this.state2 = mutableState2;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        dispatch.IoDispatcher dispatchers = dispatch.IoDispatcher.INSTANCE;
        // The lambda is rebuilt on every invoke, so each run gets its own instance bound to the
        // current view model and context.
        DevToolsResetSuspendLambda devToolsResetSuspendLambda = new DevToolsResetSuspendLambda(this.devToolsState, this.context, null);
        DevToolsScreenKt.runWithSpinner(
                this.scope, 
                this.state1, 
                 this.state2, 
                 dispatchers, devToolsResetSuspendLambda);
        return kotlin.Unit.INSTANCE;
    }
}
