/*
 * Keeps a BoxScope receiver, a load state, an alignment, a padding and two masks, all set by the
 * constructor. It hands them back to DebugAttachmentStateOverlay together with the composer given
 * to invoke.
 */
package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.foundation.layout.BoxScope;

import app.media.util.StringResources;

import com.fenlavel.conversation.model.MediaLoadState;

/**
 * Restart lambda that replays DebugAttachmentStateOverlay on the captured layout scope.
 */
public final class ContentPlaceholderLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Alignment $alignment;
    public final MediaLoadState $attachment;
    /**
     * The second mask is passed on exactly as stored. Unlike $$changed, it gets neither bit 0 nor
     * updateChangedFlags.
     */
    public final int $changed1;
    public final float $contentPadding;
    /**
     * Passed as the first argument, so the replayed call runs in the same scope as the original
     * one.
     */
    public final BoxScope $this_AttachmentIssuePlaceholder;
    public final int $$changed;

    public ContentPlaceholderLambda(
        BoxScope scope,
        MediaLoadState attachment,
        androidx.compose.ui.Alignment alignment,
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // With $$changed = 2, the mask handed to updateChangedFlags is 3.
        DebugOverlayKt.DebugAttachmentStateOverlay(this.$this_AttachmentIssuePlaceholder, this.$attachment, this.$alignment, this.$contentPadding, composer, StringResources.updateChangedFlags(this.$$changed | 1), this.$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
