/*
 * Turns an int-taking callback into a guard. The argument must be a Number, but its value is not
 * examined. action runs only when condition was true at construction.
 */
package com.fenlavel.chat.booper.onboarding.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ConditionalActionHandler implements Function1 {
    public final boolean condition;
    public final Function0 action;

    public ConditionalActionHandler(boolean condition, Function0 action) {
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Object invoke(Object value) {
        ((Number) value).intValue();
        if (condition) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
