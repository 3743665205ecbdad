/*
 * Selects one of two composables by kind. 0 calls InboxPreviewComposables.AnimatedBooleanContent,
 * and every other value calls ProgressPlaceholderKt.ProgressPlaceholder. Both receive the stored
 * enabled flag and the changed word with bit 0 set.
 */
package com.fenlavel.inbox4.ui.components;

import app.media.util.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import theme.ProgressPlaceholderKt;

public final class SwitchedContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final int changed;

    /**
     * The constructor takes changed first and kind last, the reverse of the field order. Callers
     * must pass (changed, enabled, kind).
     */
    public SwitchedContent(int changed, boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int z = kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (z) {
            case 0:
                num.intValue();
                InboxPreviewComposables.AnimatedBooleanContent(this.enabled, (Composer)obj, ChangedFlags.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // The default branch covers every kind except 0, so 1, -1 and 7 all draw
            // ProgressPlaceholder.
            default:
                num.intValue();
                // The flag word is computed the same way as in the kind 0 branch, with changed 2
                // becoming 3.
                int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
                ProgressPlaceholderKt.ProgressPlaceholder(this.enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
