/*
 * Holds one enabled flag and, when invoked with a Composer, calls CameraPreviewKt.CameraPreview
 * with that flag, the composer and a changed-flags value taken from
 * StringResources.updateChangedFlags(1), then returns Unit.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.camera;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CameraPreviewLambda implements Function2 {
    public final boolean enabled;

    public CameraPreviewLambda(boolean z, int i) {
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedInstance = StringResources.updateChangedFlags(1);
        CameraPreviewKt.CameraPreview(this.enabled, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
