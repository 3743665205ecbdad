/*
 * Draws a small status element for a message in one of two ways, chosen by kind. Kind 0 shows a
 * single line of text saying the message was deleted or expired, and any other kind draws a
 * Painter through l1_2.a. Both branches apply the stored tint. Each skips its body through
 * skipToGroupEnd unless the composer.s check on the incoming flags passes.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material.l1_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.b_2;
import androidx.compose.ui.text.q0_2;

import app.media.util.StringResources;
import com.fenlavel.conversation.ui.components.content.TextContent2Kt;
import com.fenlavel.conversation.ui.components.content.TextContentKt;
import com.fenlavel.database.persistent.messages.MessageEntity;
import com.fenlavel.database.persistent.messages.MessageExpiryEntity;
import kotlin.Unit;

public final class MessageStatusContent implements kotlin.jvm.functions.Function2 {
    /**
     * kind and the runtime type of content must agree: 0 needs a MessageEntity and any other value
     * needs a Painter, or invoke throws ClassCastException.
     */
    public final int kind;
    public final Object content;
    /**
     * Passed unchanged to whichever composable the chosen branch calls.
     */
    public final long tint;

    public MessageStatusContent(Object content, int kind, long tint) {
        this.kind = kind;
        this.content = content;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                MessageEntity message = (MessageEntity)this.content;
                Composer composer = (Composer)composerObj;
                int changedFlags = ((Integer)changedObj).intValue();
                if (composer.s(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // The clock is read on every run of this branch, so a message can switch from
                    // deleted text to expired text on a later recomposition without any state
                    // change.
                    long currentTimeMillis = System.currentTimeMillis();
                    MessageExpiryEntity expiry;
                    int resId;
                    // Expired text needs all three conditions: isDeleted true, a non-null expiry
                    // and isExpiredAt(now) true. Any other case, including isDeleted false, shows
                    // the deleted text.
                    if (message.isDeleted && (expiry = message.expiry) != null
                            && expiry.isExpiredAt(currentTimeMillis)) {
                        resId = com.fenlavel.android.R.string.cv_message_expired;
                    } else {
                        resId = com.fenlavel.android.R.string.cv_message_deleted;
                    }
                    String text = StringResources.stringResource(composer, resId);
                    b_2 annotatedString = new b_2(text);
                    q0_2 style = ((qk_2)composer.consume(rk_2.a)).l;
                    // limitLines(1, false) keeps the notice to one line, and the style is read
                    // from the value the composer supplies for rk_2.a.
                    TextContent2Kt.MessageTextWithInlineImages(annotatedString,
                            r2_2.e(Modifier.Companion.c, TextContentKt.limitLines(1, false)), null,
                            null, false, null, style, this.tint, null, composer, 0, 316);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Painter painter = (Painter)this.content;
                Composer composer = (Composer)composerObj;
                int changedFlags = ((Integer)changedObj).intValue();
                if (composer.s(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // When Painter.$stable is 0, the flags are 0x30, which is 48; the OR keeps any
                    // bits that $stable does have.
                    int updatedFlags = Painter.$stable | 0x30;
                    l1_2.a(painter, null, null, this.tint, composer, updatedFlags, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
