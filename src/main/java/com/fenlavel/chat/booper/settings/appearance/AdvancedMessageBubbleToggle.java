/*
 * Renders AdvancedBubbleColorsToggle for the captured checked value each time it is invoked with a
 * Composer; the Integer argument of invoke is unboxed and discarded.
 */
package com.fenlavel.chat.booper.settings.appearance;

import app.media.util.StringResources;

/**
 * Shows AdvancedBubbleColorsToggle for checked. The int argument is ignored, and the mask always comes from
 * the constant 1.
 */
public final class AdvancedMessageBubbleToggle implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction, so showing a different state needs a new instance.
     */
    public final boolean checked;

    public AdvancedMessageBubbleToggle(boolean checked, int i) {
        this.checked = checked;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();

        int changedFlags = StringResources.updateChangedFlags(1);

        AdvancedMessageBubbleColorsScreenKt.AdvancedBubbleColorsToggle(
                this.checked,
                composer,
                changedFlags
        );

        return kotlin.Unit.INSTANCE;
    }
}
