/*
 * Re-enters ImagePackImportDialogKt.ImagePackImportContent with the captured view model, pick
 * callback and enabled flag. It adds the composer passed to invoke and the flag words saved at
 * construction.
 */
package com.fenlavel.stickers;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

public final class ImagePackImportErrorContent implements kotlin.jvm.functions.Function2 {
    public final ImagePackImportViewModel viewModel;
    public final kotlin.jvm.functions.Function1 onPick;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    public ImagePackImportErrorContent(ImagePackImportViewModel viewModel, kotlin.jvm.functions.Function1 onPick, boolean enabled, int flags, int extraFlags) {
        this.viewModel = viewModel;
        this.onPick = onPick;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // Bit 0 is always set before conversion: stored flags 6 become 7 and 0 becomes 1.
        // extraFlags is forwarded untouched, and the Integer argument is ignored.
        int n = StringResources.updateChangedFlags(this.flags | 1);
        ImagePackImportDialogKt.ImagePackImportContent(this.viewModel, this.onPick, this.enabled, composer, n, this.extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
