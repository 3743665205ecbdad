/*
 * Dispatches one two-argument function to three behaviours chosen by the type given at
 * construction, with target holding the object that branch needs. Type 0 hands part of the second
 * argument to target, type 1 delegates to ChatAccountsScreenKt.drawDeviceModel, and any other type
 * runs a composable lambda or calls composer.H.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDevice;

import kotlin.Unit;

public final class a2_2 implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final Object target;

    @Override // io.Function2
    public final Object invoke(Object first, Object second) {
        switch (this.type) {
            case 0:
                ((i2_2) this.target).k(((y1.c_2) second).a);
                return Unit.INSTANCE;
            case 1:
                NetworkItemDevice networkItemDevice = (NetworkItemDevice) this.target;
                Composer composer = (Composer) first;
                return ChatAccountsScreenKt.drawDeviceModel(networkItemDevice, composer, (Integer) second);
            default:
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.target;
                Composer composer2 = (Composer) first;
                int intValue = (Integer) second;
                // composer.s receives bit 0 of the flag int and whether its low two bits differ
                // from 2; for example 2 gives (0, false) and 3 gives (1, true). A true result
                // invokes the lambda with flag 0, and false calls composer.H instead.
                if (composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    composableLambdaImpl.invoke(composer2, Integer.valueOf(0));
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Parameters come as target then type, the reverse of the field order.
     */
    public a2_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
