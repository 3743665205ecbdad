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
     * Whatever the action returns is dropped; callers always get kotlin.Unit.INSTANCE, and a kind outside
     * 0–3 falls to the same default path.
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
            case 2:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
