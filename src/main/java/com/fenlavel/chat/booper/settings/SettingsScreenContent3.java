/*
 * Two composable calls share one Function2 class, chosen by the constructor. Kind 0 holds a
 * BeeperBoolPref and a SettingsViewModel and calls SettingsScreenKt.FeatureToggleRow. Kind 1 holds
 * a PreferenceKeyProvider and an AvatarType and calls NewAppearanceSettingsScreenKt.PrefItem. Both
 * forms pass the stored content lambda, changed flags with the lowest bit forced on and run
 * through ag.m_2.Z, and the default flags unchanged.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.chat.booper.settings.appearance.NewAppearanceSettingsScreenKt;
import com.fenlavel.datastore.BeeperBoolPref;
import com.fenlavel.datastore.PreferenceKeyProvider;

import kotlin.Unit;

public final class SettingsScreenContent3 implements kotlin.jvm.functions.Function2 {
    public final Object extra;
    public final kotlin.jvm.functions.Function2 content;
    /**
     * Typed as PreferenceKeyProvider so both constructors can store here; the first constructor
     * assigns a BeeperBoolPref, which the language only allows if BeeperBoolPref is assignable to
     * this type.
     */
    public final PreferenceKeyProvider pref;
    public final int changedFlags;
    public final int defaultsFlags;
    /**
     * Set to 0 or 1 by the constructors; invoke sends any value other than 0 to the PrefItem
     * branch.
     */
    public final int kind;

    public SettingsScreenContent3(BeeperBoolPref beeperBoolPref, SettingsViewModel settingsViewModel, kotlin.jvm.functions.Function2 function22, int i, int i3) {
        this.kind = 0;
        this.pref = beeperBoolPref;
        this.extra = settingsViewModel;
        this.content = function22;
        this.changedFlags = i;
        this.defaultsFlags = i3;
    }

    /**
     * This form places the content lambda before the AvatarType, the reverse of where the first
     * form places its view model.
     */
    public SettingsScreenContent3(PreferenceKeyProvider preferenceKeyProvider, kotlin.jvm.functions.Function2 function2, AvatarType avatarType, int i, int i3) {
        this.kind = 1;
        this.pref = preferenceKeyProvider;
        this.content = function2;
        this.extra = avatarType;
        this.changedFlags = i;
        this.defaultsFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Casting back to BeeperBoolPref is valid only because kind 0 comes from the
                // constructor that stored one.
                BeeperBoolPref beeperBoolPref = (BeeperBoolPref) this.pref;
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.extra;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                kotlin.jvm.functions.Function2 function2 = this.content;
                // For example, a stored 4 becomes 5 before ag.m_2.Z, and a stored 5 stays 5.
                int i = ag.m_2.Z(this.changedFlags | 1);
                int i3 = this.defaultsFlags;
                SettingsScreenKt.FeatureToggleRow(beeperBoolPref, settingsViewModel, function2, composer, i, i3);
                return Unit.INSTANCE;
            default:
                AvatarType avatarType = (AvatarType) this.extra;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The same lowest-bit forcing as in the toggle branch, done before ag.m_2.Z inside
                // the call.
                int i4 = this.changedFlags | 1;
                NewAppearanceSettingsScreenKt.PrefItem(this.pref, this.content, avatarType, composer2, ag.m_2.Z(i4), this.defaultsFlags);
                return Unit.INSTANCE;
        }
    }
}
