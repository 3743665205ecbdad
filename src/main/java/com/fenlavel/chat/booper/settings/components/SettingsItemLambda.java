/*
 * Holds every argument of a ListItemContent call and replays that call with whatever composer
 * invoke receives. This lets the same item be recomposed later with the values fixed at
 * construction.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import app.media.util.StringResources;

public final class SettingsItemLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 headlineContent;
    public final Modifier modifier;
    public final boolean enabled;
    public final long color;
    public final Shape shape;
    public final kotlin.jvm.functions.Function2 leadingContent;
    public final kotlin.jvm.functions.Function2 supportingContent;
    public final kotlin.jvm.functions.Function2 trailingContent;
    /**
     * Changed bits from the original call. invoke forces bit 0 on before passing them along, so 4
     * becomes 5.
     */
    public final int changedFlags;
    /**
     * Default bits, passed to ListItemContent unchanged.
     */
    public final int defaultFlags;

    public SettingsItemLambda(kotlin.jvm.functions.Function2 headlineContent, Modifier modifier, boolean enabled, long color, Shape shape, kotlin.jvm.functions.Function2 leadingContent, kotlin.jvm.functions.Function2 supportingContent, kotlin.jvm.functions.Function2 trailingContent, int changedFlags, int defaultFlags) {
        this.headlineContent = headlineContent;
        this.modifier = modifier;
        this.enabled = enabled;
        this.color = color;
        this.shape = shape;
        this.leadingContent = leadingContent;
        this.supportingContent = supportingContent;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second invoke argument is not read. Only the stored changed word, with bit 0 set,
        // goes through updateChangedFlags.
        int flags = StringResources.updateChangedFlags(changedFlags | 1);
        ListItemKt.ListItemContent(this.headlineContent, modifier, enabled, color, shape, leadingContent, supportingContent, trailingContent, composer, flags, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
