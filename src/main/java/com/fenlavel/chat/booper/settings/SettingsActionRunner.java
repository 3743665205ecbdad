/*
 * Runs one of two click actions chosen by actionKind and reads its two untyped fields as different
 * types for each action. Kind 0 treats receiver as a CoroutineScope and argument as a
 * RecoveryKeyStorageUseCase, and hands the scope and a new object built from the use case to
 * kotlinx.coroutines.n1_2.l. Any other kind treats them as a SettingsViewModel and a navigate
 * callback.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase;

public final class SettingsActionRunner implements kotlin.jvm.functions.Function0 {
    public final int actionKind;
    public final Object receiver;
    public final Object argument;

    public SettingsActionRunner(Object receiver, int actionKind, Object argument) {
        this.actionKind = actionKind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (actionKind) {
            case 0:
                {
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.receiver;
                    // If receiver or argument has the wrong type for the chosen kind, the cast
                    // here throws ClassCastException before anything runs.
                    RecoveryKeyStorageUseCase useCase = (RecoveryKeyStorageUseCase) this.argument;
                    kotlinx.coroutines.n1_2.l(scope, null, null,
                            new TopLevelSettingsScreenKt$TopLevelSettingsScreen$2$4$3$3$1$1(useCase, null), 3);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    SettingsViewModel viewModel = (SettingsViewModel) this.receiver;
                    kotlin.jvm.functions.Function1 navigate = (kotlin.jvm.functions.Function1) this.argument;
                    // Tracking under the fixed label Transcriptions happens before the navigation
                    // to SubscriptionsDestination.
                    viewModel.trackCtaClick("Transcriptions");
                    navigate.invoke(com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination.INSTANCE);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
