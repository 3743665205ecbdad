/*
 * Captures the arguments of an InboxItemLayoutKtKt.InboxItem call (a container color, content
 * slots, click callbacks, elevation and three flags) and replays it with the Composer passed to
 * invoke. changed has bit 0 forced on and changed1 does not, before each goes through
 * updateChangedFlags; defaults is forwarded as is.
 */
package com.fenlavel.compose.listitems;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ListItemSectionLambda implements Function2 {
    public final long containerColor;
    public final Function3 leadingContent;
    /**
     * The headline, supporting and trailing slots are kept as ComposableLambdaImpl but cast to
     * Function3 at the call. A null passes the cast, while a value that does not implement
     * Function3 fails with ClassCastException in invoke.
     */
    public final ComposableLambdaImpl headlineContent;
    public final ComposableLambdaImpl supportingContent;
    public final ComposableLambdaImpl trailingContent;
    public final Function3 overlineContent;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final float tonalElevation;
    public final boolean selected;
    public final boolean enabled;
    public final boolean showDivider;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Fields are assigned in a different order than the parameters, which has no effect, since the
     * constructor only copies values.
     */
    public ListItemSectionLambda(long containerColor, Function3 leadingContent, ComposableLambdaImpl headlineContent, ComposableLambdaImpl supportingContent, ComposableLambdaImpl trailingContent, Function3 overlineContent, Function0 onClick, Function0 onLongClick, float tonalElevation, boolean selected, boolean enabled, boolean showDivider, int changed, int changed1, int defaults) {
        this.containerColor = containerColor;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
        this.leadingContent = leadingContent;
        this.headlineContent = headlineContent;
        this.supportingContent = supportingContent;
        this.trailingContent = trailingContent;
        this.overlineContent = overlineContent;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.tonalElevation = tonalElevation;
        this.selected = selected;
        this.enabled = enabled;
        this.showDivider = showDivider;
    }

    @Override // io.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // For example, changed 2 becomes 3 here, while changed1 2 reaches updateChangedFlags
        // unchanged.
        int changedFlags = StringResources.updateChangedFlags(this.changed | 1);
        int changedFlags1 = StringResources.updateChangedFlags(this.changed1);
        // Argument order follows the field declarations, not the constructor body.
        InboxItemLayoutKtKt.InboxItem(this.containerColor, this.leadingContent, (Function3) this.headlineContent, (Function3) this.supportingContent, (Function3) this.trailingContent, this.overlineContent, this.onClick, this.onLongClick, this.tonalElevation, this.selected, this.enabled, this.showDivider, composer, changedFlags, changedFlags1, this.defaults);
        return Unit.INSTANCE;
    }
}
