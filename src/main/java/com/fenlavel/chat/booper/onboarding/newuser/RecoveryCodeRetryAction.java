/*
 * Wraps either the recovery code view model or a Function0 as a no-argument click action, with tag
 * choosing which.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import androidx.lifecycle.d1_2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.n1_2;

// Tag 0 retries the reauth code on the view model; any other tag forwards to the wrapped callback.
public final class RecoveryCodeRetryAction implements Function0 {
    public final int tag;
    /**
     * Its type depends on tag: a RecoveryCodeGenerationViewModel for 0, a Function0 for any other
     * value.
     */
    public final Object owner;

    public RecoveryCodeRetryAction(Object owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        RecoveryCodeState.ReauthRequired reauthRequired;
        switch (this.tag) {
            case 0:
                RecoveryCodeGenerationViewModel recoveryCodeGenerationViewModel = (RecoveryCodeGenerationViewModel) this.owner;
                // The state is read at click time, and the ReauthRequired instance found here is
                // the one the retry job captures.
                Object value = recoveryCodeGenerationViewModel.uiState.getValue();
                if (value instanceof RecoveryCodeState.ReauthRequired) {
                    reauthRequired = (RecoveryCodeState.ReauthRequired) value;
                } else {
                    reauthRequired = null;
                }
                // In any other state the click does nothing. Otherwise n1_2.l receives d1_2.a of
                // the view model and a new RecoveryCodeGenerationViewModel$retryReauthCode$1.
                if (reauthRequired != null) {
                    n1_2.l(d1_2.a(recoveryCodeGenerationViewModel), null, null, new RecoveryCodeGenerationViewModel$retryReauthCode$1(recoveryCodeGenerationViewModel, reauthRequired, null), 3);
                }
                break;
            default:
                ((Function0) this.owner).invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
