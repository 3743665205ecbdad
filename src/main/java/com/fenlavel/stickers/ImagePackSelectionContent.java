/*
 * Re-enters StickerPackSheet.show from a Function2 the composer can call. It forwards the captured
 * preview pack, title, subtitle, label, enabled flag and the confirm, cancel, select and dismiss
 * callbacks with the composer it receives.
 */
package com.fenlavel.stickers;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

/**
 * Three String fields and four callbacks are forwarded by position. title, subtitle and label must
 * keep their order in show's argument list, since the compiler cannot catch a swap between them.
 */
public final class ImagePackSelectionContent implements kotlin.jvm.functions.Function2 {
    public final ImagePackPreviewPack state;
    public final String title;
    public final String subtitle;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final String label;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean enabled;
    public final int flags;
    public final int extraFlags;

    public ImagePackSelectionContent(ImagePackPreviewPack imagePackPreviewPack, String str, String str2, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function1 function1, String str3, kotlin.jvm.functions.Function0 actionCallback3, boolean z, int n, int n2) {
        this.state = imagePackPreviewPack;
        this.title = str;
        this.subtitle = str2;
        this.onConfirm = actionCallback;
        this.onCancel = actionCallback2;
        this.onSelect = function1;
        this.label = str3;
        this.onDismiss = actionCallback3;
        this.enabled = z;
        this.flags = n;
        this.extraFlags = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // Bit 0 is forced on the stored flags before conversion: flags 2 become 3 and 3 stay 3.
        // extraFlags goes to show unchanged, and the Integer passed to invoke is unboxed and
        // ignored.
        int n = StringResources.updateChangedFlags(this.flags | 1);
        StickerPackSheet.show(this.state, this.title, this.subtitle, this.onConfirm, this.onCancel, this.onSelect, this.label, this.onDismiss, this.enabled, composer, n, this.extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
