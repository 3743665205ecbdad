/*
 * Passes a label and three counts to CounterSummary with flags fixed at 7. There is no skip check
 * here, and the changed argument is only checked for null.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.Unit;

public final class SignalBusStressContent2 implements kotlin.jvm.functions.Function2 {
    public final String label;
    /**
     * The counts are fixed at construction, so showing new values takes a new instance.
     */
    public final long firstCount;
    public final long secondCount;
    public final long thirdCount;

    /**
     * The final int is ignored.
     */
    public SignalBusStressContent2(String str, long j, long j2, long j3, int i) {
        this.label = str;
        this.firstCount = j;
        this.secondCount = j2;
        this.thirdCount = j3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int flags = StringResources.updateChangedFlags(7);
        SignalBusStressScreenKt.CounterSummary(this.label, this.firstCount, this.secondCount, this.thirdCount, composer, flags);
        return Unit.INSTANCE;
    }
}
