/*
 * Holds two callbacks and renders them in one of two ways, chosen by which constructor built it.
 * Kind 0 forwards both callbacks to the lapse-tomorrow subscription popover with a fixed flag of
 * 1. Kind 1 combines them into one object held through the composer and hands that object to a
 * renderer with a settings lambda.
 */
package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import app.ui.compose.SettingsLambdas;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PopoverContentLambda2 implements Function2 {
    public final int kind;
    public final Function0 content;
    public final Function0 trailing;

    /**
     * The int argument is not stored, so this constructor always produces kind 0. The two-argument
     * constructor below produces kind 1.
     */
    public PopoverContentLambda2(Function0 actionCallback, Function0 actionCallback2, int i) {
        this.kind = 0;
        this.content = actionCallback;
        this.trailing = actionCallback2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = StringResources.updateChangedFlags2(1);
                SubscriptionPopovers.LapseTomorrowPopover(this.content, this.trailing, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    Function0 actionCallback = this.content;
                    // Both callbacks are checked against the composer and the results are OR-ed,
                    // so a change in either one rebuilds the combined object.
                    boolean O = composer2.O(actionCallback);
                    Function0 actionCallback2 = this.trailing;
                    boolean O2 = O | composer2.O(actionCallback2);
                    Object B = composer2.B();
                    // A new combined object is built and passed to the composer when either check
                    // above was true, or when the value read just before equals Composer.a_2.a.
                    // Otherwise the value read is reused as is.
                    if (O2 || B == Composer.a_2.a) {
                        B = new coil3.gif.a_2(actionCallback, 11, actionCallback2);
                        composer2.t(B);
                    }
                    d1_2.d((Function0) B, null, false, null, null, null, SettingsLambdas.settingsLambdaOne, composer2, 805306368, 510);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
        }
    }

    public PopoverContentLambda2(Function0 actionCallback, Function0 actionCallback2) {
        this.kind = 1;
        this.content = actionCallback;
        this.trailing = actionCallback2;
    }
}
