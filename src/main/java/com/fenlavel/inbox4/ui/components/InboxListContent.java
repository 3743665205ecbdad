/*
 * Stores the full argument set of ReminderComponentsKt.ReminderSection and a flag word, then
 * reissues that call whenever it is invoked with a Composer. Its fields, constructor and invoke
 * body are identical to AnimatedInboxListContent's, so a change to ReminderSection's signature has
 * to be made in both. Values are written once in the constructor and only read in invoke, so
 * repeated calls always pass the same references.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.activity.l_2;
import androidx.compose.animation.core.x1_2;
import androidx.compose.animation.core.y0_2;
import androidx.compose.foundation.layout.z0_2;
import androidx.compose.foundation.text.contextmenu.internal.j0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s3_2;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.datetime.CurrentDayOfYear;
import com.fenlavel.datetime.Timezone;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.inbox.InboxPreview;
import app.inbox.TypingUsers;

public final class InboxListContent implements Function2 {
    public final InboxPreview chat;
    public final int rows;
    public final int columns;
    public final float spacing;
    public final InboxUISettings padding;
    public final TypingUsers sort;
    public final x1_2 animationSpec;
    public final y0_2 fadeSpec;
    public final Function1 onItemClick;
    public final CurrentDayOfYear clock;
    public final Timezone dateFormatter;
    public final Function1 onScroll;
    public final z0_2 arrangement;
    public final j0_2 menuState;
    public final s3_2 scrollState;
    public final l_2 backHandler;
    public final Function2 content;
    /**
     * Creator-supplied flag word. invoke sets bit 0 before updateChangedFlags, so 8 arrives as 9.
     */
    public final int changed;

    /**
     * The order here, the field order and ReminderSection's parameters all agree. invoke relies on
     * that positional match, and several adjacent parameters share a type, such as rows and
     * columns, which are both int.
     */
    public InboxListContent(InboxPreview chat, int rows, int columns, float spacing, InboxUISettings padding, TypingUsers sort, x1_2 animationSpec, y0_2 fadeSpec, Function1 onItemClick, CurrentDayOfYear clock, Timezone dateFormatter, Function1 onScroll, z0_2 arrangement, j0_2 menuState, s3_2 scrollState, l_2 backHandler, Function2 content, int changed) {
        this.chat = chat;
        this.rows = rows;
        this.columns = columns;
        this.spacing = spacing;
        this.padding = padding;
        this.sort = sort;
        this.animationSpec = animationSpec;
        this.fadeSpec = fadeSpec;
        this.onItemClick = onItemClick;
        this.clock = clock;
        this.dateFormatter = dateFormatter;
        this.onScroll = onScroll;
        this.arrangement = arrangement;
        this.menuState = menuState;
        this.scrollState = scrollState;
        this.backHandler = backHandler;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // A non-Composer first argument or a non-Integer second argument makes this throw
        // ClassCastException.
        ReminderComponentsKt.ReminderSection(this.chat, this.rows, this.columns, this.spacing, this.padding, this.sort, this.animationSpec, this.fadeSpec, this.onItemClick, this.clock, this.dateFormatter, this.onScroll, this.arrangement, this.menuState, this.scrollState, this.backHandler, this.content, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
