/*
 * Builds a Modifier with SizeKt.p from the stored width and height and passes it to layout.s.a.
 * invoke skips that call when the flag bits let the Composer do so.
 */
package com.fenlavel.inbox4.ui.components;

import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SpacerContent implements Function2 {
    public final float width;
    public final float height;

    public SpacerContent(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (Composer)obj;
        // Same test as in AvatarContent. An Integer of 2 gives 2 & 3 = 2, so false is passed and
        // skipping is allowed, while 0, 1 or 3 force execution.
        if (composer.shouldExecute((((Integer) obj2).intValue() & 3) != 2, (((Integer) obj2).intValue() & 1))) {
            androidx.compose.foundation.layout.s.a(SizeKt.p(Modifier.Companion, this.width, this.height), composer, 0);
        } else {
            // Keeps the Composer's groups balanced when the sized element is not emitted.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
