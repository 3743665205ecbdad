/*
 * Re-invokes PreferencesSettingsDetailScreen as a Function2, passing the captured view model, back
 * and click callbacks, changed flags and default flags, with the Composer supplied to invoke.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class PreferenceDetailContent implements kotlin.jvm.functions.Function2 {
    public final SettingsViewModel $viewModel;
    public final kotlin.jvm.functions.Function0 $onBack;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final int $$changed;
    /**
     * Passed through unchanged as the last argument, unlike $$changed, which is altered first.
     */
    public final int $$default;

    public PreferenceDetailContent(SettingsViewModel settingsViewModel, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.$viewModel = settingsViewModel;
        this.$onBack = actionCallback;
        this.$onClick = function1;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The lowest bit is forced on before ag.m_2.Z is applied; for example a stored 6 becomes
        // 7, and a stored 7 stays 7.
        int i = ag.m_2.Z(this.$$changed | 1);
        PreferencesSettingDetailScreenKt.PreferencesSettingDetailScreen(this.$viewModel, this.$onBack, this.$onClick, composer, i, this.$$default);
        return Unit.INSTANCE;
    }
}
