/*
 * When invoked with a Composer, it calls TopLevelSettingsScreen with the stored view model,
 * profile state, subscription info, recovery key use case and two callbacks. Only the changed mask
 * is adjusted before the call.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.billing.SubscriptionInfo;
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

/**
 * Holds the arguments of one TopLevelSettingsScreen call so that call can be repeated with the
 * stored values.
 */
public final class TopLevelSettingsScreenWrapper implements Function2 {

    public final SettingsViewModel viewModel;

    public final UserProfileState userProfileState;

    public final SubscriptionInfo subscriptionInfo;

    public final RecoveryKeyStorageUseCase recoveryKeyStorageUseCase;

    public final Function1 listener;

    public final Function0 action;

    /**
     * Changed mask from the original call. It is kept unmodified and adjusted only when invoke
     * runs.
     */
    public final int changed;

    public TopLevelSettingsScreenWrapper(SettingsViewModel settingsViewModel, UserProfileState userProfileState, SubscriptionInfo subscriptionInfo, RecoveryKeyStorageUseCase recoveryKeyStorageUseCase, Function1 function1, Function0 actionCallback, int changed) {
        this.viewModel = settingsViewModel;
        this.userProfileState = userProfileState;
        this.subscriptionInfo = subscriptionInfo;
        this.recoveryKeyStorageUseCase = recoveryKeyStorageUseCase;
        this.listener = function1;
        this.action = actionCallback;
        this.changed = changed;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is ORed into the stored mask before updateChangedFlags; for example, 0 becomes 1
        // and 6 becomes 7. The mask passed to invoke is unboxed and otherwise ignored.
        int updatedFlags = StringResources.updateChangedFlags(this.changed | 1);
        TopLevelSettingsScreenKt.TopLevelSettingsScreen(this.viewModel, this.userProfileState, this.subscriptionInfo, this.recoveryKeyStorageUseCase, this.listener, this.action, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
