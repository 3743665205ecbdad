/*
 * Captures the attachment entity, the long value and the change flags of one
 * CallMessageContent.CallContent call, so that call can be repeated later with the Composer that
 * invoke receives.
 */
package com.fenlavel.conversation.ui.components.content;

import androidx.compose.runtime.Composer;

import com.fenlavel.database.persistent.messages.ActionMessageContentEntity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/* Restart lambda that calls CallContent again with updated change flags. */
public final class AttachmentContentWrapper implements Function2 {
    public final ActionMessageContentEntity $attachment;
    public final long $message;
    public final int $$changed;

    public AttachmentContentWrapper(ActionMessageContentEntity $attachment, long $message, int $$changed) {
        this.$attachment = $attachment;
        this.$message = $message;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 of the captured $$changed is forced on before it goes through ag.m_2.Z, so 6
        // becomes 7 while 7 stays 7; the Composer always comes from invoke and is never captured.
        CallMessageContent.CallContent(this.$attachment, this.$message, composer, ag.m_2.Z(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
