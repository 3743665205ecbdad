/*
 * Wraps one boolean so that, when invoked with a composer and changed flags, it hands the boolean
 * to AnimatedContentKt.b together with a transition spec and InboxComposables.booleanContent.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.core.i1_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AnimatedBooleanContent implements Function2 {
    public final boolean targetState;

    public AnimatedBooleanContent(boolean targetState) {
        this.targetState = targetState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The low two bits of changedArg drive this check: a value of 2 makes the second argument
        // false, and when the check fails H is called instead of drawing.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            Boolean boxedState = Boolean.valueOf(targetState);
            Object transitionSpec = composer.B();
            // A new i1_2 is built and passed to t only when B returns Composer.Companion.a itself;
            // any other returned object is used as the spec as is.
            if (transitionSpec == Composer.Companion.a) {
                transitionSpec = new i1_2(9);
                composer.t(transitionSpec);
            }
            AnimatedContentKt.b(boxedState, null, (Function1) transitionSpec, null, null, null, InboxComposables.booleanContent, composer, 1573248, 58);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
