/*
 * Re-invokes SheetComponents.ListHeader with the title, leading and trailing lambdas, modifier,
 * elevation, color, padding and width captured at construction. Only the composer comes from the
 * caller. The second argument is unboxed and discarded, so it must be a non-null Number.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function2;

public final class ListHeaderContent implements Function2 {
    public final ComposableLambdaImpl title;
    public final Modifier modifier;
    public final ComposableLambdaImpl leading;
    public final ComposableLambdaImpl trailing;
    public final float elevation;
    public final long color;
    public final float padding;
    public final float width;
    /**
     * This is the single flags word ListHeader takes. It is the only private field and reaches the
     * call only after bit 0 is set.
     */
    private final int changed;

    public ListHeaderContent(ComposableLambdaImpl title, Modifier modifier, ComposableLambdaImpl leading, ComposableLambdaImpl trailing, float elevation, long color, float padding, float width, int changed) {
        this.title = title;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.elevation = elevation;
        this.color = color;
        this.padding = padding;
        this.width = width;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags word is the captured value with the force bit set, so every restart passes
        // the flags the header was created with, whatever changedArg holds.
        int updatedFlags = StringResources.updateChangedFlags(this.changed | 1);
        SheetComponents.ListHeader(this.title, this.modifier, this.leading, this.trailing, this.elevation, this.color, this.padding, this.width, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
