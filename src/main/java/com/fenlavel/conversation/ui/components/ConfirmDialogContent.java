/*
 * Captures the arguments of one ScheduleMessageComponents.ScheduleMessageSheet call and repeats
 * that call with the given Composer whenever invoke runs. Two int masks travel with it. The
 * changed mask is passed through m_2.Z on each invoke, while changedFlags goes on untouched.
 */
package com.fenlavel.conversation.ui.components;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import app.media.util.m_2;

import com.fenlavel.datastore.prefs.LastUsedScheduledTimestamp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConfirmDialogContent implements Function2 {
    public final SheetState sheetState;
    public final boolean isVisible;
    public final Function1 header;
    public final Function2 body;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final String title;
    public final String message;
    public final LastUsedScheduledTimestamp preferences;
    public final int changed;
    public final int changedFlags;

    /**
     * Every argument is stored by reference as given. The sheet state, the preferences object and
     * the header and body functions reach ScheduleMessageSheet as the very objects the caller
     * supplied.
     */
    public ConfirmDialogContent(SheetState sheetState, boolean isVisible, Function1 header, Function2 body, Function0 onDismiss, Function0 onConfirm, String title, String message, LastUsedScheduledTimestamp preferences, int changed, int changedFlags) {
        this.sheetState = sheetState;
        this.isVisible = isVisible;
        this.header = header;
        this.body = body;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.title = title;
        this.message = message;
        this.preferences = preferences;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 forces the lowest bit on before m_2.Z sees the mask. For example, changed 0
        // becomes 1 and changed 6 becomes 7, while 5, whose low bit is already set, stays 5.
        int updateChangedFlags = m_2.Z(this.changed | 1);
        // The reworked mask fills the first trailing int slot and the stored changedFlags fills
        // the second; the order of those two ints must match the callee's parameters.
        ScheduleMessageComponents.ScheduleMessageSheet(this.sheetState, this.isVisible, this.header, this.body, this.onDismiss, this.onConfirm, this.title, this.message, this.preferences, composer, updateChangedFlags, this.changedFlags);
        return Unit.INSTANCE;
    }
}
