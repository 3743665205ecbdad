/*
 * Draws one of two composable pieces from five untyped captures, with id choosing how the captures
 * are cast. Id 0 reads them as an inbox preview, UI settings, view model, optional alignment and
 * pinned size, and calls ContextMenuInboxPreviewKt.ContextMenuInboxPinnedPreview. Any other id
 * reads them as recovery key state plus four values and builds a Boolean state kept through
 * composer.B and composer.t. A toggle for that state goes to r9_2.b, and its value goes to u_2.a
 * with DropdownMenuItems as content. Both paths run only when composer.s accepts the flag from the
 * second argument, and otherwise call composer.H.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.recovery.RecoveryKeyState;
import com.fenlavel.chat.booper.settings.DropdownMenuItems;
import com.fenlavel.chat.booper.settings.SettingsButtonDefaults;
import com.fenlavel.chat.booper.settings.SettingsComposableSingletons3;
import com.fenlavel.chat.booper.settings.ToggleStateAction;
import com.fenlavel.compose.InboxUISettings;
import com.fenlavel.compose.listitems.ContextMenuInboxPreviewKt;
import com.fenlavel.compose.pinneditems.PinnedItemSize;

import java.util.Map;

import app.inbox.InboxPreview;
import app.inbox.TypingUsers;
import kotlin.Unit;

public final class RecoveryContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 picks the preview branch. Every other value picks the recovery branch, which casts the
     * same five fields to different types.
     */
    public final int id;
    /**
     * Untyped. Each branch casts first through fifth itself, so a capture of the wrong type fails
     * with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public RecoveryContent(Object first, Object second, Object third, Object fourth, Object fifth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                InboxPreview inboxPreview = (InboxPreview) this.first;
                InboxUISettings inboxUISettings = (InboxUISettings) this.second;
                InboxViewModel inboxViewModel = (InboxViewModel) this.third;
                androidx.compose.ui.d_2.b_2 alignment = (androidx.compose.ui.d_2.b_2) this.fourth;
                PinnedItemSize pinnedItemSize = (PinnedItemSize) this.fifth;
                Composer composer = (Composer) obj;
                int flags = ((Integer) obj2).intValue();
                if (composer.s(flags & 1, (flags & 3) != 2)) {
                    // A new e0_2 of kind 8 wrapping the view model is built only when composer.O
                    // reports inboxViewModel as changed or composer.B returns the Empty marker.
                    // Otherwise the stored object is reused.
                    boolean changed = composer.O(inboxViewModel);
                    Object remembered = composer.B();
                    if (changed || remembered == Composer.Companion.Empty) {
                        remembered = new androidx.compose.foundation.e0_2(inboxViewModel, 8);
                        composer.t(remembered);
                    }
                    // Reads the current map from archivedChatsFlow through o_2.c and looks up this
                    // preview's chatId. A chat with no entry gives null, which is passed on as
                    // typingUsers.
                    TypingUsers typingUsers = (TypingUsers) ((Map) androidx.compose.runtime.o_2.c(inboxViewModel.archivedChatsFlow, composer, 0).getValue()).get(inboxPreview.chatId);
                    // A null fourth capture falls back to d_2.a_2.n, so callers may pass no
                    // alignment.
                    if (alignment == null) {
                        alignment = androidx.compose.ui.d_2.a_2.n;
                    }
                    // The fourth argument is always null here, and the remembered e0_2 object is
                    // passed as the Function1.
                    ContextMenuInboxPreviewKt.ContextMenuInboxPinnedPreview(inboxPreview, inboxUISettings, (kotlin.jvm.functions.Function1) remembered, null, typingUsers, alignment, pinnedItemSize, composer, 3072);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            default:
                RecoveryKeyState recoveryKeyState = (RecoveryKeyState) this.first;
                androidx.compose.runtime.l1_2 inputState = (androidx.compose.runtime.l1_2) this.second;
                kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.third;
                androidx.compose.runtime.l1_2 errorState = (androidx.compose.runtime.l1_2) this.fourth;
                androidx.compose.runtime.l1_2 loadingState = (androidx.compose.runtime.l1_2) this.fifth;
                Composer composer2 = (Composer) obj;
                int flags2 = ((Integer) obj2).intValue();
                if (composer2.s(flags2 & 1, (flags2 & 3) != 2)) {
                    // These stored values are checked only against the Empty marker, with no
                    // change check as in case 0. They are created only when composer.B returns
                    // Empty, and later changes to the captures do not replace them.
                    Object stored = composer2.B();
                    Object empty = Composer.Companion.Empty;
                    if (stored == empty) {
                        // The expanded state starts as Boolean.FALSE through o_2.k.
                        stored = androidx.compose.runtime.o_2.k(Boolean.FALSE);
                        composer2.t(stored);
                    }
                    androidx.compose.runtime.l1_2 expandedState = (androidx.compose.runtime.l1_2) stored;
                    Object onOpen = composer2.B();
                    if (onOpen == empty) {
                        // ToggleStateAction of kind 0 over expandedState becomes the first
                        // argument of r9_2.b.
                        onOpen = new ToggleStateAction(expandedState, 0);
                        composer2.t(onOpen);
                    }
                    r9_2.b((kotlin.jvm.functions.Function0) onOpen, null, false, null, null, SettingsComposableSingletons3.composableLambda0, composer2, 1572870, 62);
                    // The current expanded value is read each pass and passed as u_2.a's first
                    // argument.
                    boolean booleanValue = ((Boolean) expandedState.getValue()).booleanValue();
                    a1.e_2 shape = SettingsButtonDefaults.defaultGroupShapes;
                    long color = ((androidx.compose.material3.o2_2) composer2.Q(androidx.compose.material3.p2_2.a)).I;
                    androidx.compose.ui.graphics.j1_2 surfaceBrush = androidx.compose.ui.graphics.d1_2.a;
                    Modifier background = BackgroundKt.b(color, Modifier.a_2.c, surfaceBrush);
                    Object onDismiss = composer2.B();
                    if (onDismiss == empty) {
                        // StateToggleAction of kind 5 over the same expandedState becomes u_2.a's
                        // second argument, so both callbacks act on one shared state.
                        onDismiss = new StateToggleAction(expandedState, 5);
                        composer2.t(onDismiss);
                    }
                    // DropdownMenuItems gets all five captures plus expandedState and is wrapped
                    // by k_2.c with a fixed key. The shape comes from
                    // SettingsButtonDefaults.defaultGroupShapes.
                    androidx.compose.material3.u_2.a(booleanValue, (kotlin.jvm.functions.Function0) onDismiss, background, 0L, null, null, shape, 0L, 0.0f, 0.0f, androidx.compose.runtime.internal.k_2.c(-803602143, new DropdownMenuItems(recoveryKeyState, inputState, callback, errorState, loadingState, expandedState), composer2), composer2, 1572912, 1976);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
        }
    }
}
