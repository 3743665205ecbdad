package com.fenlavel.chat.booper.connect.ui;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.ui.list.ConnectNetworkListKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import logging.Logger;

/**
 * Kinds 0 to 2 delegate to named helpers, and kind 7 logs before acting. Every other kind just
 * runs the action and returns Unit.
 */
public final class ConnectClickLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public ConnectClickLambda(int kind, Function0 function0) {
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
            case 3:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // The tag is set before the message is logged, and the action runs only after
                    // logging.
                    Logger.Facade logger = Logger.DEFAULT;
                    logger.tag("SendButton");
                    logger.log("The send button was clicked!");
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.action.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
