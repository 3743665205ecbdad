/*
 * Defers one MediaPickerPanelKt.MediaPickerPanel call. The constructor stores the picker state,
 * gallery provider, multi-select flag, storage request state, height, selection callback and close
 * callback. invoke passes them back in that same order, followed by the Composer and changed flags
 * from StringResources.updateChangedFlags(1). All fields are final, so every rerun reads the same
 * references, and different panel inputs need a new instance.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StorageRequestState;
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider.GalleryMediaProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.media.util.StringResources;

public final class MediaPickerSheetLambda implements Function2 {
    public final AttachmentPickerState attachmentState;
    public final GalleryMediaProvider mediaProvider;
    public final boolean multiSelect;
    public final StorageRequestState sheetState;
    /**
     * Passed unchanged as the fifth argument of MediaPickerPanel; no bounds are checked here.
     */
    public final float maxHeight;
    /**
     * Neither callback is called by this class; both are handed to the panel.
     */
    public final Function1 onMediaSelected;
    public final Function0 onClose;

    public MediaPickerSheetLambda(AttachmentPickerState attachmentPickerState,
                                  GalleryMediaProvider galleryMediaProvider, boolean z,
                                  StorageRequestState storageRequestState,
                                  float f, Function1 function1, Function0 actionCallback, int i) {
        this.attachmentState = attachmentPickerState;
        this.mediaProvider = galleryMediaProvider;
        this.multiSelect = z;
        this.sheetState = storageRequestState;
        this.maxHeight = f;
        this.onMediaSelected = function1;
        this.onClose = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedInstance = StringResources.updateChangedFlags(1);
        MediaPickerPanelKt.MediaPickerPanel(this.attachmentState, this.mediaProvider,
                this.multiSelect, this.sheetState, this.maxHeight, this.onMediaSelected,
                this.onClose, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
