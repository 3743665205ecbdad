/*
 * Packs one of several deferred zero-argument actions into a single Function0. The constructor
 * stores a target, an argument and an integer kind, and invoke switches on kind, casts both
 * objects to the types that branch expects and makes the matching call. The branches cover account
 * clicks, a database query, popover and media callbacks, finishing a scheduled job, running two
 * callbacks, menu items, inbox previews and merge candidates. Any other kind dismisses a reminder
 * dialog and opens the exact-alarm settings screen. Each kind must be paired with objects of the
 * types its branch casts to, or invoke throws ClassCastException.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import app.chat.store.ConnectionBlock;
import androidx.sqlite.db.SupportSQLiteQuery;
import app.inbox.InboxPreview;

import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemWithAccount;
import com.fenlavel.chat.booper.core.TimingSupportSqliteDatabase;
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind;
import com.fenlavel.chat.booper.services.SyncTransferService;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.MenuItem2;
import com.fenlavel.database.persistent.messages.MessageEntity2;
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel;
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate;
import com.fenlavel.inbox4.viewmodel.PreviewAction;
import com.fenlavel.inbox4.viewmodel.ReminderDialogEvent;
import com.fenlavel.inbox4.viewmodel.ReminderDialogViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class ChatAccountsAction implements Function0 {
    /**
     * Second object handed to the selected branch; its type depends on kind.
     */
    public final Object argument;
    /**
     * Receiver of the selected branch, such as a callback, database, service or view model; its
     * type depends on kind.
     */
    public final Object target;
    /**
     * Selects the branch in invoke; any value without its own case falls to the reminder-dialog
     * default.
     */
    public final int kind;

    /**
     * The parameter order is target, kind, argument, which differs from the field order.
     */
    public ChatAccountsAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        Object target;
        Object argument;
        int i = this.kind;
        argument = this.argument;
        target = this.target;
        switch (i) {
            case 0:
                ChatAccountsScreenListKt.onAccountClick((Function2) target, (NetworkItemWithAccount) argument);
                return Unit.INSTANCE;
            case 1:
                SupportSQLiteQuery query = (SupportSQLiteQuery) argument;
                TimingSupportSqliteDatabase database = (TimingSupportSqliteDatabase) target;
                // This is the only branch whose result is not Unit: the delegate's query result is
                // handed back to the caller of invoke.
                return database.delegate.query(query);
            case 3:
                ((Function1) target).invoke((PopoverKind) argument);
                return Unit.INSTANCE;
            case 4:
                SyncTransferService service = (SyncTransferService) target;
                JobParameters parameters = (JobParameters) argument;
                // Passing false to jobFinished tells the job scheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                return Unit.INSTANCE;
            case 6:
                Function0 actionCallback = (Function0) target;
                Function0 actionCallback2 = (Function0) argument;
                // The target callback always runs before the argument callback, and the second is
                // skipped if the first throws.
                actionCallback.invoke();
                actionCallback2.invoke();
                return Unit.INSTANCE;
            case 7:
                ((Function2) target).invoke(((MessageEntity2) argument).getOriginalId(), Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                ((Function1) target).invoke((ComposerMedia) argument);
                return Unit.INSTANCE;
            case 9:
                ((Function1) target).invoke((LocalMedia) argument);
                return Unit.INSTANCE;
            case 10:
                MenuItem2 menuItem2 = (MenuItem2) target;
                ((MutableState) argument).setValue(Boolean.FALSE);
                if (menuItem2 instanceof MenuItem2.Action) {
                    ((MenuItem2.Action) menuItem2).getOnClick().invoke();
                    return Unit.INSTANCE;
                } else if (menuItem2 instanceof MenuItem2.Toggle) {
                    ((MenuItem2.Toggle) menuItem2).getOnClick().invoke();
                    return Unit.INSTANCE;
                } else {
                    // A MenuItem2 that is neither Action nor Toggle ends here, after the state has
                    // already been set to false.
                    throw new NoWhenBranchMatchedException();
                }
            case 11:
                InboxPagerViewModel inboxPagerViewModel = (InboxPagerViewModel) target;
                InboxPreview inboxPreview = (InboxPreview) argument;
                inboxPagerViewModel.post(new PreviewAction.SetLowPriority(inboxPreview));
                return Unit.INSTANCE;
            case 12:
                MergeChatCandidate mergeChatCandidate = (MergeChatCandidate) target;
                ConnectionBlock connectionBlock = (ConnectionBlock) argument;
                // A null candidate makes this a no-op that still returns Unit; the connection
                // block is called only with a non-null candidate.
                if (mergeChatCandidate != null) {
                    connectionBlock.invoke(mergeChatCandidate);
                }
                return Unit.INSTANCE;
            case 2:
            case 5:
                throw new IllegalStateException("ChatAccountsAction kind " + i + " is in ChatAccountsActionUnbuilt.java (not built)");
            default:
                // Reached for kind 13 and up, for negative kinds, and for any other value without
                // its own case.
                ReminderDialogViewModel reminderDialogViewModel = (ReminderDialogViewModel) target;
                Context context = (Context) argument;
                // The dialog is dismissed before the settings activity starts, so the dismiss
                // event has already been posted even if startActivity throws.
                reminderDialogViewModel.onEvent(ReminderDialogEvent.Dismiss.INSTANCE);
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                // The data URI is "package:" followed by the context's package name, which points
                // the settings screen at this app.
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
