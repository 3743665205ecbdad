/*
 * Function of a Composer and an Integer that calls BeeperPrefComposableKt.switchPref. It passes
 * the pref, view model, checked state, content and defaults captured at construction, plus the
 * given Composer and adjusted flags.
 */
package com.fenlavel.datastore;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.settings.SettingsViewModel;

import kotlin.Unit;

public final class BoolPrefComposable implements kotlin.jvm.functions.Function2 {
    public final BeeperBoolPref pref;
    public final SettingsViewModel viewModel;
    public final Boolean checked;
    public final kotlin.jvm.functions.Function2 content;
    public final int changed;
    public final int defaults;

    public BoolPrefComposable(BeeperBoolPref beeperBoolPref, SettingsViewModel settingsViewModel, Boolean bool, kotlin.jvm.functions.Function2 content, int changed, int defaults) {
        this.pref = beeperBoolPref;
        this.viewModel = settingsViewModel;
        this.checked = bool;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured changed flags get their lowest bit set first, so 6 reaches ag.m_2.Z as 7,
        // and 7 stays 7.
        int updateChangedFlags = ag.m_2.Z(this.changed | 1);
        BeeperPrefComposableKt.switchPref(this.pref, this.viewModel, this.checked, this.content, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
