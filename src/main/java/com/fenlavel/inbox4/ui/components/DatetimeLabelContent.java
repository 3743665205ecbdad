/*
 * Replays InboxPreviewComposablesKt.InboxPreviewRow for a chat preview. The call receives a width,
 * a nullable today flag, UI settings, a clock, a timezone, two Function1 and two Function0
 * callbacks, and a TypingUsers value. invoke forwards the captured values in constructor order.
 * After them it passes the updated changed word, a literal 0 and the stored mask.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.inbox.InboxPreview;
import app.inbox.TypingUsers;

public final class DatetimeLabelContent implements Function2 {
    public final InboxPreview chat;
    public final float width;
    /**
     * This is a boxed Boolean, so InboxPreviewRow can receive null as well as true and false.
     */
    public final Boolean isToday;
    public final InboxUISettings padding;
    public final CurrentDayOfYear clock;
    public final Timezone formatter;
    public final Function1 onDate;
    public final Function1 onTime;
    public final Function0 onBack;
    public final Function0 onForward;
    public final TypingUsers status;
    /**
     * Bit 0 is set on every call, so 6 becomes 7 before updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed through unchanged as the final argument of InboxPreviewRow.
     */
    public final int mask;

    public DatetimeLabelContent(InboxPreview chat, float width, Boolean isToday, InboxUISettings padding, CurrentDayOfYear clock, Timezone formatter, Function1 onDate, Function1 onTime, Function0 onBack, Function0 onForward, TypingUsers status, int changed, int mask) {
        this.chat = chat;
        this.width = width;
        this.isToday = isToday;
        this.padding = padding;
        this.clock = clock;
        this.formatter = formatter;
        this.onDate = onDate;
        this.onTime = onTime;
        this.onBack = onBack;
        this.onForward = onForward;
        this.status = status;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The literal 0 fills the flag position between the updated changed word and mask, and
        // this wrapper never varies it.
        InboxPreviewComposablesKt.InboxPreviewRow(this.chat, this.width, this.isToday, this.padding, this.clock, this.formatter, this.onDate, this.onTime, this.onBack, this.onForward, this.status, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1), 0, this.mask);
        return Unit.INSTANCE;
    }
}
