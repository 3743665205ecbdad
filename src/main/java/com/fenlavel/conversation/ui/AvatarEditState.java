/*
 * Provides a no-argument callback whose behaviour depends on which constructor built it. Mode 0
 * sets pickerVisible to FALSE and a second MutableState to TRUE. Mode 1 logs, sets pickerVisible
 * to TRUE and passes FALSE to a v0_2 object. The Object-typed target is cast in invoke according
 * to mode.
 */
package com.fenlavel.conversation.ui;

public final /* synthetic */ class AvatarEditState implements kotlin.jvm.functions.Function0 {
    public final /* synthetic */ int mode;
    /**
     * Holds a MutableState when mode is 0 and a v0_2 otherwise, so the casts in invoke depend on
     * the constructor having set mode to match.
     */
    public final /* synthetic */ Object target;
    public final /* synthetic */ androidx.compose.runtime.MutableState pickerVisible;

    /**
     * pickerVisible comes first here but second in the other constructor.
     */
    public /* synthetic */ AvatarEditState(androidx.compose.runtime.MutableState pickerVisible, androidx.compose.runtime.MutableState target) {
        this.mode = 0;
        this.pickerVisible = pickerVisible;
        this.target = target;
    }

    public /* synthetic */ AvatarEditState(androidx.compose.animation.core.v0_2 target, androidx.compose.runtime.MutableState pickerVisible) {
        this.mode = 1;
        this.target = target;
        this.pickerVisible = pickerVisible;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.MutableState target = (androidx.compose.runtime.MutableState)this.target;
                Boolean intentLock = Boolean.FALSE;
                pickerVisible.setValue(intentLock);
                target.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.animation.core.v0_2 transitionState = (androidx.compose.animation.core.v0_2)this.target;
                logging.Logger2.tree.info("Closing location picker...");

                Boolean boolTrue = Boolean.TRUE;
                pickerVisible.setValue(boolTrue);
                transitionState.f(Boolean.FALSE);

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
