/*
 * Captures one ScheduleMessageComponents.DatePickerDialog call, with its content function, onClick
 * and optional timeMillis, and repeats that call with the supplied Composer on each invoke.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.runtime.Composer;

import app.media.util.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IconButtonContent implements Function2 {
    public final Function1 content;
    public final Function0 onClick;
    public final Long timeMillis;
    public final int changed;
    public final int flags;

    public IconButtonContent(Function1 content, Function0 onClick, Long timeMillis, int changed, int flags) {
        this.content = content;
        this.onClick = onClick;
        // timeMillis is a boxed Long, so it can be null. It is never unboxed here, and a null
        // reaches DatePickerDialog unchanged.
        this.timeMillis = timeMillis;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the stored mask before m_2.Z. For example, a changed value of 4 is sent in
        // as 5 and 1 stays 1; flags follows unchanged as the last int.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        ScheduleMessageComponents.DatePickerDialog(this.content, this.onClick, this.timeMillis, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
