/*
 * Re-invokes SignalBusStressScreenKt.StatRow as a Function2, passing the stored value and label,
 * the given Composer, and the changed flags with the lowest bit forced on and run through
 * ag.m_2.Z.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SignalBusStressContent implements kotlin.jvm.functions.Function2 {
    public final String $label;
    public final long $value;
    public final int $$changed;

    /**
     * Takes the value, flags and label in this order, while StatRow receives the value before the
     * label.
     */
    public SignalBusStressContent(long j, int i, String str) {
        this.$label = str;
        this.$value = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        int i = ag.m_2.Z($$changed | 1);
        // The Integer argument is unboxed above only as a null check; its value does not affect
        // these flags.
        SignalBusStressScreenKt.StatRow($value, $label, composer, i);
        return Unit.INSTANCE;
    }
}
