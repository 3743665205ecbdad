package com.fenlavel.conversation.ui.components;

import androidx.compose.runtime.Composer;

import app.media.util.m_2;

import io.a_2;
import io.l_2;
import io.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Calls TimePickerDialog again with index, itemContent, header and onClick as captured. Flags
 * passes through unchanged.
 */
public final class ItemHeaderContent implements p_2 {
    public final int index;
    public final Function3 itemContent;
    public final l_2 header;
    public final a_2 onClick;
    public final int changed;
    public final int flags;

    public ItemHeaderContent(int index, Function3 itemContent, l_2 header, a_2 onClick, int changed, int flags) {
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
        // Changed 0 becomes 1 before m_2.Z, so the lowest bit is always set on the way in.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        ScheduleMessageComponents.TimePickerDialog(this.index, this.itemContent, this.header, this.onClick, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
