/*
 * Stores the arguments of one InboxRowContent.InboxRow call and replays that call when invoked
 * with a Composer. Two change masks and a defaults mask travel with the values. changed gets bit 0
 * set before it passes through updateChangedFlags, changed1 goes through as is, and defaults is
 * forwarded untouched. The Integer argument of invoke is type-checked and then ignored.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.Composer;

import app.inbox.InboxPreview;
import app.inbox.TypingUsers;
import app.media.util.StringResources;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListItemRowLambda implements Function2 {
    public final InboxPreview preview;
    public final float offset;
    public final InboxMode mode;
    public final InboxUISettings settings;
    public final CurrentDayOfYear currentDayOfYear;
    public final Timezone timezone;
    public final Function1 onClick;
    public final Function1 onLongClick;
    /**
     * Unlike the Function1 callbacks held by ListItemLambda, the archive, mute, pin and mark-read
     * actions are taken here as no-argument Function0 values.
     */
    public final Function0 onArchive;
    public final Function0 onMute;
    public final Function0 onPin;
    public final Function0 onMarkRead;
    public final TypingUsers typingUsers;
    public final InboxFilter filter;
    public final boolean selectionMode;
    public final Function0 onDismiss;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Arguments are stored without checks, in the same order InboxRow receives them in invoke.
     */
    public ListItemRowLambda(InboxPreview preview, float offset, InboxMode mode, InboxUISettings settings, CurrentDayOfYear currentDayOfYear, Timezone timezone, Function1 onClick, Function1 onLongClick, Function0 onArchive, Function0 onMute, Function0 onPin, Function0 onMarkRead, TypingUsers typingUsers, InboxFilter filter, boolean selectionMode, Function0 onDismiss, int changed, int changed1, int defaults) {
        this.preview = preview;
        this.offset = offset;
        this.mode = mode;
        this.settings = settings;
        this.currentDayOfYear = currentDayOfYear;
        this.timezone = timezone;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onArchive = onArchive;
        this.onMute = onMute;
        this.onPin = onPin;
        this.onMarkRead = onMarkRead;
        this.typingUsers = typingUsers;
        this.filter = filter;
        this.selectionMode = selectionMode;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming Integer is cast, which throws on null or on another type, and its value is
        // not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first mask gets bit 0 forced on; for example, changed 0 becomes 1, while
        // changed1 0 is passed to updateChangedFlags as 0.
        int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
        int changedFlags1 = StringResources.updateChangedFlags(this.changed1);
        // Sixteen stored values in declaration order, then the composer, both derived masks and
        // the raw defaults.
        InboxRowContent.InboxRow(this.preview, this.offset, this.mode, this.settings, this.currentDayOfYear, this.timezone, this.onClick, this.onLongClick, this.onArchive, this.onMute, this.onPin, this.onMarkRead, this.typingUsers, this.filter, this.selectionMode, this.onDismiss, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
