package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

/**
 * Restart lambda that replays DebugTextOverlay with the captured scope, error text, modifier,
 * alignment and padding.
 */
public final class ErrorPlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Alignment $alignment;
    public final String $errorText;
    public final int $$changed;
    public final float $contentPadding;
    public final Modifier $modifier;
    public final BoxScope $this_AttachmentIssuePlaceholder;

    public ErrorPlaceholderLambda(
        BoxScope scope,
        String errorText,
        Modifier modifier,
        androidx.compose.ui.Alignment alignment,
        float contentPadding,
        int changed
    ) {
        this.$this_AttachmentIssuePlaceholder = scope;
        this.$errorText = errorText;
        this.$modifier = modifier;
        this.$alignment = alignment;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The saved changed mask, with bit 0 set, follows the composer; DebugTextOverlay's default
        // mask is 0, as every value is passed.
        DebugOverlayKt.DebugTextOverlay(this.$this_AttachmentIssuePlaceholder, this.$errorText, this.$modifier, this.$alignment, this.$contentPadding, composer, StringResources.updateChangedFlags(this.$$changed | 1), 0);
        return kotlin.Unit.INSTANCE;
    }
}
