/*
 * Confirm action for a string choice. On invoke it builds a
 * BeeperColorPrefComposableKt$RenderedAsColorPref$3$1$1$1 block from the data store, string pref,
 * chosen string and preference scope. It hands the block with the captured scope to
 * kotlinx.coroutines.n1_2.l, then sets the showDialog state to false. It follows the same steps as
 * ColorPrefSaveAction, with a String value in place of the colour.
 */
package com.fenlavel.datastore;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class StringPrefSaveAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final BeeperStringPref pref;
    public final String value;
    public final PreferenceScope preferenceScope;
    public final androidx.compose.runtime.l1_2 showDialog;

    public StringPrefSaveAction(CoroutineScope coroutineScope, BooperDataStore booperDataStore, BeeperStringPref beeperStringPref, String str, PreferenceScope preferenceScope, androidx.compose.runtime.l1_2 showDialog) {
        this.scope = coroutineScope;
        this.dataStore = booperDataStore;
        this.pref = beeperStringPref;
        this.value = str;
        this.preferenceScope = preferenceScope;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        BooperDataStore booperDataStore = this.dataStore;
        BeeperStringPref beeperStringPref = this.pref;
        String str = this.value;
        PreferenceScope preferenceScope = this.preferenceScope;
        kotlinx.coroutines.n1_2.l(coroutineScope, null, null, new BeeperColorPrefComposableKt$RenderedAsColorPref$3$1$1$1(booperDataStore, beeperStringPref, str, preferenceScope, null), 3);
        // The state is cleared only after the block has been handed over, within the same invoke.
        this.showDialog.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
