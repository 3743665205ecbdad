package com.fenlavel.chat.booper.attachments;

import io.ActionCallback;

/**
 * No-argument callback that returns whatever alwaysFalse yields and reads no state of its own.
 */
public final class LoadAttachmentFunction implements ActionCallback {
    @Override // io.ActionCallback
    public final Object invoke() {
        return BooperAttachmentViewModel$loadAttachment$1.alwaysFalse();
    }
}
