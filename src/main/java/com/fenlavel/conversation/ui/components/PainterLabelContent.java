/*
 * Holds a Painter, its content description, a title, a two-argument content function and onClick
 * for one ScheduleMessageComponents.IconTextRow call. Each invoke repeats that call with the
 * Composer passed in.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PainterLabelContent implements Function2 {
    public final Painter painter;
    public final String contentDescription;
    public final String title;
    public final Function2 content;
    public final Function0 onClick;
    public final int changed;
    public final int flags;

    /**
     * The Painter and the content function are kept as the same objects the caller passed in.
     * Nothing is copied or checked at construction.
     */
    public PainterLabelContent(Painter painter, String contentDescription, String title, Function2 content, Function0 onClick, int changed, int flags) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.title = title;
        this.content = content;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR with 1 guarantees the low bit is set before m_2.Z runs. For example, a stored 6
        // becomes 7.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        // The reworked mask is followed by the stored flags, in that order, as the last two ints.
        ScheduleMessageComponents.IconTextRow(this.painter, this.contentDescription, this.title, this.content, this.onClick, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
