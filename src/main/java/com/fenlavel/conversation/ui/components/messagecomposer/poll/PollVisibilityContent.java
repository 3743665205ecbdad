/*
 * Composable body that, unless the composer skips this pass, wraps a new ConversationSheetContent
 * built from the seven captured values other than isVisible and hands it, together with isVisible,
 * to AnimatedVisibilityKt.e. When the composer skips, it calls skipToGroupEnd and draws nothing
 * new. Every field is set once in the constructor and read again on each invocation, so a changed
 * draft or text needs a new instance.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll;

import android.content.Context;

import androidx.compose.animation.lowered.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.design.HapticFeedback;

import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.ConversationSheetContent;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PollVisibilityContent implements Function2 {
    public final boolean isVisible;
    public final boolean enabled;
    public final ConversationViewModel.PollDraft draft;
    public final Function4 avatarAction;
    public final ConversationViewModel viewModel;
    public final HapticFeedback haptic;
    public final Context context;
    public final String text;

    public PollVisibilityContent(boolean isVisible, boolean enabled, ConversationViewModel.PollDraft draft, Function4 avatarAction, ConversationViewModel viewModel, HapticFeedback haptic, Context context, String text) {
        this.isVisible = isVisible;
        this.enabled = enabled;
        this.draft = draft;
        this.avatarAction = avatarAction;
        this.viewModel = viewModel;
        this.haptic = haptic;
        this.context = context;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The first argument is false only when the low two bits of changed equal 2; for example,
        // changed = 6 gives 6 & 3 = 2 and takes the skip branch, while changed = 7 gives 3 and
        // runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposableLambda impl = androidx.compose.runtime.internal.k_2.c(-649695922, new ConversationSheetContent(this.enabled, this.draft, this.avatarAction, this.viewModel, this.haptic, this.context, this.text), composer);
            // isVisible is not given to ConversationSheetContent; it reaches only this call,
            // alongside the wrapped content.
            AnimatedVisibilityKt.e(this.isVisible, null, null, null, null, impl, composer, 196614, 30);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
