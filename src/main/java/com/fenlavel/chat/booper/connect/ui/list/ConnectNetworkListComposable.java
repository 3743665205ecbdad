/*
 * Wraps a Function0 for one of three composable renderings, run as a Function2 of (Composer,
 * Integer). Kind 0 renders a callback button through ConnectNetworkListKt, kind 1 shows the
 * battery stats dialog, and any other kind draws a button with list content when the composer
 * allows it.
 */
package com.fenlavel.chat.booper.connect.ui.list;

import androidx.compose.material3.d1_2;
import androidx.compose.runtime.Composer;

import app.ui.compose.ListLambdas;
import app.media.util.StringResources;

import com.fenlavel.chat.booper.settings.BatteryStatsDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConnectNetworkListComposable implements Function2 {
    public final int kind;
    public final Function0 callback;

    /**
     * Whatever i is, this constructor always sets kind 1 (the battery stats dialog); the other
     * constructor is needed for kind 0 or the default.
     */
    public ConnectNetworkListComposable(int i, Function0 actionCallback) {
        this.kind = 1;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Function0 actionCallback = this.callback;
        switch (i) {
            case 0:
                return ConnectNetworkListKt.callbackButtonContent(actionCallback, (Composer) obj, (Integer) obj2);
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // A fixed mask of 7 goes to updateChangedFlags instead of anything taken from
                // obj2, whose value is only checked for null.
                BatteryStatsDialogKt.batteryStatsDialog(actionCallback, composer, StringResources.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                // The second argument is true unless the low two bits of the mask equal 2: a mask
                // of 2 gives false, and 3 gives true with low bit 1.
                if (composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    d1_2.d(actionCallback, null, false, null, null, null, ListLambdas.buttonContent, composer2, 805306368, 510);
                } else {
                    // Taken when composer.s returns false, in place of drawing the button.
                    composer2.H();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The byte only distinguishes this signature from the other constructor; here kind comes from
     * the caller.
     */
    public ConnectNetworkListComposable(Function0 actionCallback, int i, byte b) {
        this.kind = i;
        this.callback = actionCallback;
    }
}
