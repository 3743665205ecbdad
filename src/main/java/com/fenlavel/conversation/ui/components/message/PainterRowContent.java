/*
 * Replays one MessageContextMenuKt.ActionRowRes call when invoked with a Composer. The captured
 * arguments are a Painter, an int, a String, a float size and two callbacks. It matches the
 * ActionRow holder in this package, except that the second value is an int rather than a String,
 * which is why it calls ActionRowRes.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PainterRowContent implements Function2 {
    /**
     * This field holds an int, filled from the constructor's second parameter, and is forwarded as
     * ActionRowRes's second argument.
     */
    public final int $contentDescription;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Painter $painter;
    public final String $label;
    public final float $iconSize;
    public final int $i;
    public final int $labelRes;

    public PainterRowContent(Painter painter, int i, String str, float f, Function0 function0, Function0 function02, int i2, int i3) {
        this.$painter = painter;
        this.$contentDescription = i;
        this.$label = str;
        this.$iconSize = f;
        this.$onClick = function0;
        this.$onLongClick = function02;
        this.$i = i2;
        this.$labelRes = i3;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $i gets its lowest bit set before conversion, so a stored 2 becomes 3. $labelRes follows
        // the Composer and the converted value unchanged.
        int changed = StringResources.updateChangedFlags(this.$i | 1);
        MessageContextMenuKt.ActionRowRes(this.$painter, this.$contentDescription, this.$label, this.$iconSize, this.$onClick, this.$onLongClick, composer, changed, this.$labelRes);
        return Unit.INSTANCE;
    }
}
