/*
 * Lets a ComposableLambdaImpl be passed where a plain Function2 content slot is expected. invoke
 * forwards the composer to it with a changed value of 0, or skips the group when the composer
 * allows.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Runs the wrapped {@link ComposableLambdaImpl} unless the composer skips this group.
 */
public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Chooses a switch branch in invoke, but all three branches run the same code, so the value
     * has no effect on the output.
     */
    public final int mode;
    public final ComposableLambdaImpl content;

    public ComposableLambdaWrapper(ComposableLambdaImpl impl, int mode) {
        this.mode = mode;
        this.content = impl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Each branch either runs content or calls skipToGroupEnd, so the composer's group is
        // handled whichever way shouldExecute answers.
        switch (mode) {
            case 0:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The inner content gets 0 as its changed flags rather than the caller's
                    // value, so it reports no known parameter state of its own.
                    Integer zero = 0;
                    this.content.invoke(composer, zero);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Integer zero2 = 0;
                    this.content.invoke(composer, zero2);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Integer zero3 = 0;
                    this.content.invoke(composer, zero3);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
