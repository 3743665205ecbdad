/*
 * Stores the arguments of one ComponentsKtKt.ActionButton call so that the call can run later as a
 * (Composer, Integer) function. The constructor keeps a modifier, a callback, three
 * ComposableLambdaImpl slots, a shape provider, an elevation and the changed flags, and invoke
 * forwards them to ActionButton unchanged and in that order.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class ComposableSlotLambda implements Function2 {
    public final int $$changed;
    public final ComposableLambdaImpl $body;
    public final float $elevation;
    public final ComposableLambdaImpl $footer;
    public final ComposableLambdaImpl $header;
    public final Modifier $modifier;
    public final Function0 $onDismiss;
    public final ModifierProvider $shape;

    public ComposableSlotLambda(Modifier modifier, Function0 actionCallback, ComposableLambdaImpl composableLambdaImpl, ComposableLambdaImpl composableLambdaImpl2, ComposableLambdaImpl composableLambdaImpl3, ModifierProvider modifierProvider, float f, int i) {
        this.$modifier = modifier;
        this.$onDismiss = actionCallback;
        this.$header = composableLambdaImpl;
        this.$body = composableLambdaImpl2;
        this.$footer = composableLambdaImpl3;
        this.$shape = modifierProvider;
        this.$elevation = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer; the Integer's value is
        // never read, but a null or a non-Integer throws before ActionButton runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before the flags go through StringResources.updateChangedFlags, so a
        // stored $$changed of 6 enters that call as 7, while a stored 1 stays 1.
        int changed = StringResources.updateChangedFlags(this.$$changed | 1);
        ComponentsKtKt.ActionButton(this.$modifier, this.$onDismiss, this.$header, this.$body, this.$footer, this.$shape, this.$elevation, composer, changed);
        return Unit.INSTANCE;
    }
}
