/*
 * Replays InboxComponentsKt.ClickableLabel with text, a modifier, an enabled flag and a click
 * handler. The flag word is always updateChangedFlags(1), and the stored changed value follows it
 * as the final argument.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabeledToggleContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;

    /**
     * The sixth constructor argument, not the fifth, is the one stored in changed. Callers must
     * pass mask before changed.
     */
    public LabeledToggleContent(String text, Modifier modifier, boolean enabled, Function0 onClick, int mask, int changed) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Here changed sits in the last position rather than being ORed into the flag word the way
        // the other wrappers do it.
        InboxComponentsKt.ClickableLabel(this.text, this.modifier, this.enabled, this.onClick, (Composer)obj, ChangedFlags.updateChangedFlags(1), this.changed);
        return Unit.INSTANCE;
    }
}
