/*
 * Replays a SwipeActionIcons.SwipeLabelText call with the stored text, label, size, modifier and
 * color whenever it is invoked with a Composer and an Integer, returning Unit.
 */
package com.fenlavel.inbox4.ui.components;

import androidx.compose.ui.Modifier;

public final class TextRowLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final String label;
    public final float size;
    public final Modifier modifier;
    /**
     * color is a packed long passed straight through, and this class does not interpret it.
     */
    public final long color;
    public final int changed;
    public final int defaults;

    public TextRowLambda(String str, String str2, float f, Modifier modifier, long j, int i, int i2) {
        this.text = str;
        this.label = str2;
        this.size = f;
        this.modifier = modifier;
        this.color = j;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before the flag update, so changed 0 goes in as 1, while defaults is
        // forwarded untouched.
        int updateChangedFlags = app.media.util.StringResources.updateChangedFlags(this.changed | 1);
        SwipeActionIcons.SwipeLabelText(this.text, this.label, this.size, this.modifier, this.color, composer, updateChangedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
