package com.fenlavel.conversation.ui.components.messagecomposer.poll;

import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.inbox4.ui.MergeChatsScreenKt;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * One class serves two call sites, chosen by tag. With tag 0, first, second and third hold a
 * ConversationViewModel, an ActionCallback and an l1_2. With tag 1 they hold a String, a Function1
 * and a Modifier. The casts in invoke depend on this pairing.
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
            case 0:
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
            // Any tag other than 0 draws a merge-chats item. The second argument is only cast, so
            // a non-Integer fails with ClassCastException.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                MergeChatsScreenKt.MergeChatsItem(StringResources.updateChangedFlags(1), composer2, (Modifier) this.third, (Function1) this.second, (String) this.first, this.flag);
                return Unit.INSTANCE;
        }
    }

    public PollDualContent(int i, Modifier modifier, Function1 function1, String str, boolean flag) {
        this.tag = 1;
        this.first = str;
        this.second = function1;
        this.flag = flag;
        this.third = modifier;
    }
}
