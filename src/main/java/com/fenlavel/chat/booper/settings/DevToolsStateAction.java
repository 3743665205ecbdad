/*
 * A dev-tools button action for view-model work. Each invoke hands the scope, loading state, error
 * state and CoroutineScopes.dispatcher to DevToolsScreenKt.runWithSpinner along with a new block
 * that captures only the SettingsViewModel2.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.MutableState;

import com.fenlavel.chat.booper.core.CoroutineScopes;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DevToolsStateAction implements kotlin.jvm.functions.Function0 {
    public final SettingsViewModel2 viewModel;
    public final CoroutineScope scope;
    public final MutableState isLoading;
    public final MutableState errorState;

    public DevToolsStateAction(SettingsViewModel2 settingsViewModel, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2) {
        this.viewModel = settingsViewModel;
        this.scope = coroutineScope;
        this.isLoading = mutableState;
        this.errorState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Every press builds its own block instance, while all of them share the same viewModel
        // reference.
        DevToolsScreenKt.runWithSpinner(this.scope, this.isLoading, this.errorState, CoroutineScopes.dispatcher, new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$1$1$1(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
