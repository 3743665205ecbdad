package com.fenlavel.chat.booper.onboarding.login;

public final class UnitActionWrapper implements kotlin.jvm.functions.Function0 {
    // Variant index; every variant just runs the wrapped action.
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public UnitActionWrapper(int kind, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * The action's result is dropped; every call returns kotlin.Unit.INSTANCE, whatever kind holds.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
