/*
 * Adapts a two-argument function call into a call of RecoveryErrorScreen.ShowRecoveryError,
 * passing the stored flag and retry callback along with the supplied Composer.
 */
package app.compose;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposeInvoker implements Function2 {
    public final boolean $isGHSurface;
    public final Function0 $onRetry;

    public ComposeInvoker(int i, Function0 actionCallback, boolean isGHSurface) {
        this.$isGHSurface = isGHSurface;
        this.$onRetry = actionCallback;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // The Composer is cast here, and the changed argument is only dereferenced below, so a
        // null throws NullPointerException. The flags passed on come from updateChangedFlags(1),
        // not from that argument.
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        int changed = StringResources.updateChangedFlags(1);
        RecoveryErrorScreen.ShowRecoveryError(this.$isGHSurface, this.$onRetry, composer, changed);
        return Unit.INSTANCE;
    }
}
