/*
 * Tags the stored whole number of days with DurationUnit.DAYS and converts it through
 * kotlin.time.d_2.d and then b_2.j into a long. On every invoke it hands that long to the
 * retention holder's D.
 */
package com.fenlavel.chat.booper.settings;

import kotlin.time.DurationUnit;

public final class RetentionDurationAction implements kotlin.jvm.functions.Function0 {
    public final int days;
    public final androidx.compose.runtime.k1_2 retention;

    public RetentionDurationAction(int days, androidx.compose.runtime.k1_2 retention) {
        this.days = days;
        this.retention = retention;
    }

    @Override
    public final Object invoke() {
        DurationUnit unit = DurationUnit.DAYS;
        long duration = kotlin.time.b_2.j(kotlin.time.d_2.d(days, unit));
        retention.D(duration);
        return kotlin.Unit.INSTANCE;
    }
}
