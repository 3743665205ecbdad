/*
 * Two-argument composable lambda that shows the reminder options sheet from the captured expanded
 * flag, menu list, request state, content and callbacks. invoke casts the first argument to
 * Composer, requires the second to be a non-null Integer, derives the changed value from flags and
 * forwards everything to ChatComposables.ReminderOptionsSheet.
 */
package com.fenlavel.compose;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.collections.immutable.ImmutableList;

public final class ReminderContextMenuContent2 implements Function2 {
    public final boolean expanded;
    public final ImmutableList menu;
    public final ReminderContextMenuViewModel.RequestState reminder;
    public final Function2 content;
    public final Function1 onAction;
    public final Function1 onDismiss;
    public final Function0 onClose;
    public final int flags;

    public ReminderContextMenuContent2(boolean expanded, ImmutableList menu, ReminderContextMenuViewModel.RequestState reminder,
            Function2 content, Function1 onAction, Function1 onDismiss, Function0 onClose, int flags) {
        this.expanded = expanded;
        this.menu = menu;
        this.reminder = reminder;
        this.content = content;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onClose = onClose;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The lowest bit of flags is forced on; onAction and onDismiss share the Function1 type,
        // so their order in the call must match the sheet's parameters.
        int changed = StringResources.updateChangedFlags(flags | 1);
        ChatComposables.ReminderOptionsSheet(this.expanded, menu, reminder, content, onAction, onDismiss, onClose,
                composer, changed);
        return Unit.INSTANCE;
    }
}
