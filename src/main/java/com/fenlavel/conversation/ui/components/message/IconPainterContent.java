/*
 * Holds the arguments for one MessageContextMenuKt.ActionRow call: a Painter, two Strings, a float
 * size and two callbacks. It repeats that call with the given Composer on each invoke. $i is
 * converted with its lowest bit set, and $labelRes goes through as the final argument without
 * conversion.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class IconPainterContent implements Function2 {
    public final String $contentDescription;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Painter $painter;
    public final String $label;
    public final float $iconSize;
    public final int $i;
    /**
     * Filled from the constructor's last int, it is passed to ActionRow last, after the converted
     * flag word. $label itself is already a String.
     */
    public final int $labelRes;

    public IconPainterContent(Painter painter, String str, String str2, float f, Function0 function0, Function0 function02, int i, int i2) {
        this.$painter = painter;
        this.$contentDescription = str;
        this.$label = str2;
        this.$iconSize = f;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$i = i;
        this.$labelRes = i2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For a stored $i of 0 the value converted is 1.
        int changed = StringResources.updateChangedFlags(this.$i | 1);
        MessageContextMenuKt.ActionRow(this.$painter, this.$contentDescription, this.$label, this.$iconSize, this.$onClick, this.$onLongClick, composer, changed, this.$labelRes);
        return Unit.INSTANCE;
    }
}
