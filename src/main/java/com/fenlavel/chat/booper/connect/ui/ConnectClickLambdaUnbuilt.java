package com.fenlavel.chat.booper.connect.ui;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkListKt;

import kotlin.jvm.functions.Function0;

/**
 * Kinds 0 to 2 of ConnectClickLambda, kept out of the build (excluded.txt): nothing constructs
 * ConnectClickLambda with them (ComposableSlot builds kind 3), and they call helpers no file of the
 * tree holds (AddAccountScreenKt.invokeRefreshAction, ChatAccountsScreenKt.invokeRemoveAction,
 * ConnectNetworkListKt.runUpgradePlanAction). ConnectClickLambda.java keeps the other kinds.
 */
public final class ConnectClickLambdaUnbuilt implements Function0 {
    public final int kind;
    public final Function0 action;

    public ConnectClickLambdaUnbuilt(int kind, Function0 function0) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AddAccountScreenKt.invokeRefreshAction(this.action);
            case 1:
                return ChatAccountsScreenKt.invokeRemoveAction(this.action);
            case 2:
                return ConnectNetworkListKt.runUpgradePlanAction(this.action);
            default:
                throw new IllegalStateException("ConnectClickLambdaUnbuilt holds kinds 0 to 2 only");
        }
    }
}
