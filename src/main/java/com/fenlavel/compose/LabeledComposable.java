/*
 * Two-argument composable lambda that draws HostIcon with the title, subtitle, size and modifier
 * captured at construction.
 */
package com.fenlavel.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LabeledComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final float size;
    public final Modifier modifier;

    public LabeledComposable(String title, String subtitle, float size, Modifier modifier, int mask) {
        this.title = title;
        this.subtitle = subtitle;
        this.size = size;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The changed value comes from a fixed constant, not from any captured value, and the
        // incoming int is only checked to be an Integer.
        int changed = StringResources.updateChangedFlags(385);
        HostIconKtKt.HostIcon(this.title, subtitle, size, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
