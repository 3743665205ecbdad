/*
 * Composable content that renders BillingFeaturesKt.planFeatures for a pair of ints fixed at
 * construction.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import fenralia.ChangedFlags;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IntPairContent implements Function2 {

    public final int first;
    public final int second;
    public final int changedFlags;

    public IntPairContent(int a, int b, int $changed) {
        first = a;
        second = b;
        changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();

        // The stored flags are OR-ed with 1 before updateChangedFlags, so the low bit is always
        // set; for example, a stored 4 is passed as 5.
        int changed = ChangedFlags.updateChangedFlags(changedFlags | 1);
        BillingFeaturesKt.planFeatures(first, second, composer, changed);

        return Unit.INSTANCE;
    }
}
