package com.fenlavel.chat.booper.connect.ui.list;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 of the R8-merged holder ConnectNetworkListItemComposable, kept out of the build
 * (excluded.txt): nothing constructs it, and it calls ConnectNetworkListKt.callbackItemContent,
 * which no file of the tree holds; ConnectNetworkListItemComposable.java keeps the other kind.
 */
public final class ConnectNetworkListItemComposableUnbuilt implements Function2 {
    public final int kind;
    public final Function0 callback;

    public ConnectNetworkListItemComposableUnbuilt(int i, Function0 actionCallback) {
        this.kind = i;
        this.callback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return ConnectNetworkListKt.callbackItemContent(this.callback, composer, intValue);
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
