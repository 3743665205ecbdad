/*
 * Captures a Painter, a label, a click callback, a modifier, a content description, an enabled
 * flag, an e0_2 value and two flag ints. It replays them into
 * RoomInfoComposables.RoomInfoDescribedAction when called with a Composer.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.e0_2;
import androidx.compose.ui.graphics.painter.Painter;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabeledImageContent implements Function2 {
    public final Painter painter;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String contentDescription;
    public final boolean enabled;
    public final e0_2 colorFilter;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * label and contentDescription are both Strings, so putting them in each other's slots
     * compiles and silently swaps the two texts.
     */
    public LabeledImageContent(Painter painter, String label, Function0 onClick, Modifier modifier, String str, boolean z10, e0_2 colorFilter, int i, int i2) {
        this.painter = painter;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.contentDescription = str;
        this.enabled = z10;
        this.colorFilter = colorFilter;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedFlags has bit 0 set before StringResources.updateChangedFlags, so 0 becomes 1.
        // defaultFlags is forwarded unchanged, and the int given to invoke is not used.
        RoomInfoComposables.RoomInfoDescribedAction(this.painter, this.label, this.onClick, this.modifier, this.contentDescription, this.enabled, this.colorFilter, composer, StringResources.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
