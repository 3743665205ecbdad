/*
 * Holds the recovery code screen state, an input handler and four actions, and calls
 * EnterRecoveryCodeScreen with them when invoked with a composer. The int argument is unboxed but
 * not used. The mask comes from the stored changed value.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel;

public final class EnterRecoveryCodeContent implements kotlin.jvm.functions.Function2 {

    public final RecoveryCodeViewModel.RecoveryCodeState state;
    /**
     * Passed through unchanged as the screen's one-argument handler.
     */
    public final kotlin.jvm.functions.Function1 inputHandler;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    public final kotlin.jvm.functions.Function0 thirdAction;
    public final kotlin.jvm.functions.Function0 fourthAction;
    /**
     * Mask supplied by whoever built this wrapper. invoke sets its bit 0 before passing it on.
     */
    public final int changed;

    public EnterRecoveryCodeContent(RecoveryCodeViewModel.RecoveryCodeState recoveryCodeState, kotlin.jvm.functions.Function1 inputHandler, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, kotlin.jvm.functions.Function0 thirdAction, kotlin.jvm.functions.Function0 fourthAction, int changed) {
        this.state = recoveryCodeState;
        this.inputHandler = inputHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
        ((Integer) obj2).intValue();
        // For example, changed 0 becomes 1 and changed 6 becomes 7, and then the result goes
        // through ag.m_2.Z.
        int i = ag.m_2.Z(this.changed | 1);
        // Arguments keep the constructor's order, with the composer and mask last.
        EnterRecoveryCodeScreenKt.EnterRecoveryCodeScreen(
                this.state,
                this.inputHandler,
                this.firstAction,
                this.secondAction,
                this.thirdAction,
                this.fourthAction,
                composer, i
        );
        return kotlin.Unit.INSTANCE;
    }
}
