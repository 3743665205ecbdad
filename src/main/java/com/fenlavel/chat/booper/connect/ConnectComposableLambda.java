/*
 * Packs two composable callbacks into one Function2 class, told apart by kind, which each of the
 * two constructors fixes. Kind 0 keeps an int and a WebViewActivity and forwards to
 * WebViewActivity.composeScaffold$lambda$25; kind 1 keeps a NetworkItemDevice and an int and
 * forwards to ChatAccountsScreenKt.showDeviceItem. Both cast the first argument to Composer, unbox
 * the second to int and return the callee's Unit.
 */
package com.fenlavel.chat.booper.connect;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDevice;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConnectComposableLambda implements Function2 {
    /**
     * Set by the constructor, never by caller input; it must agree with target's type, or the cast
     * in invoke throws ClassCastException.
     */
    public final int kind;
    public final int value;
    public final Object target;

    public ConnectComposableLambda(int i, WebViewActivity webViewActivity) {
        this.kind = 0;
        this.value = i;
        this.target = webViewActivity;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                Unit unitComposeScaffold$lambda$25 = WebViewActivity.composeScaffold$lambda$25(this.value, webViewActivity, composer, iIntValue);
                return unitComposeScaffold$lambda$25;
            default:
                NetworkItemDevice networkItemDevice = (NetworkItemDevice) this.target;
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                // The stored int goes second here, but first in the kind 0 call.
                Unit unitShowDeviceItem = ChatAccountsScreenKt.showDeviceItem(networkItemDevice, this.value, composer2, iIntValue2);
                return unitShowDeviceItem;
        }
    }

    public ConnectComposableLambda(NetworkItemDevice networkItemDevice, int i) {
        this.kind = 1;
        this.target = networkItemDevice;
        this.value = i;
    }
}
