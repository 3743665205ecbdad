/*
 * Three-argument composable content for animated reminders. invoke casts its first argument to an
 * animation scope and its second to a Composer. It then returns whatever
 * InboxKt.RemindersAnimatedContent returns for the stored reminder view model and view state,
 * preview, Context, enabled flag and six state holders. Unlike most sibling lambdas in this
 * package, it passes no flags and does not return Unit.INSTANCE itself.
 */
package com.fenlavel.chat.booper.inbox.view;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.fenlavel.compose.ReminderContextMenuViewModel;

import kotlin.jvm.functions.Function3;

import app.inbox.InboxPreview;

public final class InboxMenuLambda implements Function3 {
    public final ReminderContextMenuViewModel reminderViewModel;
    public final ReminderContextMenuViewModel.ViewState viewState;
    public final InboxPreview inboxPreview;
    public final Context context;
    public final androidx.compose.runtime.l1_2 expandedState;
    public final androidx.compose.runtime.j1_2 scrollState;
    public final boolean enabled;
    public final androidx.compose.runtime.j1_2 listScrollState;
    public final androidx.compose.runtime.l1_2 overlayState;
    public final androidx.compose.runtime.l1_2 lockedState;
    public final androidx.compose.runtime.l1_2 selectionState;

    public InboxMenuLambda(ReminderContextMenuViewModel reminderViewModel, ReminderContextMenuViewModel.ViewState viewState, InboxPreview inboxPreview, Context context, androidx.compose.runtime.l1_2 expandedState, androidx.compose.runtime.j1_2 scrollState, boolean enabled, androidx.compose.runtime.j1_2 listScrollState, androidx.compose.runtime.l1_2 overlayState, androidx.compose.runtime.l1_2 lockedState, androidx.compose.runtime.l1_2 selectionState) {
        this.reminderViewModel = reminderViewModel;
        this.viewState = viewState;
        this.inboxPreview = inboxPreview;
        this.context = context;
        this.expandedState = expandedState;
        this.scrollState = scrollState;
        this.enabled = enabled;
        this.listScrollState = listScrollState;
        this.overlayState = overlayState;
        this.lockedState = lockedState;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The third argument is cast to Integer and its value dropped; a wrong type there throws
        // ClassCastException.
        androidx.compose.animation.g_2 scope = (androidx.compose.animation.g_2) p1;
        Composer composer = (Composer) p2;
        ((Integer) p3).intValue();
        // Order must match RemindersAnimatedContent. expandedState, overlayState, lockedState and
        // selectionState share one type, as do scrollState and listScrollState, so a swap compiles
        // but hands over the wrong holder. The scope and composer go last.
        return InboxKt.RemindersAnimatedContent(reminderViewModel, viewState, inboxPreview, context, expandedState, scrollState, enabled, listScrollState, overlayState, lockedState, selectionState, scope, composer);
    }
}
