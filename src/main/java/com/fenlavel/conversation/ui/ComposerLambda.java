/*
 * Re-invokes FullyReadMarkerSender.ComposerButton with the composer it receives. It passes the
 * elevation, shape, enabled and visible flags, click callback and size captured at construction.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposerLambda implements Function2 {
    public final float elevation;
    public final androidx.compose.ui.graphics.y_2 shape;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final int flags;
    public final int size;

    public ComposerLambda(float f, androidx.compose.ui.graphics.y_2 shape, boolean z, boolean z2, Function0 function0, int i, int i2) {
        this.elevation = f;
        this.shape = shape;
        this.enabled = z;
        this.visible = z2;
        this.onClick = function0;
        this.flags = i;
        this.size = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags are ORed with 1 and then passed through ag.m_2.Z. The Integer argument
        // is only dereferenced with getClass, which throws on null, and its value is never used.
        int changedFlags = ag.m_2.Z(this.flags | 1);
        FullyReadMarkerSender.ComposerButton(this.elevation, this.shape, this.enabled, this.visible, this.onClick, composer, changedFlags, this.size);
        return Unit.INSTANCE;
    }
}
