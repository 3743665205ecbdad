/*
 * Click action that passes the scope and a new
 * NewAppearanceSettingsScreenKt$CollapsibleAvatarShapeRow$1$1$3$1$1$1$1 to n1_2.l, then sets
 * isExpanded to false. That object is built from the data store, string preference and preference
 * scope.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.l1_2;

import com.fenlavel.datastore.BeeperStringPref;
import com.fenlavel.datastore.BooperDataStore;
import com.fenlavel.datastore.PreferenceScope;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class CollapseAvatarShapeAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final BeeperStringPref pref;
    public final PreferenceScope store;
    public final l1_2 isExpanded;

    public CollapseAvatarShapeAction(final CoroutineScope scope, final BooperDataStore dataStore, final BeeperStringPref pref, final PreferenceScope store, final l1_2 isExpanded) {
        this.scope = scope;
        this.dataStore = dataStore;
        this.pref = pref;
        this.store = store;
        this.isExpanded = isExpanded;
    }

    @Override
    public final Object invoke() {
        // A fresh object is built on every invoke, so each click hands n1_2.l its own instance
        // over the same data store, preference and store.
        n1_2.l(this.scope, null, null, new NewAppearanceSettingsScreenKt$CollapsibleAvatarShapeRow$1$1$3$1$1$1$1(this.dataStore, this.pref, this.store, null), 3);
        // isExpanded is cleared as soon as n1_2.l returns, with no wait on the object handed to
        // it.
        this.isExpanded.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
