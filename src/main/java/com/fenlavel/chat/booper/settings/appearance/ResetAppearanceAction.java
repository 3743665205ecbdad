/*
 * Click action that builds a new NewAppearanceSettingsScreenKt block from dataStore and prefs and
 * hands it, with scope, to BuildersKt.l. The result of that call is discarded and invoke returns
 * Unit.
 */
package com.fenlavel.chat.booper.settings.appearance;

import com.fenlavel.datastore.BooperDataStore;
import com.fenlavel.datastore.PreferenceScope;

import kotlinx.coroutines.BuildersKt;

public final class ResetAppearanceAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final PreferenceScope prefs;

    public ResetAppearanceAction(kotlinx.coroutines.CoroutineScope scope,
                                 BooperDataStore dataStore,
                                 PreferenceScope prefs) {
        this.scope = scope;
        this.dataStore = dataStore;
        this.prefs = prefs;
    }

    @Override
    public final Object invoke() {
        // A fresh block is made on each click, with null as its third argument.
        NewAppearanceSettingsScreenKt$NewAppearanceSettingsScreen$2$1$2$1$1$12$1$1$1 block =
                new NewAppearanceSettingsScreenKt$NewAppearanceSettingsScreen$2$1$2$1$1$12$1$1$1(
                        this.dataStore, this.prefs, null);

        BuildersKt.l(this.scope, null, null, block, 3);
        return kotlin.Unit.INSTANCE;
    }
}
