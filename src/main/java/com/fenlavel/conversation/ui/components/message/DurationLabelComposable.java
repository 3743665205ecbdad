/*
 * Replays UnreadLineKt.UnreadDivider with the captured long each time it is invoked with a
 * Composer.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class DurationLabelComposable implements Function2 {
    public final long $duration;

    public DurationLabelComposable(long j, int i) {
        this.$duration = j;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word is built from the fixed value 7 on every call, independent of how the
        // object was constructed.
        int changed = StringResources.updateChangedFlags(7);
        UnreadLineKt.UnreadDivider(this.$duration, composer, changed);
        return Unit.INSTANCE;
    }
}
