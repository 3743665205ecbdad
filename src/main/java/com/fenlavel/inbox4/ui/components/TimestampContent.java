/*
 * Replays InboxPreviewComposables.InboxPreviewMeta for a chat preview, using the UI settings, a
 * CurrentDayOfYear clock, a Timezone and a Function1 callback. No changed word is kept, so the
 * flag word is always updateChangedFlags(1).
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.inbox.InboxPreview;

public final class TimestampContent implements Function2 {
    public final InboxPreview chat;
    public final InboxUISettings padding;
    public final CurrentDayOfYear clock;
    public final Timezone formatter;
    public final Function1 onClick;

    public TimestampContent(InboxPreview chat, InboxUISettings padding, CurrentDayOfYear clock, Timezone formatter, Function1 onClick, int mask) {
        this.chat = chat;
        this.padding = padding;
        this.clock = clock;
        this.formatter = formatter;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Arguments go in constructor order: preview, settings, clock, timezone, then the
        // callback. The Composer and the fixed flag word come after them.
        InboxPreviewComposables.InboxPreviewMeta(this.chat, this.padding, this.clock, this.formatter, this.onClick, (Composer)obj, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
