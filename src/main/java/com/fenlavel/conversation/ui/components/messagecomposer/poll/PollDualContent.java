package com.fenlavel.conversation.ui.components.messagecomposer.poll;

import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.fenlavel.conversation.ui.ConversationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * The poll sheet's close button (tag 0): first, second and third hold a ConversationViewModel, the
 * dismiss callback and the error flag's holder. The class's other call site (tag 1: a name, its
 * change callback and a Modifier, drawn by the merge-chats screen's field) stands in
 * ConnectScreenLambda's last kind, built there; nothing made it here.
 */
public final class PollDualContent implements Function2 {
    public final int tag;
    public final Object first;
    public final kotlin.Function second;
    public final boolean flag;
    public final Object third;

    public PollDualContent(boolean flag, ConversationViewModel conversationViewModel, Function0 actionCallback, MutableState state) {
        this.tag = 0;
        this.flag = flag;
        this.first = conversationViewModel;
        this.second = actionCallback;
        this.third = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            default:
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    boolean flag = this.flag;
                    // Plain | rather than || makes all three checks run on every pass, instead of
                    // stopping at the first true.
                    boolean invalid = composer.changed(flag) | composer.changedInstance((ConversationViewModel) this.first) | composer.changed((Function0) this.second);
                    Object remembered = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // The stored callback is reused unless a check reported a change or the read
                    // returned the empty marker. third is not among the checks.
                    if (invalid || remembered == empty) {
                        remembered = new PollDismissAction(flag, (ConversationViewModel) this.first, (Function0) this.second, (MutableState) this.third);
                        composer.updateRememberedValue(remembered);
                    }
                    r9_2.b((Function0) remembered, null, false, null, null, PollComposables.lambda2, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

}
