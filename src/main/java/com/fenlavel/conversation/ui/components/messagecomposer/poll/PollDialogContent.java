/*
 * Builds the poll form dialog body on each composition pass that executes. When the skip check
 * passes, it wraps three content objects through k_2.c, each with a fixed integer key, and hands
 * them to ue_2.a along with the composer and two constant ints; otherwise it calls skipToGroupEnd.
 * The draft, submit callback, both flags, the haptic object, the context and the title flow into
 * both PollSheetLambda and PollVisibilityContent, while PollCreationContent receives only
 * showError, draft, viewModel and onDismiss.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll;

import android.content.Context;

import androidx.compose.material3.ue_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.fenlavel.conversation.ui.ConversationViewModel;

import app.ui.design.HapticFeedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Dialog body for the poll form. It fills three slots: the sheet layout from PollSheetLambda mode
 * 1, PollVisibilityContent (the bottom bar), and PollCreationContent. showError is the same holder PollDismissAction sets
 * on an invalid dismiss.
 */
public final class PollDialogContent implements Function2 {
    /**
     * Passed to PollSheetLambda, which hands it on to PollDualContent; it is not given to
     * PollVisibilityContent or PollCreationContent.
     */
    public final boolean enabled;
    public final ConversationViewModel viewModel;
    public final Function0 onDismiss;
    public final MutableState showError;
    public final boolean allowMultiple;
    public final boolean anonymous;
    public final ConversationViewModel.PollDraft draft;
    public final Function4 onSubmit;
    public final HapticFeedback navigator;
    public final Context context;
    public final String title;

    public PollDialogContent(boolean z, ConversationViewModel conversationViewModel,
                             Function0 actionCallback, MutableState state, boolean z2, boolean z3, ConversationViewModel.PollDraft pollDraft, Function4 function4, HapticFeedback hapticFeedback, Context context, String str) {
        this.enabled = z;
        this.viewModel = conversationViewModel;
        this.onDismiss = actionCallback;
        this.showError = state;
        this.allowMultiple = z2;
        this.anonymous = z3;
        this.draft = pollDraft;
        this.onSubmit = function4;
        this.navigator = hapticFeedback;
        this.context = context;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // For example, intValue 2 makes the first argument false, while 0 or 3 makes it true.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Mode 1 makes PollSheetLambda take its default branch, which builds the sheet layout.
            // Mode 0 would build another PollDialogContent inside this one.
            ue_2.a(null,
                    androidx.compose.runtime.internal.k_2.c(
                            -1837914361,
                            new PollSheetLambda(this.enabled, this.viewModel,
                                    this.onDismiss, this.showError, this.allowMultiple,
                                    this.anonymous, this.draft, this.onSubmit,
                                    this.navigator, this.context, this.title, 1), composer),
                    androidx.compose.runtime.internal.k_2.c(2114169126,
                            new PollVisibilityContent(this.allowMultiple, this.anonymous,
                                    this.draft, this.onSubmit, this.viewModel,
                                    this.navigator, this.context, this.title), composer),
                    null, null, 0, 0L, 0L, null,
                    androidx.compose.runtime.internal.k_2.c(600199580,
                            new PollCreationContent(
                                    this.showError, this.draft, this.viewModel,
                                    this.onDismiss), composer), composer, 805306800, 505);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
