/*
 * Produces the two layers of the poll dialog, picked by mode. Mode 0 remembers a PollDismissAction
 * keyed on enabled, viewModel and onDismiss, passes it to ListUtils.BackHandler, and hands a
 * PollDialogContent to jh_2.a with a modifier chain and a corner size of 16. PollDialogContent in
 * turn builds this class with mode 1, which takes the default branch and passes PollDualContent
 * and InboxItemLayoutContent2 to j0_2.g. pollState is the one MutableState threaded through both
 * layers.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll;

import android.content.Context;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.jh_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import app.shape.corner.CornerSizes;
import app.ui.design.HapticFeedback;

import com.fenlavel.conversation.ui.ConversationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import common.ListUtils;

/**
 * Mode 0 builds the poll dialog. It installs a back handler and wraps PollDialogContent in a
 * rounded container. Every other mode builds the sheet layout with PollDualContent (the close button) and the submit
 * content.
 */
public final class PollSheetLambda implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final ConversationViewModel viewModel;
    public final Function0 onDismiss;
    public final MutableState pollState;
    public final boolean allowMultiple;
    public final boolean anonymous;
    public final ConversationViewModel.PollDraft pollDraft;
    public final Function4 onSubmit;
    public final HapticFeedback navigator;
    public final Context context;
    public final String title;

    public PollSheetLambda(boolean z, ConversationViewModel conversationViewModel,
                           Function0 actionCallback, MutableState state,
                           boolean z2, boolean z3, ConversationViewModel.PollDraft pollDraft,
                           Function4 function4, HapticFeedback hapticFeedback, Context context, String str, int i) {
        // Only 0 is special; 1 and every other value take the default branch.
        this.mode = i;
        this.enabled = z;
        this.viewModel = conversationViewModel;
        this.onDismiss = actionCallback;
        this.pollState = state;
        this.allowMultiple = z2;
        this.anonymous = z3;
        this.pollDraft = pollDraft;
        this.onSubmit = function4;
        this.navigator = hapticFeedback;
        this.context = context;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean z = this.enabled;
                    boolean zConstChangedInstance = composer.changed(z);
                    ConversationViewModel conversationViewModel = this.viewModel;
                    // The non-short-circuit | makes every changed call run on each pass, so the
                    // composer compares and records each value even after an earlier one has
                    // already reported a change.
                    boolean zConstChangedInstance2 = zConstChangedInstance | composer.changedInstance(conversationViewModel);
                    Function0 actionCallback = this.onDismiss;
                    boolean zConstChangedInstance3 = zConstChangedInstance2 | composer.changed(actionCallback);
                    Object compositeKeyHash = composer.rememberedValue();
                    // A new PollDismissAction is built on the first pass, when the remembered slot
                    // is empty, or when enabled, viewModel or onDismiss differs from the last
                    // pass; otherwise the stored instance is reused. pollState is captured by the
                    // action but is not among the compared values.
                    if (zConstChangedInstance3 || compositeKeyHash == Composer.Companion.getEmpty()) {
                        compositeKeyHash = new PollDismissAction(z, conversationViewModel,
                                actionCallback, this.pollState);
                        composer.updateRememberedValue(compositeKeyHash);
                    }
                    // The first argument is the literal true, not enabled; enabled only decides
                    // which branch the remembered PollDismissAction takes when it runs.
                    ListUtils.BackHandler(true, (Function0) compositeKeyHash, composer, 6, 0);
                    // The dialog body gets the same enabled, viewModel, onDismiss and pollState as
                    // the dismiss action, plus the draft, submit and display values; it later
                    // rebuilds this class with mode 1.
                    ComposableLambda composableLambdaImplC = androidx.compose.runtime.internal.k_2.c(
                            1934304075, new PollDialogContent(z, conversationViewModel,
                                    actionCallback, this.pollState, this.allowMultiple, this.anonymous,
                                    this.pollDraft, this.onSubmit, this.navigator,
                                    this.context, this.title), composer);
                    // The modifier starts from Modifier.Companion and goes through SizeKt.c with
                    // 1.0f, then WindowInsetsPadding_androidKt.c, then r2_2.h with 8. The shape
                    // comes from CornerSizes.allAbsolute(16).
                    jh_2.a(r2_2.h(
                            androidx.compose.foundation.layout.lowered.WindowInsetsPadding_androidKt.c(
                                    SizeKt.c(Modifier.Companion, 1.0f)), 8, 0.0f, 2), CornerSizes.allAbsolute(16), 0, 0, 0.0f, 0.0f, null, composableLambdaImplC, composer, 12582912, 124);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached with mode 1 when PollDialogContent builds the sheet layout.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    boolean z2 = this.enabled;
                    ConversationViewModel conversationViewModel2 = this.viewModel;
                    // PollDualContent receives the same four values as PollDismissAction: enabled,
                    // viewModel, onDismiss and pollState.
                    ComposableLambda composableLambdaImplC2 =
                            androidx.compose.runtime.internal.k_2.c(58880461, new PollDualContent(z2, conversationViewModel2, this.onDismiss, this.pollState), composer2);
                    // Receives the same eight values, in the same order, that
                    // PollVisibilityContent receives in PollDialogContent.
                    ComposableLambda composableLambdaImplC3 =
                            androidx.compose.runtime.internal.k_2.c(426770934, new com.fenlavel.compose.listitems.InboxItemLayoutContent2(
                                    this.allowMultiple, this.anonymous, this.pollDraft, this.onSubmit,
                                    conversationViewModel2, this.navigator,
                                    this.context, this.title), composer2);
                    // PollComposables.lambda1 fills the first slot, ahead of the body
                    // and submit lambdas built above.
                    androidx.compose.material3.j0_2.g(
                            PollComposables.lambda1, null, composableLambdaImplC2, composableLambdaImplC3,
                            0.0f, null, null, null, composer2, 3462, 498);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
