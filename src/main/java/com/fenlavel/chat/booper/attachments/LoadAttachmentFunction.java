/*
 * Function0 that takes no input and returns whatever
 * BooperAttachmentViewModel$loadAttachment$1.alwaysFalse returns, boxed as Object.
 */
package com.fenlavel.chat.booper.attachments;

import kotlin.jvm.functions.Function0;

public final class LoadAttachmentFunction implements Function0 {
    @Override // io.ActionCallback
    public final Object invoke() {
        return BooperAttachmentViewModel$loadAttachment$1.alwaysFalse();
    }
}
