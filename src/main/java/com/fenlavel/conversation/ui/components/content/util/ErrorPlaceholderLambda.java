package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.foundation.layout.x_2;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

/**
 * Restart lambda that replays debugTextOverlay with the captured scope, error text, modifier,
 * alignment and padding.
 */
public final class ErrorPlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.d_2 $alignment;
    public final String $errorText;
    public final int $$changed;
    public final float $contentPadding;
    public final Modifier $modifier;
    public final x_2 $this_AttachmentIssuePlaceholder;

    public ErrorPlaceholderLambda(
        x_2 scope,
        String errorText,
        Modifier modifier,
        androidx.compose.ui.d_2 alignment,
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
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Number) changedArg).intValue();
        // There is no default mask here. Only the saved changed mask, with bit 0 set, follows the
        // composer.
        DebugOverlayKt.debugTextOverlay(this.$this_AttachmentIssuePlaceholder, this.$errorText, this.$modifier, this.$alignment, this.$contentPadding, composer, StringResources.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
