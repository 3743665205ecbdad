/*
 * Builds an EnterRecoveryCodeDestinationKt$EnterRecoveryCodeRoute$6$1$1 block from the shared view
 * model and onDone, and hands it with the captured scope to n1_2.l.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class RecoveryCodeLaunchAction implements Function0 {
    public final CoroutineScope scope;
    public final SharedViewModel sharedViewModel;
    public final Function1 onDone;

    public RecoveryCodeLaunchAction(CoroutineScope scope, SharedViewModel sharedViewModel, Function1 onDone) {
        this.scope = scope;
        this.sharedViewModel = sharedViewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // A new block is created per invoke, so each call passes its own instance. The two nulls
        // and the flag 3 are passed as they stand.
        n1_2.l(
                scope,
                null,
                null,
                new EnterRecoveryCodeDestinationKt$EnterRecoveryCodeRoute$6$1$1(sharedViewModel, onDone, null),
                3);
        return Unit.INSTANCE;
    }
}
