/*
 * Packs up to three captured objects plus change flags into one object, and uses kind to pick
 * which composable to call again. Kind 0 calls LocationMessageContentKt.LocationThumbnail, 1 calls
 * PollDialogKt.PollDialog, 2 calls x0.i_2.a, and any other value calls ya.f_2.d. Each branch casts
 * first, second and third to the types its target expects, so the objects must be stored in the
 * slots that branch reads.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.messagecomposer.poll.PollDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

/* Restart lambda shared by several composables; kind selects which one is called again. */
public final class ContentLambdaDispatcher implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int $$changed;

    /**
     * Only this constructor can build kinds 0 and 1. For kind 0, first and second must be Strings
     * and third a Modifier; for kind 1, first must be a ConversationViewModel, second a Function0
     * and third a Function4.
     */
    public ContentLambdaDispatcher(Object first, Object second, Object third, int $$changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.$$changed = $$changed;
    }

    /**
     * Stores content in second and modifier in third, because branch 2 reads them back in that
     * arrangement.
     */
    public ContentLambdaDispatcher(x0.c_2 stateHolder, Modifier modifier, ComposableLambdaImpl content, int $$changed) {
        kind = 2;
        first = stateHolder;
        second = content;
        third = modifier;
        this.$$changed = $$changed;
    }

    /**
     * Sets kind to 3, which has no case of its own and so lands in the default branch.
     */
    public ContentLambdaDispatcher(ya.d_2 state, Function4 onAvatar, Function0 onAction, int $$changed) {
        kind = 3;
        first = state;
        second = onAvatar;
        third = onAction;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // LocationThumbnail takes the flags and the Composer before the Modifier and the
                // two Strings, so the argument order differs from the slot order.
                LocationMessageContentKt.LocationThumbnail(ag.m_2.Z($$changed | 1), composer, (Modifier) third, (String) first, (String) second);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                PollDialogKt.PollDialog((ConversationViewModel) first, (Function0) second, (Function4) third, composer, ag.m_2.Z($$changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The flag word passed on is $$changed with bit 0 forced on, the same as in every
                // other branch.
                x0.i_2.a((x0.c_2) first, (Modifier) third, (ComposableLambdaImpl) second, composer, ag.m_2.Z($$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The Modifier passed here is always Modifier.a_2.c, not a captured value.
                ya.f_2.d(Modifier.a_2.c, (ya.d_2) first, (Function4) second, (Function0) third, composer, ag.m_2.Z($$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

}
