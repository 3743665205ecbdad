/*
 * Holds the brush, modifier, shape, content and change flags for a SwipeActionIcons.SwipeIconBox
 * call, and replays that call whenever it is invoked with a Composer and an Integer, returning
 * Unit. Every field is forwarded unchanged except changed, which gets bit 0 set and then goes
 * through StringResources.updateChangedFlags.
 */
package com.fenlavel.inbox4.ui.components;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class ModifierContentLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.Brush brush;
    public final Modifier modifier;
    public final androidx.compose.ui.graphics.Shape shape;
    public final Function3 content;
    public final int changed;

    public ModifierContentLambda(androidx.compose.ui.graphics.Brush brush, Modifier modifier, androidx.compose.ui.graphics.Shape shape, Function3 function3, int i) {
        this.brush = brush;
        this.modifier = modifier;
        this.shape = shape;
        this.content = function3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts require a Composer as the first argument and an Integer as the second. Any
        // other type throws ClassCastException, and a null second argument throws on unboxing.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = app.media.util.StringResources.updateChangedFlags(this.changed | 1);
        SwipeActionIcons.SwipeIconBox(this.brush, this.modifier, this.shape, this.content, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
