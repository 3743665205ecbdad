/*
 * Replays PrepareMarkdownCodeblocks with the two stored colors each time it is invoked, using the
 * composer it receives.
 */
package com.fenlavel.chat.booper.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.media.util.StringResources;

public final class SwatchLambda implements Function2 {
    public final long color;
    public final long backgroundColor;

    public SwatchLambda(long color, long backgroundColor, int i) {
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed word is always updateChangedFlags(1), and the default word is always 0.
        // Neither depends on stored state or on obj2.
        int flags = StringResources.updateChangedFlags(1);
        BeeperAppKt.PrepareMarkdownCodeblocks(this.color, backgroundColor, composer, flags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
