/*
 * Turns one captured boolean into animated content in one of two forms, picked by caseIndex at
 * construction. Case 0 passes the boolean to AnimatedVisibilityKt.e as the visible flag, with
 * enter and exit transitions and InboxComposables.visibilityContent. Any other index passes it to
 * AnimatedContentKt.b under the label "markReadStateIcon", with
 * ReadStateComposables.markReadIconContent.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.h2_2;
import androidx.compose.animation.t_2;
import androidx.compose.animation.v_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.inbox4.ui.ReadStateComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConditionalContentLambda implements Function2 {
    /**
     * 0 selects the visibility form; every other value, not just 1, selects the animated icon
     * form.
     */
    public final int caseIndex;
    public final boolean state;

    public ConditionalContentLambda(boolean state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // caseIndex selects the call site this lambda was created for
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Both branches share this gate on changedArg: bits 0 and 1 equal to 2 make the
                // second argument false, and a failed check calls H rather than building content.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    t_2 enter = EnterExitTransitionKt.f(null, 3);
                    v_2 exit = EnterExitTransitionKt.g(null, 3);
                    AnimatedVisibilityKt.e(state, null, enter, exit, null, InboxComposables.visibilityContent, composer, 200064, 18);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            default:
                Composer iconComposer = (Composer) composerArg;
                int iconChanged = ((Number) changedArg).intValue();
                if (iconComposer.s(iconChanged & 1, (iconChanged & 3) != 2)) {
                    Boolean boxedState = Boolean.valueOf(state);
                    Object transitionSpec = iconComposer.B();
                    // A new h2_2 is created and handed to t only when B returns
                    // Composer.Companion.a itself; any other returned object is used as the spec
                    // directly.
                    if (transitionSpec == Composer.Companion.a) {
                        transitionSpec = new h2_2(26);
                        iconComposer.t(transitionSpec);
                    }
                    AnimatedContentKt.b(boxedState, null, (Function1) transitionSpec, null, "markReadStateIcon", null, ReadStateComposables.markReadIconContent, iconComposer, 1597824, 42);
                } else {
                    iconComposer.H();
                }
                return Unit.INSTANCE;
        }
    }
}
