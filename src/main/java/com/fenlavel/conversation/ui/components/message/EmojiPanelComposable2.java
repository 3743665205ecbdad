/*
 * Captures the six arguments of one EmojiPanelKt.EmojiPanel call plus two int flag words, and
 * re-issues that call with the supplied Composer each time it is invoked. The six values are
 * forwarded in constructor order. The Composer follows them, then a flag word derived from $i, and
 * finally $i1 as stored.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.bridge.protocols.BridgeFeature;
import app.media.util.StringResources;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class EmojiPanelComposable2 implements Function2 {
    public final BridgeFeature.React $emojiState;
    /**
     * This value has type androidx.compose.runtime.l1_2 and is passed second, right after the
     * BridgeFeature.React value.
     */
    public final androidx.compose.runtime.l1_2 $selectedEmoji;
    public final float $height;
    public final String $query;
    public final Modifier $modifier;
    public final Function1 $onEmojiSelected;
    public final int $i;
    public final int $i1;

    public EmojiPanelComposable2(BridgeFeature.React react, androidx.compose.runtime.l1_2 selectedEmoji, float f, String str, Modifier modifier2, Function1 function1, int i, int i2) {
        this.$emojiState = react;
        this.$selectedEmoji = selectedEmoji;
        this.$height = f;
        this.$query = str;
        this.$modifier = modifier2;
        this.$onEmojiSelected = function1;
        this.$i = i;
        this.$i1 = i2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit turns an even stored value such as 6 into 7 before conversion; an
        // odd value passes unchanged.
        int changed = StringResources.updateChangedFlags(this.$i | 1);
        EmojiPanelKt.EmojiPanel(this.$emojiState, this.$selectedEmoji, this.$height, this.$query, this.$modifier, this.$onEmojiSelected, composer, changed, this.$i1);
        return Unit.INSTANCE;
    }
}
