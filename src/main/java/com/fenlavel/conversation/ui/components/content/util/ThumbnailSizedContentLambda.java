/*
 * Captures the twenty-four arguments of one ThumbnailContent call, plus three changed masks and a
 * default mask, and replays the call on invoke with the given composer. Each of the three changed
 * masks goes through updateChangedFlags, and only the first also gets bit 0. The constructor
 * order, the field assignments and the argument order in invoke all match, so a new parameter must
 * be added in all three places.
 */
package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.j1_2;

import app.media.util.StringResources;

import media.MediaSize;

import shape.BubbleShape;

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata;
import com.fenlavel.conversation.model.AttachmentViewModel;
import com.fenlavel.conversation.ui.components.message.ObscureMessageState;

public final class ThumbnailSizedContentLambda implements kotlin.jvm.functions.Function2 {
    public final AttachmentViewModel $attachment;
    /**
     * A boxed Float, so a null aspect ratio is kept and passed on as null.
     */
    public final Float $aspectRatio;
    public final String $caption;
    public final int $changed1;
    public final int $changed2;
    public final j1_2 $contentShape;
    public final float $maxWidth;
    public final MediaSize $downloadState;
    public final float $heightThreshold;
    public final boolean $isBlurred;
    public final boolean $isClickable;
    /**
     * isEncrypted, isBlurred and isSelected go into the call as three consecutive booleans in that
     * order. Reordering them compiles without any error.
     */
    public final boolean $isEncrypted;
    public final boolean $isLoading;
    public final boolean $isVisible;
    /**
     * maxWidth, heightThreshold and maxHeight are adjacent floats in the call. Their order is the
     * only thing that ties each value to its parameter.
     */
    public final float $maxHeight;
    public final BubbleShape $progress;
    public final boolean $showDuration;
    /**
     * showOverlay, showDuration, isClickable and isVisible form a run of four booleans in the
     * call, in that order.
     */
    public final boolean $showOverlay;
    /**
     * The first argument of the call. It is a float like the size values further on, so its
     * position must stay first.
     */
    public final float $widthThreshold;
    /**
     * The default mask is passed last and unchanged, so defaulted parameters stay defaulted on
     * replay.
     */
    public final int $$default;
    public final ObscureMessageState $messageStatus;
    public final kotlin.jvm.functions.Function1 $onClick;
    public final Modifier $overlay;
    public final int $$changed;
    public final boolean $hasCaption;
    public final boolean $isSelected;
    public final ThumbnailMetadata $uploadState;
    public final kotlin.jvm.functions.Function0 $onAction;

    public ThumbnailSizedContentLambda(
        float widthThreshold,
        AttachmentViewModel attachment,
        boolean isEncrypted,
        boolean isBlurred,
        boolean isSelected,
        Modifier overlay,
        BubbleShape progress,
        boolean isLoading,
        MediaSize downloadState,
        ThumbnailMetadata uploadState,
        Float aspectRatio,
        float maxWidth,
        float heightThreshold,
        float maxHeight,
        j1_2 contentShape,
        ObscureMessageState messageStatus,
        boolean hasCaption,
        String caption,
        boolean showOverlay,
        boolean showDuration,
        boolean isClickable,
        boolean isVisible,
        kotlin.jvm.functions.Function1 onClick,
        kotlin.jvm.functions.Function0 onAction,
        int changed,
        int changed1,
        int changed2,
        int defaults
    ) {
        this.$widthThreshold = widthThreshold;
        this.$attachment = attachment;
        this.$isEncrypted = isEncrypted;
        this.$isBlurred = isBlurred;
        this.$isSelected = isSelected;
        this.$overlay = overlay;
        this.$progress = progress;
        this.$isLoading = isLoading;
        this.$downloadState = downloadState;
        this.$uploadState = uploadState;
        this.$aspectRatio = aspectRatio;
        this.$maxWidth = maxWidth;
        this.$heightThreshold = heightThreshold;
        this.$maxHeight = maxHeight;
        this.$contentShape = contentShape;
        this.$messageStatus = messageStatus;
        this.$hasCaption = hasCaption;
        this.$caption = caption;
        this.$showOverlay = showOverlay;
        this.$showDuration = showDuration;
        this.$isClickable = isClickable;
        this.$isVisible = isVisible;
        this.$onClick = onClick;
        this.$onAction = onAction;
        this.$$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Number) changedArg).intValue();
        // With $$changed = 0x24, the first mask handed to updateChangedFlags is 0x25. $changed1
        // and $changed2 go in without bit 0 added.
        int updateChangedFlags = StringResources.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = StringResources.updateChangedFlags(this.$changed1);
        int updateChangedFlags3 = StringResources.updateChangedFlags(this.$changed2);
        // Of the last four arguments, only the default mask does not go through
        // updateChangedFlags.
        ThumbnailContentKt.ThumbnailContent(this.$widthThreshold, this.$attachment, this.$isEncrypted, this.$isBlurred, this.$isSelected, this.$overlay, this.$progress, this.$isLoading, this.$downloadState, this.$uploadState, this.$aspectRatio, this.$maxWidth, this.$heightThreshold, this.$maxHeight, this.$contentShape, this.$messageStatus, this.$hasCaption, this.$caption, this.$showOverlay, this.$showDuration, this.$isClickable, this.$isVisible, this.$onClick, this.$onAction, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
