/*
 * Composable callback that calls OptionComponentsKt.optionGroup again with every argument captured
 * at construction: layout modifier, label and header content, color, shape, enabled flag, count,
 * item list, and the selection and dismiss callbacks. Only the composer differs between calls; it
 * is taken from the first argument. The stored change flags get their lowest bit set before being
 * passed on, and the stored defaults are passed unchanged.
 */
package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.j1_2;

import app.media.util.StringResources;

import java.util.List;

public final class SectionLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final ComposableLambdaImpl label;
    public final kotlin.jvm.functions.Function2 headerContent;
    public final long color;
    public final j1_2 shape;
    public final boolean enabled;
    public final int count;
    public final List items;
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changedFlags;
    public final int defaults;

    public SectionLambda(Modifier modifier, ComposableLambdaImpl label, kotlin.jvm.functions.Function2 headerContent, long color, j1_2 shape, boolean enabled, int count, List items, kotlin.jvm.functions.Function1 onItemSelected, kotlin.jvm.functions.Function0 onDismiss, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.label = label;
        this.headerContent = headerContent;
        this.color = color;
        this.shape = shape;
        this.enabled = enabled;
        this.count = count;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        int flags = this.changedFlags;
        // OR with 1 sets the lowest bit whatever was stored: flags 0 become 1 and flags 4 become 5
        // before updateChangedFlags sees them.
        int updateChangedFlags = StringResources.updateChangedFlags(flags | 1);
        OptionComponentsKt.optionGroup(this.modifier, this.label, this.headerContent, this.color, this.shape, this.enabled, this.count, this.items, this.onItemSelected, this.onDismiss, (Composer) composerArg, updateChangedFlags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
