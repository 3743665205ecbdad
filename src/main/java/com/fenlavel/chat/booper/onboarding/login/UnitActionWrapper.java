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
     * The action's result is dropped; every call returns kotlin.t_2.a, whatever kind holds.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                action.invoke();
                return kotlin.t_2.a;
            case 1:
                action.invoke();
                return kotlin.t_2.a;
            default:
                action.invoke();
                return kotlin.t_2.a;
        }
    }
}
