/*
 * Lets a SubscriptionSettingsKt.SubscriptionSettings call be replayed against any Composer by
 * keeping all twelve inputs as fields. The title, billing load state, limit LoadedState, six
 * callbacks, enabled flag and two masks pass straight through in declaration order.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import com.fenlavel.billing.LoadState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import recompose.ChangedFlags;
import com.fenlavel.chat.booper.settings.LimitState.LoadedState;

/**
 * Runs SubscriptionSettings with the captured title, load states, selection and purchase callbacks and the
 * enabled flag.
 */
public final class SubscriptionSettingsComposable implements Function2 {
    public final String title;
    public final LoadState loadState;
    public final LoadedState loadedState;
    /**
     * onSelect and onPurchase take two arguments, while onChange and onResult take one. Each must
     * match the arity SubscriptionSettings expects at its position.
     */
    public final Function2 onSelect;
    public final Function0 onManage;
    public final Function2 onPurchase;
    public final Function0 onRestore;
    public final Function1 onChange;
    public final Function1 onResult;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public SubscriptionSettingsComposable(String str, LoadState loadState, LoadedState loadedState, Function2 onSelect, Function0 onManage, Function2 onPurchase, Function0 onRestore, Function1 onChange, Function1 onResult, boolean enabled, int changed, int defaults) {
        this.title = str;
        this.loadState = loadState;
        this.loadedState = loadedState;
        this.onSelect = onSelect;
        this.onManage = onManage;
        this.onPurchase = onPurchase;
        this.onRestore = onRestore;
        this.onChange = onChange;
        this.onResult = onResult;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        String str = this.title;
        // Bit 0 is ORed into the captured changed mask before ChangedFlags.update, e.g. 2 becomes
        // 3, while the defaults mask goes through untouched.
        int flags = ChangedFlags.update(this.changed | 1);
        int defaults = this.defaults;
        SubscriptionSettingsKt.SubscriptionSettings(str, this.loadState, this.loadedState, this.onSelect, this.onManage, this.onPurchase, this.onRestore, this.onChange, this.onResult, this.enabled, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
