/*
 * Replays InboxComponents2.SpaceListItem for one InboxMenuEvent.SpaceSelected item, with its
 * selected, enabled and muted flags, a click handler and a modifier. No changed word is kept, so
 * each call passes updateChangedFlags(1).
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.fenlavel.inbox4.viewmodel.InboxMenuEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class InboxItemContent implements Function2 {
    public final InboxMenuEvent.SpaceSelected item;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean muted;
    public final Modifier modifier;

    public InboxItemContent(InboxMenuEvent.SpaceSelected item, boolean selected, boolean enabled, Function0 onClick, boolean muted, Modifier modifier, int mask) {
        this.item = item;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.muted = muted;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Three booleans sit among these arguments: selected and enabled come before onClick, and
        // muted comes after it. Mixing up their positions still compiles, so keep the order
        // aligned with SpaceListItem's parameters.
        InboxComponents2.SpaceListItem(this.item, this.selected, this.enabled, this.onClick, this.muted, this.modifier, (Composer)obj, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
