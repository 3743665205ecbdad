/*
 * No-argument action that saves an avatar shape choice. It captures the scope, data store, string
 * pref, chosen AvatarShape and preference scope. On invoke it builds a
 * BeeperShapePrefComposableKt$RenderedAsAvatarShapePref$1$2$1$1$1$1 block from every field except
 * the scope, then passes that block with the scope to kotlinx.coroutines.n1_2.l. It returns Unit.
 */
package com.fenlavel.datastore;

import com.fenlavel.avatars.AvatarShape;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class AvatarShapePrefSaveAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final BeeperStringPref pref;
    public final AvatarShape shape;
    public final PreferenceScope preferenceScope;

    public AvatarShapePrefSaveAction(CoroutineScope coroutineScope, BooperDataStore booperDataStore, BeeperStringPref beeperStringPref, AvatarShape avatarShape, PreferenceScope preferenceScope) {
        this.scope = coroutineScope;
        this.dataStore = booperDataStore;
        this.pref = beeperStringPref;
        this.shape = avatarShape;
        this.preferenceScope = preferenceScope;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        BooperDataStore booperDataStore = this.dataStore;
        BeeperStringPref beeperStringPref = this.pref;
        AvatarShape avatarShape = this.shape;
        PreferenceScope preferenceScope = this.preferenceScope;
        // The block takes the data store, pref, shape and preference scope in that order, with
        // null as its last argument; each invoke builds a fresh block from the same captured
        // values.
        kotlinx.coroutines.n1_2.l(coroutineScope, null, null, new BeeperShapePrefComposableKt$RenderedAsAvatarShapePref$1$2$1$1$1$1(booperDataStore, beeperStringPref, avatarShape, preferenceScope, null), 3);
        return Unit.INSTANCE;
    }
}
