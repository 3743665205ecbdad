/*
 * Builds an EnterRecoveryCodeDestinationKt$EnterRecoveryCodeRoute$7$1$1 block from onDone alone
 * and hands it with the captured scope to n1_2.l.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class RecoveryCodeSecondaryLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final Function1 onDone;

    public RecoveryCodeSecondaryLaunchAction(CoroutineScope scope, Function1 onDone) {
        this.scope = scope;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // No view model is captured here. The block receives only onDone and a null, and a new one
        // is built on each call.
        n1_2.l(
                scope,
                null,
                null,
                new EnterRecoveryCodeDestinationKt$EnterRecoveryCodeRoute$7$1$1(onDone, null),
                3);
        return Unit.INSTANCE;
    }
}
