/*
 * Action run when a slider change finishes. It compares the int from the captured state's y() with
 * the int captured at construction. Only when they differ does it build a
 * BeeperPrefComposableKt$RenderedAsSliderPref$4$3$1$1 block from the data store, pref, preference
 * scope and the state itself, and pass it with the scope to kotlinx.coroutines.n1_2.l.
 */
package com.fenlavel.datastore;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class IntPrefSliderAction implements kotlin.jvm.functions.Function0 {
    /**
     * The baseline for the comparison; when state.y() equals it, invoke only returns Unit.
     */
    public final int value;
    public final CoroutineScope scope;
    public final androidx.compose.runtime.j1_2 state;
    public final BooperDataStore dataStore;
    public final BeeperIntPref pref;
    public final PreferenceScope preferenceScope;

    public IntPrefSliderAction(int i, CoroutineScope coroutineScope, androidx.compose.runtime.j1_2 state, BooperDataStore booperDataStore, BeeperIntPref beeperIntPref, PreferenceScope preferenceScope) {
        this.value = i;
        this.scope = coroutineScope;
        this.state = state;
        this.dataStore = booperDataStore;
        this.pref = beeperIntPref;
        this.preferenceScope = preferenceScope;
    }

    @Override
    public final Object invoke() {
        // Only persist when the slider value actually changed.
        if (this.state.y() != this.value) {
            // With value 5 and state.y() 8 a block is built; with both at 5 nothing is submitted.
            // The block gets the state object itself, not the int just read from it.
            kotlinx.coroutines.n1_2.l(this.scope, null, null, new BeeperPrefComposableKt$RenderedAsSliderPref$4$3$1$1(this.dataStore, this.pref, this.preferenceScope, this.state, null), 3);
        }
        return Unit.INSTANCE;
    }
}
