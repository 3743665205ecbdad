/*
 * Holds the twenty-six arguments of ComposerAttachmentSelectorKt.ComposerAttachmentSelector and
 * replays them, with the Composer it is given, each time it is invoked as a two-argument function.
 * Data flows one way: the constructor stores each argument in a final field, and invoke reads the
 * fields back in the same order. Nothing is changed between calls, so every invocation passes
 * identical values.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments;

import androidx.compose.foundation.layout.v3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.conversation.ui.components.messagecomposer.AttachmentPickerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class ComposerAttachmentSelectorBlock implements Function2 {
    // Fields
    public final AttachmentPickerViewModel composerState;
    public final Modifier modifier;
    public final AttachmentPickerState selectorState;
    /**
     * Holds the constructor's error argument; it is passed as the fourth argument of
     * ComposerAttachmentSelector.
     */
    public final String text;
    public final StoragePermissionRequestState options;
    public final boolean isOpen;
    public final boolean isEnabled;
    public final boolean showGallery;
    public final boolean showCamera;
    public final Function0 onGallery;
    public final Function0 onCamera;
    public final Function0 onFile;
    public final Function0 onContact;
    public final Function0 onLocation;
    public final Function0 onPoll;
    public final Function1 onSend;
    public final Function1 onDismiss;
    public final Function1 onSticker;
    public final Function1 onSchedule;
    public final Function1 onPermission;
    /**
     * Holds the constructor's items argument, a three-argument function, passed on unchanged.
     */
    public final Function3 lazyItems;
    /**
     * Holds the constructor's onSelect argument despite its name.
     */
    public final Function1 onScroll;
    /**
     * Holds the constructor's onClose argument; onHide below holds onCloseContent.
     */
    public final Function0 onShow;
    public final Function0 onHide;
    /**
     * Holds the constructor's isOpenFull argument.
     */
    public final boolean isFullScreen;
    public final v3_2 insets;

    /**
     * Fields are filled by position, not by name, so renaming a field or parameter leaves the
     * passed values alone, but swapping two arguments of the same type would compile and change
     * which callback runs.
     */
    public ComposerAttachmentSelectorBlock(
        final AttachmentPickerViewModel composerState, final Modifier modifier,
        final AttachmentPickerState selectorState,
        final String error,
        final StoragePermissionRequestState options,
        final boolean isOpen,
        final boolean isEnabled,
        final boolean showGallery,
        final boolean showCamera,
        final Function0 onGallery,
        final Function0 onCamera,
        final Function0 onFile,
        final Function0 onContact,
        final Function0 onLocation,
        final Function0 onPoll,
        final Function1 onSend,
        final Function1 onDismiss,
        final Function1 onSticker,
        final Function1 onSchedule,
        final Function1 onPermission,
        final Function3 items,
        final Function1 onSelect,
        final Function0 onClose,
        final Function0 onCloseContent,
        final boolean isOpenFull,
        final v3_2 insets,
        final int dirty) {
        this.composerState = composerState;
        this.modifier = modifier;
        this.selectorState = selectorState;
        this.text = error;
        this.options = options;
        this.isOpen = isOpen;
        this.isEnabled = isEnabled;
        this.showGallery = showGallery;
        this.showCamera = showCamera;
        this.onGallery = onGallery;
        this.onCamera = onCamera;
        this.onFile = onFile;
        this.onContact = onContact;
        this.onLocation = onLocation;
        this.onPoll = onPoll;
        this.onSend = onSend;
        this.onDismiss = onDismiss;
        this.onSticker = onSticker;
        this.onSchedule = onSchedule;
        this.onPermission = onPermission;
        this.lazyItems = items;
        this.onScroll = onSelect;
        this.onShow = onClose;
        this.onHide = onCloseContent;
        this.isFullScreen = isOpenFull;
        this.insets = insets;
    }

    @Override
    public final Object invoke(final Object changed, final Object $changed) {
        // Both arguments are cast unchecked: a first argument that is not a Composer, or a second
        // that is not an Integer, throws ClassCastException.
        final Composer composer = (Composer) changed;
        final int changedFlags = ((Integer) $changed).intValue(); // Unboxing

        // Derived from the constant 1 each time rather than from $changed, so the callee receives
        // the same changed word on every pass.
        int updatedChanged = StringResources.updateChangedFlags(1);
        // Argument order must track ComposerAttachmentSelector's parameter list exactly, since
        // many neighbours share a type (six Function0 in a row, then five Function1) and a shifted
        // argument would still compile.
        ComposerAttachmentSelectorKt.ComposerAttachmentSelector(this.composerState,
            this.modifier,
            this.selectorState,
            this.text,
            this.options,
            this.isOpen,
            this.isEnabled,
            this.showGallery,
            this.showCamera,
            this.onGallery,
            this.onCamera,
            this.onFile,
            this.onContact,
            this.onLocation,
            this.onPoll,
            this.onSend,
            this.onDismiss,
            this.onSticker,
            this.onSchedule,
            this.onPermission,
            this.lazyItems,
            this.onScroll,
            this.onShow,
            this.onHide,
            this.isFullScreen,
            this.insets,
            composer,
            updatedChanged);

        return Unit.INSTANCE;
    }
}
