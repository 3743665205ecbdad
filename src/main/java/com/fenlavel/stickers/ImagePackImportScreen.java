/*
 * Re-enters ImagePackImportDialogKt.PackSelectionContent from a Function2 the composer can call.
 * It forwards the captured import state, usage and the five callbacks (cancel, import, select,
 * retry and dismiss) with the composer it receives.
 */
package com.fenlavel.stickers;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import com.fenlavel.media.sticker.ImagePackUsage;

/**
 * All callbacks are kept exactly as given and passed on in the same order on every invoke;
 * swapping two Function0 fields would silently swap their actions.
 */
public final class ImagePackImportScreen implements kotlin.jvm.functions.Function2 {
    public final ImagePackImportState state;
    public final ImagePackUsage usage;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function0 onImport;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int flags;

    public ImagePackImportScreen(ImagePackImportState state, ImagePackUsage usage, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 actionCallback3, kotlin.jvm.functions.Function0 actionCallback4, int n) {
        this.state = state;
        this.usage = usage;
        this.onCancel = actionCallback;
        this.onImport = actionCallback2;
        this.onSelect = function1;
        this.onRetry = actionCallback3;
        this.onDismiss = actionCallback4;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // The stored flags are OR-ed with 1 before updateChangedFlags, so bit 0 is always set. For
        // example, flags 4 become 5. The Integer passed to invoke is unboxed and ignored.
        int n = StringResources.updateChangedFlags(this.flags | 1);
        ImagePackImportDialogKt.PackSelectionContent(this.state, this.usage, this.onCancel, this.onImport, this.onSelect, this.onRetry, this.onDismiss, composer, n);
        return kotlin.Unit.INSTANCE;
    }
}
