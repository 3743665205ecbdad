/*
 * Function1 that casts its argument to AttachmentEntity and returns
 * BooperAttachmentViewModel$loadAttachmentOrThumbnail$3.ignoreState's result for it; an argument
 * of any other type fails the cast with ClassCastException.
 */
package com.fenlavel.chat.booper.attachments;

import com.fenlavel.conversation.model.AttachmentEntity;

import kotlin.jvm.functions.Function1;

public final class LoadAttachmentOrThumbnailFunction implements Function1 {
    @Override // io.Function1
    public final Object invoke(Object obj) {
        Object objIgnoreState;
        objIgnoreState = BooperAttachmentViewModel$loadAttachmentOrThumbnail$3.ignoreState((AttachmentEntity) obj);
        return objIgnoreState;
    }
}
