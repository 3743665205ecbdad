/*
 * Holds a Painter, a description, a selection flag, a click callback and two ints. On each
 * invocation it draws them through AttachmentPickerKt.AttachmentPickerCard with the Composer it
 * receives.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ImagePainterContent implements Function2 {
    // Fields
    public final Painter painter;
    public final String contentDescription;
    public final boolean isSelected;
    public final Function0 onClick;
    /**
     * Despite the name, invoke uses this as the source of the changed word, not as a size.
     */
    public final int width;
    /**
     * Despite the name, it is passed unchanged as AttachmentPickerCard's last int argument.
     */
    public final int height;

    public ImagePainterContent(
            final Painter painter,
            final String contentDescription,
            final boolean isSelected,
            final Function0 onClick,
            final int width,
            final int height) {
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer composer = (Composer) p0;

        final int intValue = ((Integer) p1).intValue(); // Unboxing
        // Forces the low bit on before updateChangedFlags: width 6 gives 7, width 7 stays 7, width
        // 0 gives 1.
        final int n2 = this.width | 0x1;
        AttachmentPickerKt.AttachmentPickerCard(
                this.painter,
                this.contentDescription,
                this.isSelected,
                this.onClick,
                composer,
                StringResources.updateChangedFlags(n2),
                this.height);

        return Unit.INSTANCE;
    }
}
