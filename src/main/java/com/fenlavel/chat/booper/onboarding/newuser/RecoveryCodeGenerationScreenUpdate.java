package com.fenlavel.chat.booper.onboarding.newuser;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import io.ActionCallback;
import io.Function1;
import io.Function2;

import kotlin.Unit;

/**
 * Replays RecoveryCodeGenerationContent with the thirteen captured arguments and the Composer
 * supplied on each call. Argument order must match that function's parameter list exactly, since
 * several share the ActionCallback type.
 */
public final class RecoveryCodeGenerationScreenUpdate implements Function2 {
    public final RecoveryCodeState $state;
    public final String $code;
    public final Function1 $onCodeChanged;
    public final ActionCallback $onRetry;
    public final ActionCallback $onCancel;
    public final ActionCallback $onContinue;
    public final ActionCallback $onSkip;
    public final ActionCallback $onHelp;
    public final Function1 $onDismiss;
    public final ActionCallback $onCopy;
    public final Function1 $onResend;
    public final ActionCallback $onClose;
    public final ActionCallback $onSubmit;
    public final int $$changed;

    public RecoveryCodeGenerationScreenUpdate(RecoveryCodeState state, String code, Function1 onCodeChanged, ActionCallback onRetry, ActionCallback onCancel, ActionCallback onContinue, ActionCallback onSkip, ActionCallback onHelp, Function1 onDismiss, ActionCallback onCopy, Function1 onResend, ActionCallback onClose, ActionCallback onSubmit, int changed) {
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
        // Bit 0 of the captured mask is forced on before updateChangedFlags; for example 0b100
        // becomes 0b101. The Integer argument is unboxed but never used.
        RecoveryCodeGenerationScreenKt.RecoveryCodeGenerationContent(this.$state, this.$code, this.$onCodeChanged, this.$onRetry, this.$onCancel, this.$onContinue, this.$onSkip, this.$onHelp, this.$onDismiss, this.$onCopy, this.$onResend, this.$onClose, this.$onSubmit, composer, StringResources.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
