/*
 * Top-level content of the appearance settings screen. When shouldExecute allows, it remembers a
 * state object tied to settingsStore, reads the Density and the pref_category_appearance string,
 * remembers a back action tied to onBack, and hands these to SettingsScaffold. The scaffold's body
 * is an AppearanceSettingsContent2 built from the remembered state, the density and the captured
 * navigation, view model and store fields, passed through k_2.c with a fixed number. Otherwise
 * skipToGroupEnd runs and nothing is rebuilt.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.lowered.CompositionLocalsKt;

import com.fenlavel.chat.booper.settings.SettingsScreensKt;
import com.fenlavel.datastore.BooperDataStore;
import com.fenlavel.datastore.PreferenceScope;

import androidx.compose.ui.unit.Density;
import app.media.util.StringResources;

public final class AppearanceSettingsContent implements kotlin.jvm.functions.Function2 {
    public final PreferenceScope settingsStore;
    public final kotlin.jvm.functions.Function0 onBack;
    public final com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination settingsNavigation;
    public final com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator;
    /**
     * Never read here; it is only forwarded to the body content.
     */
    public final AppearanceSettingsViewModel2 scrollState;
    public final BooperDataStore dataStore;

    public AppearanceSettingsContent(PreferenceScope settingsStore,
                                     kotlin.jvm.functions.Function0 onBack,
                                     com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination settingsNavigation,
                                     com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator,
                                     AppearanceSettingsViewModel2 scrollState,
                                     BooperDataStore dataStore) {
        this.settingsStore = settingsStore;
        this.onBack = onBack;
        this.settingsNavigation = settingsNavigation;
        this.navigator = navigator;
        this.scrollState = scrollState;
        this.dataStore = dataStore;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // shouldExecute receives whether the two low bits of flags differ from 2, and the lowest
        // bit; for flags 2 that is false and 0.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            boolean changed = composer.changed(this.settingsStore);
            Object next = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A new object from o_2.k(0) replaces the remembered one when composer.changed reports
            // a different settingsStore or nothing is stored yet, so the state does not carry over
            // to a new store.
            if (changed || next == empty) {
                next = androidx.compose.runtime.o_2.k(0);
                composer.updateRememberedValue(next);
            }
            final MutableState stateHolder = (MutableState) next;
            final Density density = composer.consume(CompositionLocalsKt.h);
            final String title = StringResources.stringResource(composer, com.fenlavel.android.R.string.pref_category_appearance);
            boolean changedInstance = composer.changed(this.onBack);
            Object backAction = composer.rememberedValue();
            // The InvokeThenUnit wrapper, built with 4 and onBack, is rebuilt only when onBack
            // changes, so the scaffold keeps receiving the same instance across recompositions.
            if (changedInstance || backAction == empty) {
                backAction = new com.fenlavel.chat.booper.onboarding.login.InvokeThenUnit(4, this.onBack);
                composer.updateRememberedValue(backAction);
            }
            final kotlin.jvm.functions.Function0 onBack2 = (kotlin.jvm.functions.Function0) backAction;
            final PreferenceScope settingsStore2 = this.settingsStore;
            final com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination settingsNavigation2 = this.settingsNavigation;
            final com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState navigator2 = this.navigator;
            final AppearanceSettingsViewModel2 scrollState2 = this.scrollState;
            final BooperDataStore dataStore2 = this.dataStore;
            // AppearanceSettingsContent2 takes settingsStore after scrollState, unlike this
            // class's field order; 196608 and 28 are passed as they stand.
            SettingsScreensKt.SettingsScaffold(title, onBack2, null, 0L, 0L, androidx.compose.runtime.internal.k_2.c(35004156, new AppearanceSettingsContent2(stateHolder, density, settingsNavigation2, navigator2, scrollState2, settingsStore2, dataStore2), composer), composer, 196608, 28);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
