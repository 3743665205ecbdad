/*
 * Stores the arguments of an AddStickerButton call and replays them on invoke. The modifier,
 * label, click callback, width and height go through unchanged. The changed value is rebuilt from
 * a constant rather than from anything the caller supplied.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

/**
 * Re-invokes AddStickerButton with the captured values. The final int constructor argument is
 * accepted but not kept.
 */
public final class StickerPickerButton implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String label;
    public final kotlin.jvm.functions.Function0 onClick;
    public final float width;
    public final float height;

    /**
     * The trailing int parameter is discarded, so whatever a caller passes there has no effect on
     * the replayed call.
     */
    public StickerPickerButton(Modifier modifier, String str, kotlin.jvm.functions.Function0 onClick, float width, float height, int i) {
        this.modifier = modifier;
        this.label = str;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).intValue();
        // updateChangedFlags always receives 1 here, and the last AddStickerButton argument is
        // always 0. Neither depends on this instance's state.
        int changed = StringResources.updateChangedFlags(1);
        Modifier modifier = this.modifier;
        String str = this.label;
        kotlin.jvm.functions.Function0 actionCallback = this.onClick;
        float width = this.width;
        float height = this.height;
        StickerPickerKt.AddStickerButton(modifier, str, actionCallback, width, height, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
