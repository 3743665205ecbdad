/*
 * Replays InboxComponents2.SurfaceBox with enabled, selected and visible flags, a modifier, a
 * click handler, and a ComposableLambda that supplies the inner content. The stored changed word
 * gets bit 0 set on each call, and mask is forwarded as the final argument.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SectionContent implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean visible;
    /**
     * The inner content is passed on by reference, so every replay draws the same ComposableLambda
     * instance.
     */
    public final ComposableLambda content;
    public final int changed;
    public final int mask;

    public SectionContent(boolean enabled, boolean selected, Modifier modifier, Function0 onClick, boolean visible, ComposableLambda content, int changed, int mask) {
        this.enabled = enabled;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.visible = visible;
        this.content = content;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The booleans reach SurfaceBox in the positions enabled, selected, then visible after
        // onClick. Reordering them still compiles.
        InboxComponents2.SurfaceBox(this.enabled, this.selected, this.modifier, this.onClick, this.visible, this.content, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1), this.mask);
        return Unit.INSTANCE;
    }
}
