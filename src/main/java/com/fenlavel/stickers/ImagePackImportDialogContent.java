/*
 * Re-enters ImagePackImportDialogKt.PackItem from a Function2 the composer can call. It passes the
 * captured pack, visibility, dismiss callback and owner together with the composer it receives.
 */
package com.fenlavel.stickers;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.h1_2;

import app.media.util.StringResources;

public final class ImagePackImportDialogContent implements kotlin.jvm.functions.Function2 {
    public final ImagePackImportPack state;
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final h1_2 owner;

    public ImagePackImportDialogContent(ImagePackImportPack imagePackImportPack, boolean visible2, kotlin.jvm.functions.Function0 actionCallback, h1_2 lifecycleOwner, int n) {
        this.state = imagePackImportPack;
        this.visible = visible2;
        this.onDismiss = actionCallback;
        this.owner = lifecycleOwner;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // The Integer argument is unboxed above and not used. The flags sent to PackItem come from
        // updateChangedFlags(1), built from the constant 1 alone.
        int n = StringResources.updateChangedFlags(1);
        ImagePackImportDialogKt.PackItem(this.state, this.visible, this.onDismiss, this.owner, composer, n);
        return kotlin.Unit.INSTANCE;
    }
}
