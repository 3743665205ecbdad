/*
 * Replays ComposerMediaKt.showMediaPreview for one ComposerMedia item, together with a size,
 * remove and click callbacks and an AttachmentViewModel, against the Composer passed to invoke.
 * Bit 0 is set on flags before StringResources.updateChangedFlags.
 */
package com.fenlavel.conversation.ui.components.messagecomposer;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import com.fenlavel.conversation.model.AttachmentViewModel;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposerMediaLambda implements Function2 {
    public final ComposerMedia media;
    public final float size;
    public final Function1 onRemove;
    public final Function1 onClick;
    public final AttachmentViewModel conversation;
    public final int flags;
    /**
     * onRemove and onClick are both Function1, so only their position tells showMediaPreview which
     * is which.
     */
    public ComposerMediaLambda(ComposerMedia media, float size, Function1 onRemove, Function1 onClick, AttachmentViewModel conversation, int flags) {
        this.media = media;
        this.size = size;
        this.onRemove = onRemove;
        this.onClick = onClick;
        this.conversation = conversation;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer)changed).getClass();
        // No extra flags are stored, so the last argument is always 0. Example: flags 6 becomes 7.
        ComposerMediaKt.showMediaPreview(this.media, this.size, this.onRemove, this.onClick, this.conversation, (Composer)composer, StringResources.updateChangedFlags(this.flags | 1), 0);
        return Unit.INSTANCE;
    }
}
