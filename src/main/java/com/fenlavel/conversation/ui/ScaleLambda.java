/*
 * Returns 1 plus a tenth of $offset as a boxed Float. For example, an offset of 2.5 gives 1.25,
 * and 0 gives exactly 1.
 */
package com.fenlavel.conversation.ui;

public final class ScaleLambda implements kotlin.jvm.functions.Function0 {

    public final float $offset;

    public ScaleLambda(float f) {
        this.$offset = f;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        return Float.valueOf((0.1f * this.$offset) + 1.0f);
    }
}
