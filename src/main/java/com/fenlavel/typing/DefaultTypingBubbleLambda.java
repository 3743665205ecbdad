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
        Modifier.a_2 companion = Modifier.a_2.c;
        // Only the low two bits of the incoming mask are tested. When they equal 2 (mask 2 or 6,
        // for example), the second argument is false.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            // Uses the plain Modifier companion and zero masks, so no caller modifier or defaults
            // apply.
            TypingIndicatorKt.TypingIndicator(companion, this.firstDimension, this.secondDimension, composer, 0, 0);
            return Unit.INSTANCE;
        }
        // Taken when composer.s returns false, and no indicator is drawn in that pass.
        composer.H();
        return Unit.INSTANCE;
    }
}
