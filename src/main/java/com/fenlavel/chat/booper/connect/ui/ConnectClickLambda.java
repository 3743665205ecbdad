/*
 * Wraps one Function0 with a kind chosen by the caller. Kinds 0 to 2 throw IllegalStateException
 * naming the kind. Kind 7 tags the default logger with SendButton and logs a message before it
 * runs the action. Every other kind just runs the action and returns Unit.
 */
package com.fenlavel.chat.booper.connect.ui;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import logging.Logger;

/**
 * Kind 7 logs before acting. Every other kind just runs the action and returns Unit (kinds 0 to 2,
 * which delegate to named helpers, stand in ConnectClickLambdaUnbuilt.java).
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
            case 1:
            case 2:
                // Kinds 0 to 2 are in ConnectClickLambdaUnbuilt.java (not built): nothing constructs them.
                throw new IllegalStateException("ConnectClickLambda kind " + this.kind + " is in ConnectClickLambdaUnbuilt.java (not built)");
            // Kinds 3 to 6 and the default branch behave the same way: they run the action and
            // return Unit.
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
                    // The tag and the log call both go to the shared Logger.DEFAULT facade, and
                    // the wrapped action runs only after logging.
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
