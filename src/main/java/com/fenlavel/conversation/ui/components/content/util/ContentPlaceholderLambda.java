package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.foundation.layout.x_2;

import app.media.util.StringResources;

import com.fenlavel.conversation.model.MediaLoadState;

/**
 * Restart lambda that replays debugAttachmentStateOverlay on the captured layout scope.
 */
public final class ContentPlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.d_2 $alignment;
    public final MediaLoadState $attachment;
    public final int $changed1;
    public final float $contentPadding;
    public final x_2 $this_AttachmentIssuePlaceholder;
    public final int $$changed;

    public ContentPlaceholderLambda(
        x_2 scope,
        MediaLoadState attachment,
        androidx.compose.ui.d_2 alignment,
        float contentPadding,
        int changed,
        int changed1
    ) {
        this.$this_AttachmentIssuePlaceholder = scope;
        this.$attachment = attachment;
        this.$alignment = alignment;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Number) changedArg).intValue();
        // Only $$changed goes through updateChangedFlags with bit 0 set. $changed1 is passed raw,
        // without any update.
        DebugOverlayKt.debugAttachmentStateOverlay(this.$this_AttachmentIssuePlaceholder, this.$attachment, this.$alignment, this.$contentPadding, composer, StringResources.updateChangedFlags(this.$$changed | 1), this.$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
