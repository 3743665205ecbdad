/*
 * Defers RoomInfoComposables.CollapseSocialPostsRow, supplying the stored isExpanded flag and
 * onToggle callback along with the caller's Composer.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SwitchContent implements Function2 {
    public final boolean isExpanded;
    public final Function1 onToggle;
    public final int changedFlags;

    /**
     * The parameter order is flags int, callback, then boolean, which differs from the field
     * order.
     */
    public SwitchContent(int i, Function1 onToggle, boolean isExpanded) {
        this.isExpanded = isExpanded;
        this.onToggle = onToggle;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced, so a stored 0 becomes 1 before StringResources.updateChangedFlags.
        RoomInfoComposables.CollapseSocialPostsRow(this.isExpanded, this.onToggle, composer, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
