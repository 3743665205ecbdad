/*
 * Captures onClick, an optional time, an optional enabled flag and a content function for one
 * SendLaterDialogKt.SendLaterDialog call, and repeats that call with the supplied Composer each
 * time invoke runs.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.runtime.Composer;

import app.media.util.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ScheduleSendPickerContent implements Function2 {
    public final Function0 onClick;
    public final Long timeMillis;
    public final Boolean isEnabled;
    public final Function2 content;
    public final int changed;

    /**
     * timeMillis and isEnabled are boxed Long and Boolean values. Either may be null, and they are
     * passed on without being unboxed.
     */
    public ScheduleSendPickerContent(Function0 onClick, Long timeMillis, Boolean isEnabled, Function2 content, int changed) {
        this.onClick = onClick;
        this.timeMillis = timeMillis;
        this.isEnabled = isEnabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Unlike the two-mask wrappers, only this one reworked mask is passed on. Bit 0 is forced
        // on first, so 0 becomes 1.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        SendLaterDialogKt.SendLaterDialog(this.onClick, this.timeMillis, this.isEnabled, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
