/*
 * Starts a view-model task through DevToolsScreenKt.runWithSpinner when run. The task block is
 * built around the captured view model. The captured scope, spinner state and result state are
 * handed on unchanged, with CoroutineScopes.dispatcher as the context.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.MutableState;
import com.fenlavel.chat.booper.core.CoroutineScopes;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DevToolsLaunchAction2 implements Function0 {
    public final SettingsViewModel2 viewModel;
    public final CoroutineScope scope;
    public final MutableState spinnerState;
    public final MutableState resultState;

    public DevToolsLaunchAction2(SettingsViewModel2 settingsViewModel2, CoroutineScope coroutineScope, MutableState spinnerState, MutableState resultState) {
        this.viewModel = settingsViewModel2;
        this.scope = coroutineScope;
        this.spinnerState = spinnerState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        // The dispatcher is read from CoroutineScopes on each run instead of being captured, so
        // each run passes the current shared value.
        CoroutineContext coroutineContext = CoroutineScopes.dispatcher;
        DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$2$1$1 block = new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$2$1$1(this.viewModel, null);
        DevToolsScreenKt.runWithSpinner(this.scope, this.spinnerState, this.resultState, coroutineContext, block);
        return Unit.INSTANCE;
    }
}
