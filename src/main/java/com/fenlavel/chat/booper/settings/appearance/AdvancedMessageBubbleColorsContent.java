/*
 * Defers one BubbleColorSection until the object is called as a two-argument function with a
 * Composer and an Integer. The title, text size, shape, dark flag and content fixed at
 * construction are exactly what that call receives.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.media.util.StringResources;

/**
 * Passes its fields to BubbleColorSection. The trailing int constructor argument is not stored.
 */
public final class AdvancedMessageBubbleColorsContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final long textSize;
    public final RoundedCornerShape colors;
    public final boolean isDark;
    public final ComposableLambdaImpl content;

    public AdvancedMessageBubbleColorsContent(String title, long textSize, RoundedCornerShape colors, boolean isDark, ComposableLambdaImpl content, int i) {
        this.title = title;
        this.textSize = textSize;
        this.colors = colors;
        this.isDark = isDark;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();

        // The Integer from invoke is unboxed and discarded, so the caller's flags never reach
        // BubbleColorSection; its mask comes only from updateChangedFlags(27649).
        int changedFlags = StringResources.updateChangedFlags(27649);

        // A content value that is not a Function2 would fail this cast with ClassCastException,
        // and only when invoked.
        AdvancedMessageBubbleColorsScreenKt.BubbleColorSection(
                this.title,
                this.textSize,
                this.colors,
                this.isDark,
                (kotlin.jvm.functions.Function2) this.content,
                composer,
                changedFlags
        );

        return kotlin.Unit.INSTANCE;
    }
}
