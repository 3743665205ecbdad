/*
 * Captures a picker state, five booleans and ten no-argument callbacks, and replays them into
 * AttachmentPickerKt.AttachmentPicker each time it is invoked as a two-argument function with a
 * Composer and a boxed Integer. The instance keeps no mutable state, so repeated invocations pass
 * the same values and only the Composer differs per call.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class AttachmentSelectorContent implements Function2 {
    // Fields
    public final AttachmentPickerState state;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final boolean isLoading;
    public final boolean hasAttachments;
    public final boolean showPicker;
    public final Function0 onDismiss;
    public final Function0 onSend;
    public final Function0 onCamera;
    public final Function0 onGallery;
    public final Function0 onFile;
    public final Function0 onContact;
    public final Function0 onLocation;
    public final Function0 onPoll;
    public final Function0 onSticker;
    public final Function0 onSchedule;

    /**
     * Arguments are kept in the order they are later passed to AttachmentPicker, so adding or
     * reordering a parameter means changing both this constructor and the call in invoke.
     */
    public AttachmentSelectorContent(
        AttachmentPickerState state,
        boolean isEnabled,
        boolean isExpanded,
        boolean isLoading,
        boolean hasAttachments,
        boolean showPicker,
        Function0 onDismiss,
        Function0 onSend,
        Function0 onCamera,
        Function0 onGallery,
        Function0 onFile,
        Function0 onContact,
        Function0 onLocation,
        Function0 onPoll,
        Function0 onSticker,
        Function0 onSchedule,
        int flags) {
        this.state = state;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.isLoading = isLoading;
        this.hasAttachments = hasAttachments;
        this.showPicker = showPicker;
        this.onDismiss = onDismiss;
        this.onSend = onSend;
        this.onCamera = onCamera;
        this.onGallery = onGallery;
        this.onFile = onFile;
        this.onContact = onContact;
        this.onLocation = onLocation;
        this.onPoll = onPoll;
        this.onSticker = onSticker;
        this.onSchedule = onSchedule;
    }

    @Override
    public final Object invoke(final Object changed, final Object i) {
        // The casts expect a Composer first and an Integer second; any other types throw
        // ClassCastException before the picker is reached.
        final Composer composer = (Composer) changed;

        final int changedFlags = ((Integer) i).intValue(); // Unboxing

        // The changed word handed on is computed from the constant 1, so it is the same on every
        // invocation whatever the caller passes in i.
        final int updatedInt = StringResources.updateChangedFlags(1);
        AttachmentPickerKt.AttachmentPicker(
            this.state,
            this.isEnabled,
            this.isExpanded,
            this.isLoading,
            this.hasAttachments,
            this.showPicker,
            this.onDismiss,
            this.onSend,
            this.onCamera,
            this.onGallery,
            this.onFile,
            this.onContact,
            this.onLocation,
            this.onPoll,
            this.onSticker,
            this.onSchedule,
            composer,
            updatedInt,
            // The second changed word (AttachmentPicker's parameters past the tenth) is not kept:
            // 0 leaves them uncertain, so they are compared.
            0);

        // Unit.INSTANCE is returned because the Function2 contract needs an Object result.
        return Unit.INSTANCE;
    }
}
