/*
 * No-argument action that stores a message bubble shape choice. On invoke it builds a
 * BeeperShapePrefComposableKt$RenderedAsBubbleShapePref$1$2$1$1$1$1 block from the data store,
 * string pref, MessageBubbleShapeType and preference scope. It passes the block with the captured
 * scope to kotlinx.coroutines.n1_2.l and returns Unit. It differs from the avatar and stroke save
 * actions only in the value type and the block class.
 */
package com.fenlavel.datastore;

import com.fenlavel.conversation.ui.components.message.MessageBubbleShapeType;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class BubbleShapePrefSaveAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final BeeperStringPref pref;
    public final MessageBubbleShapeType shapeType;
    public final PreferenceScope preferenceScope;

    public BubbleShapePrefSaveAction(CoroutineScope coroutineScope, BooperDataStore booperDataStore, BeeperStringPref beeperStringPref, MessageBubbleShapeType messageBubbleShapeType, PreferenceScope preferenceScope) {
        this.scope = coroutineScope;
        this.dataStore = booperDataStore;
        this.pref = beeperStringPref;
        this.shapeType = messageBubbleShapeType;
        this.preferenceScope = preferenceScope;
    }

    @Override
    public final Object invoke() {
        CoroutineScope coroutineScope = this.scope;
        BooperDataStore booperDataStore = this.dataStore;
        BeeperStringPref beeperStringPref = this.pref;
        MessageBubbleShapeType messageBubbleShapeType = this.shapeType;
        PreferenceScope preferenceScope = this.preferenceScope;
        // Every invoke builds a new block from the same final fields, so invoking twice submits
        // the same shape choice twice.
        kotlinx.coroutines.n1_2.l(coroutineScope, null, null, new BeeperShapePrefComposableKt$RenderedAsBubbleShapePref$1$2$1$1$1$1(booperDataStore, beeperStringPref, messageBubbleShapeType, preferenceScope, null), 3);
        return Unit.INSTANCE;
    }
}
