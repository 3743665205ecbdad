/*
 * Holds the arguments of RecoveryCodeStoragePage plus a change mask so the page can be composed
 * again with the same inputs. invoke casts the Composer, discards the unboxed second argument, and
 * calls the page with $$changed ORed with 1 through StringResources.updateChangedFlags.
 */
package com.fenlavel.chat.booper.onboarding.newuser;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class RecoveryCodeStoragePageUpdate implements Function2 {
    public final boolean $isLoading;
    public final boolean $isEnabled;
    public final Function0 $onBack;
    public final Function0 $onNext;
    public final Function0 $onRetry;
    public final int $$changed;

    public RecoveryCodeStoragePageUpdate(boolean isLoading, boolean isEnabled, Function0 onBack, Function0 onNext, Function0 onRetry, int changed) {
        this.$isLoading = isLoading;
        this.$isEnabled = isEnabled;
        this.$onBack = onBack;
        this.$onNext = onNext;
        this.$onRetry = onRetry;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments are passed in constructor order, so a flag stored in the wrong boolean slot
        // would swap loading and enabled on the page.
        RecoveryCodeStoragePageKt.RecoveryCodeStoragePage(this.$isLoading, this.$isEnabled, this.$onBack, this.$onNext, this.$onRetry, composer, StringResources.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
