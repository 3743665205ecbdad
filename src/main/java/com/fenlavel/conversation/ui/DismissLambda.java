/*
 * Hides something by writing FALSE into the captured MutableState, then passing FALSE to the
 * onHide and onCancel callbacks, in that order. Because the state is written first, it already
 * reads FALSE when either callback runs. The result is always Unit.
 */
package com.fenlavel.conversation.ui;

public final class DismissLambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function1 $onCancel;

    public final kotlin.jvm.functions.Function1 $onHide;

    public final androidx.compose.runtime.MutableState $visibleState;

    public DismissLambda(androidx.compose.runtime.MutableState visibleState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12) {
        this.$visibleState = visibleState;
        this.$onHide = function1;
        this.$onCancel = function12;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        this.$visibleState.setValue(bool);
        this.$onHide.invoke(bool);
        this.$onCancel.invoke(bool);
        return kotlin.Unit.INSTANCE;
    }
}
