package com.fenlavel.typing;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DefaultTypingBubbleLambda implements Function2 {
    public final float firstDimension;
    public final float secondDimension;

    public DefaultTypingBubbleLambda(float firstDimension, float secondDimension) {
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        Modifier.Companion companion = Modifier.Companion;
        // Only the low two bits of the incoming mask are tested. When they equal 2 (mask 2 or 6,
        // for example), the parametersChanged argument is false.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Uses the plain Modifier companion and zero masks, so no caller modifier or defaults
            // apply.
            TypingIndicatorKt.TypingIndicator(companion, this.firstDimension, this.secondDimension, composer, 0, 0);
            return Unit.INSTANCE;
        }
        // Taken when composer.shouldExecute returns false, and no indicator is drawn in that pass.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
