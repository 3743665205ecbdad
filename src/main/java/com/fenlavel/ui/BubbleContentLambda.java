/*
 * Stores every argument of MessageBubbleKtKt.MessageBubble: modifier, flag, change callback, three
 * dimensions, content and both masks. It replays that call with the supplied composer on each
 * invoke and returns Unit.
 */
package com.fenlavel.ui;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BubbleContentLambda implements Function2 {
    public final float firstDimension;
    public final float secondDimension;
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    /**
     * Forwarded as the third argument of MessageBubble; this class never calls it.
     */
    public final Function1 onChange;
    public final int changed;
    public final int defaults;
    public final float thirdDimension;
    public final boolean flag;

    public BubbleContentLambda(Modifier modifier, boolean flag, Function1 onChange, float firstDimension, float secondDimension, float thirdDimension, ComposableLambdaImpl content, int changed, int defaults) {
        this.modifier = modifier;
        this.flag = flag;
        this.onChange = onChange;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.thirdDimension = thirdDimension;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // io.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        ((Integer) changedObject).intValue();
        // Arguments follow the constructor's order, not the field declaration order. The content
        // is cast to Function2, and changed gets bit 0 set before updateChangedFlags, so 6 becomes
        // 7. The defaults mask passes untouched.
        MessageBubbleKtKt.MessageBubble(this.modifier, this.flag, this.onChange, this.firstDimension, this.secondDimension, this.thirdDimension, (Function2) this.content, (Composer) composerObject, StringResources.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
