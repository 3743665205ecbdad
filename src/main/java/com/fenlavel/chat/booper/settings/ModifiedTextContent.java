/*
 * Composable content that renders ComposableBoxHelper.ColoredBox with a modifier, a color and an
 * inner composable lambda, all fixed at construction.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import fenralia.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ModifiedTextContent implements Function2 {

    public final Modifier modifier;
    public final long color;
    public final ComposableLambdaImpl content;

    public ModifiedTextContent(Modifier modifier, long a, ComposableLambdaImpl content, int $changed) {
        this.modifier = modifier;
        color = a;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {

        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The flags passed on come from a fixed constant. The second invoke argument is only cast,
        // so a non-Integer there fails with ClassCastException.
        int changed = ChangedFlags.updateChangedFlags(385);

        ComposableBoxHelper.ColoredBox(modifier, color, content, composer, changed);

        return Unit.INSTANCE;
    }
}
