/*
 * Captures every argument of RecoveryCodeGenerationContent plus a change mask so that composable
 * can be invoked again later with identical inputs. invoke casts its first argument to Composer
 * and unboxes and discards the second. It then calls the composable with $$changed ORed with 1 and
 * passed through StringResources.updateChangedFlags, returning Unit.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class RecoveryCodeGenerationScreenUpdate implements Function2 {
    public final RecoveryCodeState $state;
    public final String $code;
    public final Function1 $onCodeChanged;
    public final Function0 $onRetry;
    public final Function0 $onCancel;
    public final Function0 $onContinue;
    public final Function0 $onSkip;
    public final Function0 $onHelp;
    public final Function1 $onDismiss;
    public final Function0 $onCopy;
    public final Function1 $onResend;
    public final Function0 $onClose;
    public final Function0 $onSubmit;
    /**
     * Caller's change mask; invoke always sets bit 0 on it, so a stored 4 arrives as 5 before
     * updateChangedFlags.
     */
    public final int $$changed;

    public RecoveryCodeGenerationScreenUpdate(RecoveryCodeState state, String code, Function1 onCodeChanged, Function0 onRetry, Function0 onCancel, Function0 onContinue, Function0 onSkip, Function0 onHelp, Function1 onDismiss, Function0 onCopy, Function1 onResend, Function0 onClose, Function0 onSubmit, int changed) {
        this.$state = state;
        this.$code = code;
        this.$onCodeChanged = onCodeChanged;
        this.$onRetry = onRetry;
        this.$onCancel = onCancel;
        this.$onContinue = onContinue;
        this.$onSkip = onSkip;
        this.$onHelp = onHelp;
        this.$onDismiss = onDismiss;
        this.$onCopy = onCopy;
        this.$onResend = onResend;
        this.$onClose = onClose;
        this.$onSubmit = onSubmit;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments go out in constructor order, so the fields must stay aligned with the
        // composable's parameter list.
        RecoveryCodeGenerationScreenKt.RecoveryCodeGenerationContent(this.$state, this.$code, this.$onCodeChanged, this.$onRetry, this.$onCancel, this.$onContinue, this.$onSkip, this.$onHelp, this.$onDismiss, this.$onCopy, this.$onResend, this.$onClose, this.$onSubmit, composer, StringResources.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
