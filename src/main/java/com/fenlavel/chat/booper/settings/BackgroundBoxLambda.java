/*
 * Draws a 48 by 32 box filled with the stored color and clipped to corners of size 4, or skips its
 * group when the composer reports there is nothing to do.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.foundation.lowered.BackgroundKt;
import androidx.compose.foundation.layout.lowered.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class BackgroundBoxLambda implements kotlin.jvm.functions.Function2 {
    public final long color;

    public BackgroundBoxLambda(long j) {
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // When shouldExecute returns false, nothing is emitted and the composer jumps to the end
        // of this group.
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            // The clip comes before the background in the chain, so the fill takes the rounded
            // shape.
            androidx.compose.foundation.layout.s.a(BackgroundKt.b(this.color, clip.ClipModifiers.clip(SizeKt.p(Modifier.Companion, 48, 32), app.shape.corner.CornerSizes.allAbsolute(4)), androidx.compose.ui.graphics.d1_2.a), composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
