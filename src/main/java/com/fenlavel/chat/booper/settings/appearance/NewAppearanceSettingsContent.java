/*
 * Defers one ColorOptionRow until invoked with a Composer. The row's title, color, enabled flag,
 * textSize, shape and change callback are fixed when the object is built and read only at call
 * time.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.foundation.shape.RoundedCornerShape;
import app.media.util.StringResources;

/**
 * Passes its fields to ColorOptionRow. The trailing int constructor argument is not stored.
 */
public final class NewAppearanceSettingsContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final androidx.compose.ui.graphics.Color color;
    public final boolean enabled;
    public final long textSize;
    /**
     * Holds a RoundedCornerShape and goes to ColorOptionRow in the same position it has here.
     */
    public final RoundedCornerShape colors;
    /**
     * Passed on as is; this class never calls it.
     */
    public final kotlin.jvm.functions.Function1 onChange;

    public NewAppearanceSettingsContent(String title, androidx.compose.ui.graphics.Color color, boolean enabled, long textSize, RoundedCornerShape colors, kotlin.jvm.functions.Function1 onChange, int i) {
        this.title = title;
        this.color = color;
        this.enabled = enabled;
        this.textSize = textSize;
        this.colors = colors;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();

        // The Integer from invoke is only unboxed and dropped; the flags come from
        // updateChangedFlags(1).
        int changedFlags = StringResources.updateChangedFlags(1);

        NewAppearanceSettingsScreenKt.ColorOptionRow(
                this.title,
                this.color,
                this.enabled,
                this.textSize,
                this.colors,
                this.onChange,
                composer,
                changedFlags
        );

        return kotlin.Unit.INSTANCE;
    }
}
