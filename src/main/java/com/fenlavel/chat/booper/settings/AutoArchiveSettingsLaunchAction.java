/*
 * Starts auto-archive work by first marking the setting enabled and then launching a coroutine to
 * do the work. On invoke, it sets the enabled state to true. It then seeds the value state with a
 * pair of 0 and the initial number of days. Finally, in the given scope, it launches
 * AutoArchiveProgressSuspendLambda, which receives the view model, the account data and all three
 * state holders.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.Pair;

public final class AutoArchiveSettingsLaunchAction implements kotlin.jvm.functions.Function0 {
    public final int initialDays;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings accountData;
    public final SettingsViewModel viewModel;
    public final androidx.compose.runtime.MutableState pairState;
    public final androidx.compose.runtime.MutableState valueState;
    public final androidx.compose.runtime.MutableState enabledState;

    public AutoArchiveSettingsLaunchAction(int i, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings autoArchiveSettings, SettingsViewModel viewModel, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.initialDays = i;
        this.scope = coroutineScope;
        this.enabledState = mutableState;
        this.valueState = mutableState2;
        this.viewModel = viewModel;
        this.accountData = autoArchiveSettings;
        this.pairState = mutableState3;
    }

    @Override
    public final Object invoke() {
        this.enabledState.setValue(Boolean.TRUE);
        // This is written before the launch, so the state already holds the pair when the lambda
        // starts; for example, initialDays 30 gives (0, 30).
        this.valueState.setValue(new Pair(0, Integer.valueOf(this.initialDays)));
        SettingsViewModel settingsViewModel = this.viewModel;
        com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings autoArchiveSettings = this.accountData;
        androidx.compose.runtime.MutableState mutableState = this.valueState;
        androidx.compose.runtime.MutableState mutableState2 = this.pairState;
        androidx.compose.runtime.MutableState mutableState3 = this.enabledState;
        // The three state holders are passed as objects, so the launched lambda can write to the
        // same states the UI reads.
        kotlinx.coroutines.n1_2.l(this.scope, null, null, new AutoArchiveProgressSuspendLambda(settingsViewModel, autoArchiveSettings, mutableState, mutableState2, mutableState3, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
