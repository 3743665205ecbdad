/*
 * Runs the wrapped three-argument content with the stored RowScope and the composer, or skips the
 * group when shouldExecute returns false.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class PaddedContentLambda implements kotlin.jvm.functions.Function2 {
    public final Function3 content;
    public final androidx.compose.foundation.layout.RowScope padding;

    public PaddedContentLambda(Function3 function3, androidx.compose.foundation.layout.RowScope padding) {
        this.content = function3;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (!composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Passing 0 as the content's flags gives it no change information, so it decides for
            // itself what changed.
            this.content.invoke(this.padding, composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
