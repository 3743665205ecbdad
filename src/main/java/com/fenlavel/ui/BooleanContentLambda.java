/*
 * Re-issues AnimatedSlideHelpersKt.AnimatedContentVisibility with a captured visibility flag, a
 * long value and composable content each time it is invoked.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BooleanContentLambda implements Function2 {
    public final long value;
    public final boolean visible;
    public final ComposableLambdaImpl content;

    public BooleanContentLambda(boolean visible, long value, ComposableLambdaImpl content, int changed) {
        this.visible = visible;
        this.value = value;
        this.content = content;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // The content is cast from ComposableLambdaImpl to Function2. The mask comes from the
        // constant 385 through updateChangedFlags, whatever mask the caller sends.
        AnimatedSlideHelpersKt.AnimatedContentVisibility(this.visible, this.value, (Function2) this.content, (Composer) composerObject, StringResources.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
