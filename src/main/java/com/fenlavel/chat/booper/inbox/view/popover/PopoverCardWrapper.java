/*
 * Holds every argument of one BridgePopoverKt.BridgePopoverContent call and replays that call when
 * invoked with a Composer. The stored arguments are the modifier, title and action text, icon,
 * connected and enabled flags, user action, two millisecond times, four callbacks and three
 * changed-flag words. The Integer argument is only cast, so a null or non-Integer value fails
 * before the call is made.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.fenlavel.database.persistent.bridges.UserAction;
import app.media.util.StringResources;
import kotlin.Unit;

public final class PopoverCardWrapper implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final String $action;
    public final Painter $icon;
    public final boolean $isConnected;
    public final boolean $isEnabled;
    public final UserAction $userAction;
    public final long $showFromMillis;
    public final long $timeoutMillis;
    public final String $title;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final kotlin.jvm.functions.Function0 $onClose;
    public final kotlin.jvm.functions.Function0 $onPrimary;
    public final kotlin.jvm.functions.Function0 $onSecondary;
    public final kotlin.jvm.functions.Function0 $onTertiary;

    /**
     * Parameter j becomes $showFromMillis and j2 becomes $timeoutMillis. Both are long, so a call
     * site that swaps them still compiles and silently trades the two times.
     */
    public PopoverCardWrapper(Modifier modifier, String title, String action, Painter icon, boolean isConnected, boolean isEnabled, UserAction userAction, long j, long j2, kotlin.jvm.functions.Function0 onPrimary, kotlin.jvm.functions.Function0 onSecondary, kotlin.jvm.functions.Function0 onTertiary, kotlin.jvm.functions.Function0 onClose, int i, int i2, int i3) {
        this.$modifier = modifier;
        this.$title = title;
        this.$action = action;
        this.$icon = icon;
        this.$isConnected = isConnected;
        this.$isEnabled = isEnabled;
        this.$userAction = userAction;
        this.$showFromMillis = j;
        this.$timeoutMillis = j2;
        this.$onPrimary = onPrimary;
        this.$onSecondary = onSecondary;
        this.$onTertiary = onTertiary;
        this.$onClose = onClose;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$changed2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The three flag words are handled differently. $$changed gets bit 0 set before
        // StringResources.updateChangedFlags, $$changed1 goes through updateChangedFlags
        // unmodified, and $$changed2 is passed as stored.
        int changedInstance = StringResources.updateChangedFlags(this.$$changed | 1);
        int changedInstance2 = StringResources.updateChangedFlags(this.$$changed1);
        // Arguments leave in constructor order, with the Composer and the three flag words
        // appended at the end.
        BridgePopoverKt.BridgePopoverContent(this.$modifier, this.$title, this.$action, this.$icon, this.$isConnected, this.$isEnabled, this.$userAction, this.$showFromMillis, this.$timeoutMillis, this.$onPrimary, this.$onSecondary, this.$onTertiary, this.$onClose, composer, changedInstance, changedInstance2, this.$$changed2);
        return Unit.INSTANCE;
    }
}
