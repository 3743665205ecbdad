package com.fenlavel.chat.booper.onboarding.login;

public final class InvokeThenUnit implements kotlin.jvm.functions.Function0 {
    // Variant index; every variant just runs the wrapped action.
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public InvokeThenUnit(int kind, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Whatever the action returns is dropped; callers always get kotlin.t_2.a, and a kind outside
     * 0–3 falls to the same default path.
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
            case 2:
                action.invoke();
                return kotlin.t_2.a;
            case 3:
                action.invoke();
                return kotlin.t_2.a;
            default:
                action.invoke();
                return kotlin.t_2.a;
        }
    }
}
