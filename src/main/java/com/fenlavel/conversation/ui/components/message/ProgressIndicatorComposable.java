/*
 * Captures a boolean, a Modifier, a nullable Float, another boolean and a callback. On each invoke
 * it passes them to MessageAnimatedVisibilityKt.AnimatedMessageContent along with the given
 * Composer. Two ints travel alongside: $i becomes the converted flag word, and $i1 is passed last
 * as stored.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ProgressIndicatorComposable implements Function2 {
    public final boolean $isLoading;
    public final Function0 $onClick;
    public final Modifier $modifier;
    /**
     * Because this is a boxed Float, null can be stored here and is forwarded to
     * AnimatedMessageContent as it is.
     */
    public final Float $progress;
    public final boolean $isVisible;
    public final int $i;
    public final int $i1;

    public ProgressIndicatorComposable(boolean z, Modifier modifier, Float f, boolean z2, Function0 function0, int i, int i2) {
        this.$isLoading = z;
        this.$modifier = modifier;
        this.$progress = f;
        this.$isVisible = z2;
        this.$onClick = function0;
        this.$i = i;
        this.$i1 = i2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A stored $i of 4 is converted as 5.
        int changed = StringResources.updateChangedFlags(this.$i | 1);
        MessageAnimatedVisibilityKt.AnimatedMessageContent(this.$isLoading, this.$modifier, this.$progress, this.$isVisible, this.$onClick, composer, changed, this.$i1);
        return Unit.INSTANCE;
    }
}
