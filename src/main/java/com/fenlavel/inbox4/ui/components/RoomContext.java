/*
 * Stores the seventeen constructor arguments needed for a ReminderComponentsKt.SwipeActionsBox
 * call and makes that call each time it is invoked with a Composer. They are the preview, offset,
 * UI settings, typing users, two Function1 callbacks, day-of-year and timezone values, padding,
 * context menu, state, content, action, an index and a count. Two change-flag words travel with
 * them. changed gets bit 0 set before both words are run through
 * StringResources.updateChangedFlags, and the two results fill the call's final two parameters.
 */
package com.fenlavel.inbox4.ui.components;

import androidx.compose.runtime.s3_2;

public final class RoomContext implements kotlin.jvm.functions.Function2 {
    public final app.inbox.InboxPreview preview;
    public final float offset;
    public final com.fenlavel.compose.InboxUISettings uiSettings;
    public final app.inbox.TypingUsers typingUsers;
    public final kotlin.jvm.functions.Function1 onAction;
    public final com.fenlavel.datetime.CurrentDayOfYear currentDayOfYear;
    public final com.fenlavel.datetime.Timezone timezone;
    public final kotlin.jvm.functions.Function1 onSecondaryAction;
    public final androidx.compose.foundation.layout.z0_2 contentPadding;
    public final androidx.compose.foundation.text.contextmenu.internal.j0_2 contextMenu;
    public final s3_2 state;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 action;
    /**
     * index and count are the last two values passed before the composer. This class never
     * compares them or checks their ranges.
     */
    public final int index;
    public final int count;
    /**
     * changed feeds the first flag argument and changed1 the second, and only changed has bit 0
     * forced on.
     */
    public final int changed;
    public final int changed1;

    public RoomContext(app.inbox.InboxPreview inboxPreview, float f, com.fenlavel.compose.InboxUISettings inboxUISettings, app.inbox.TypingUsers typingUsers, kotlin.jvm.functions.Function1 function1, com.fenlavel.datetime.CurrentDayOfYear currentDayOfYear, com.fenlavel.datetime.Timezone timezone, kotlin.jvm.functions.Function1 function12, androidx.compose.foundation.layout.z0_2 contentPadding, androidx.compose.foundation.text.contextmenu.internal.j0_2 contextMenu, s3_2 state, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function0 actionCallback, int i, int i2, int i3, int i4) {
        this.preview = inboxPreview;
        this.offset = f;
        this.uiSettings = inboxUISettings;
        this.typingUsers = typingUsers;
        this.onAction = function1;
        this.currentDayOfYear = currentDayOfYear;
        this.timezone = timezone;
        this.onSecondaryAction = function12;
        this.contentPadding = contentPadding;
        this.contextMenu = contextMenu;
        this.state = state;
        this.content = function2;
        this.action = actionCallback;
        this.index = i;
        this.count = i2;
        this.changed = i3;
        this.changed1 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Example: with changed 8 and changed1 8, updateChangedFlags receives 9 and then 8.
        int updateChangedFlags = app.media.util.StringResources.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = app.media.util.StringResources.updateChangedFlags(this.changed1);
        // The arguments are positional, so reordering them could swap values of the same type
        // without a compile error. Examples are the two Function1 callbacks onAction and
        // onSecondaryAction, or the two ints index and count.
        ReminderComponentsKt.SwipeActionsBox(this.preview, this.offset, this.uiSettings, this.typingUsers, this.onAction, this.currentDayOfYear, this.timezone, this.onSecondaryAction, this.contentPadding, this.contextMenu, this.state, this.content, this.action, this.index, this.count, composer, updateChangedFlags, updateChangedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
