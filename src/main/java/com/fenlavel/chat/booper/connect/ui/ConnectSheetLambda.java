/*
 * Defers one of two composables that both take a number, a text and a callback, and runs it as a
 * Function2 of Composer and change bits. The constructor that takes the number first sets kind 1,
 * which calls PerNetworkLimitReachedItemContent. The constructor that takes the number last sets
 * kind 0, which calls EmitErrorMessage. Both kinds pass the caller's change bits through.
 */
package com.fenlavel.chat.booper.connect.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenListKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConnectSheetLambda implements Function2 {
    public final int kind;
    public final int number;
    public final String text;
    public final Function0 callback;

    public ConnectSheetLambda(int number, String str, Function0 function0) {
        this.kind = 1;
        this.number = number;
        this.text = str;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return SetupNetworkSheetKt.EmitErrorMessage(this.number, this.text, this.callback, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ChatAccountsScreenListKt.PerNetworkLimitReachedItemContent(this.number, this.text, this.callback, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ConnectSheetLambda(String str, Function0 function0, int number) {
        this.kind = 0;
        this.text = str;
        this.callback = function0;
        this.number = number;
    }
}
