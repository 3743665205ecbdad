/*
 * Replays UnreadLineKt.UnreadLine with the captured boolean each time it is invoked with a
 * Composer.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SimpleStatusComposable implements Function2 {
    public final boolean $isVisible;
    public final int $i;

    public SimpleStatusComposable(boolean z, int i) {
        this.$isVisible = z;
        this.$i = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored int, with its lowest bit set, is converted and passed as UnreadLine's flag
        // word; a stored 2 becomes 3.
        int changed = StringResources.updateChangedFlags(this.$i | 1);
        UnreadLineKt.UnreadLine(this.$isVisible, composer, changed);
        return Unit.INSTANCE;
    }
}
