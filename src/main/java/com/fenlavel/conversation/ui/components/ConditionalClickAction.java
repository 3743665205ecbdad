package com.fenlavel.conversation.ui.components;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Mode and flag are fixed at construction. A given instance therefore either runs the action on
 * every call or on none.
 */
public final class ConditionalClickAction implements Function0 {
    public final int mode;
    public final Function0 action;
    public final boolean flag;

    public ConditionalClickAction(int mode, Function0 action, boolean flag) {
        this.mode = mode;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Mode 0 runs the action when the flag is set; any other mode runs it when the flag is clear.
        switch (this.mode) {
            case 0:
                if (this.flag) {
                    this.action.invoke();
                }
                // The action's own result is dropped, and Unit is returned either way.
                return Unit.INSTANCE;
            default:
                if (!this.flag) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
