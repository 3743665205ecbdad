/*
 * Confirm action for a colour pick. On invoke it builds a
 * BeeperColorPrefComposableKt$Rendered$3$1$1$1 block from the data store, colour pref, chosen
 * colour and preference scope. It passes the block with the captured scope to
 * kotlinx.coroutines.n1_2.l, then sets the showDialog state to false.
 */
package com.fenlavel.datastore;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class ColorPrefSaveAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final BeeperColorPref pref;
    public final long color;
    public final PreferenceScope preferenceScope;
    /**
     * Boolean state that this action sets to false after handing off the save block.
     */
    public final androidx.compose.runtime.l1_2 showDialog;

    public ColorPrefSaveAction(CoroutineScope coroutineScope, BooperDataStore booperDataStore, BeeperColorPref beeperColorPref, long j, PreferenceScope preferenceScope, androidx.compose.runtime.l1_2 showDialog) {
        this.scope = coroutineScope;
        this.dataStore = booperDataStore;
        this.pref = beeperColorPref;
        this.color = j;
        this.preferenceScope = preferenceScope;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        BooperDataStore booperDataStore = this.dataStore;
        BeeperColorPref beeperColorPref = this.pref;
        long j = this.color;
        PreferenceScope preferenceScope = this.preferenceScope;
        kotlinx.coroutines.n1_2.l(coroutineScope, null, null, new BeeperColorPrefComposableKt$Rendered$3$1$1$1(booperDataStore, beeperColorPref, j, preferenceScope, null), 3);
        // This runs once n1_2.l has returned, in the same invoke.
        this.showDialog.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
