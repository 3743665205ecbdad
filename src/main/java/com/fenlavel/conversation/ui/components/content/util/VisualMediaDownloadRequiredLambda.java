/*
 * Stores ten arguments of a VisualMediaDownloadRequiredContent call along with its changed and
 * default masks, and calls it again with the supplied composer on invoke. The changed mask gets
 * bit 0 and goes through updateChangedFlags, while the default mask is passed as stored. Fields
 * are written once in the constructor and only read afterwards.
 */
package com.fenlavel.conversation.ui.components.content.util;

import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.chat.booper.attachments.ThumbnailMetadata;

public final class VisualMediaDownloadRequiredLambda implements kotlin.jvm.functions.Function2 {
    public final ThumbnailMetadata $attachment;
    public final boolean $isBlurred;
    public final boolean $isClickable;
    public final boolean $isDownloading;
    /**
     * isEncrypted, isBlurred, isDownloading, isSelected and showSize are five consecutive booleans
     * in the call, so only their order links each one to its parameter.
     */
    public final boolean $isEncrypted;
    public final boolean $isSelected;
    public final boolean $showSize;
    /**
     * onDownload and onClick are both Function0, with isClickable between them. The download
     * callback comes first.
     */
    public final kotlin.jvm.functions.Function0 $onDownload;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $$changed;
    /**
     * Passed through as stored, so parameters defaulted in the first call stay defaulted.
     */
    public final int $$default;
    public final Modifier $modifier;

    public VisualMediaDownloadRequiredLambda(
        Modifier modifier,
        ThumbnailMetadata attachment,
        boolean isEncrypted,
        boolean isBlurred,
        boolean isDownloading,
        boolean isSelected,
        boolean showSize,
        kotlin.jvm.functions.Function0 onDownload,
        boolean isClickable,
        kotlin.jvm.functions.Function0 onClick,
        int changed,
        int defaults
    ) {
        this.$modifier = modifier;
        this.$attachment = attachment;
        this.$isEncrypted = isEncrypted;
        this.$isBlurred = isBlurred;
        this.$isDownloading = isDownloading;
        this.$isSelected = isSelected;
        this.$showSize = showSize;
        this.$onDownload = onDownload;
        this.$isClickable = isClickable;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // With $$changed = 0, the mask handed to updateChangedFlags is 1.
        VisualMediaDownloadRequiredContentKt.VisualMediaDownloadRequiredContent(this.$modifier, this.$attachment, this.$isEncrypted, this.$isBlurred, this.$isDownloading, this.$isSelected, this.$showSize, this.$onDownload, this.$isClickable, this.$onClick, composer, StringResources.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
