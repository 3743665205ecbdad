/*
 * No-argument action that stores a bubble stroke choice. On invoke it builds a
 * BeeperShapePrefComposableKt$RenderedAsBubbleStrokePref$1$2$1$1$1$1 block from the data store,
 * string pref, MessageBubbleStrokeType and preference scope. It hands the block with the captured
 * scope to kotlinx.coroutines.n1_2.l and returns Unit. It follows the same steps as the shape save
 * actions, with a stroke type as the value.
 */
package com.fenlavel.datastore;

import com.fenlavel.conversation.ui.components.message.shapes.MessageBubbleStrokeType;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class BubbleStrokePrefSaveAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final BeeperStringPref pref;
    public final MessageBubbleStrokeType strokeType;
    public final PreferenceScope preferenceScope;

    public BubbleStrokePrefSaveAction(CoroutineScope coroutineScope, BooperDataStore booperDataStore, BeeperStringPref beeperStringPref, MessageBubbleStrokeType messageBubbleStrokeType, PreferenceScope preferenceScope) {
        this.scope = coroutineScope;
        this.dataStore = booperDataStore;
        this.pref = beeperStringPref;
        this.strokeType = messageBubbleStrokeType;
        this.preferenceScope = preferenceScope;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        BooperDataStore booperDataStore = this.dataStore;
        BeeperStringPref beeperStringPref = this.pref;
        MessageBubbleStrokeType messageBubbleStrokeType = this.strokeType;
        PreferenceScope preferenceScope = this.preferenceScope;
        // A fresh block is built on each invoke, so repeated calls submit the same stroke choice
        // again each time.
        kotlinx.coroutines.n1_2.l(coroutineScope, null, null, new BeeperShapePrefComposableKt$RenderedAsBubbleStrokePref$1$2$1$1$1$1(booperDataStore, beeperStringPref, messageBubbleStrokeType, preferenceScope, null), 3);
        return Unit.INSTANCE;
    }
}
