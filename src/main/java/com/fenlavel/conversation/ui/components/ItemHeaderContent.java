/*
 * Keeps the index, a three-argument item function, a header function and onClick for one
 * ScheduleMessageComponents.TimePickerDialog call, and repeats that call with the given Composer
 * each time invoke runs.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.runtime.Composer;

import app.media.util.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ItemHeaderContent implements Function2 {
    public final int index;
    public final Function3 itemContent;
    public final Function1 header;
    public final Function0 onClick;
    public final int changed;
    public final int flags;

    /**
     * index is a primitive int and cannot be null. itemContent is a Function3, so it is stored
     * under a different function arity from header, which is a Function1.
     */
    public ItemHeaderContent(int index, Function3 itemContent, Function1 header, Function0 onClick, int changed, int flags) {
        this.index = index;
        this.itemContent = itemContent;
        this.header = header;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Because of the OR with 1, the mask handed to m_2.Z always has its lowest bit set. For
        // example, 2 becomes 3.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        // The arguments follow TimePickerDialog's parameter order: index first, then itemContent,
        // header and onClick, then the two int masks.
        ScheduleMessageComponents.TimePickerDialog(this.index, this.itemContent, this.header, this.onClick, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
