/*
 * Deferred save of one boolean setting. When invoked, it records the toggle for analytics if the
 * pref has an analytics title. It then sends a SetBoolPreference action, carrying the pref, the
 * fixed value and the preference scope, to the SettingsViewModel together with the context.
 * BoolPrefChangeLambda creates one of these for each incoming value.
 */
package com.fenlavel.datastore;

import android.content.Context;

import com.fenlavel.chat.booper.settings.SettingsViewModel;

import kotlin.Unit;

import app.report2.SettingsAction;

public final class BoolPrefSaveAction implements kotlin.jvm.functions.Function0 {
    public final BeeperBoolPref pref;

    public final SettingsViewModel viewModel;

    public final boolean value;

    public final PreferenceScope preferenceScope;

    public final Context context;

    public BoolPrefSaveAction(BeeperBoolPref beeperBoolPref, SettingsViewModel settingsViewModel, boolean z11, PreferenceScope preferenceScope, Context context) {
        this.pref = beeperBoolPref;
        this.viewModel = settingsViewModel;
        this.value = z11;
        this.preferenceScope = preferenceScope;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        BeeperBoolPref beeperBoolPref = this.pref;
        String str = beeperBoolPref.titleForAnalytics;
        SettingsViewModel settingsViewModel = this.viewModel;
        boolean z11 = this.value;
        // A null titleForAnalytics skips only the tracking; the preference is still handed to the
        // view model.
        if (str != null) {
            settingsViewModel.trackSettingToggled(str, z11);
        }
        // Tracking runs before the action is dispatched, so the toggle is already recorded even if
        // handle throws.
        settingsViewModel.handle(new SettingsAction.SetBoolPreference(beeperBoolPref, z11, this.preferenceScope), this.context);
        return Unit.INSTANCE;
    }
}
