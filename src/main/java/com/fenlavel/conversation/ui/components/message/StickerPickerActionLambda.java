/*
 * Puts two unrelated no-argument actions into one Function0 and picks one by kind, using five
 * untyped slots whose meaning depends on kind. Kind 0 runs a callback and then calls copyMessage
 * on MessageActions. Any other kind writes a sticker pack and its usage into two MutableState
 * holders, then calls onPackSelected.
 */
package com.fenlavel.conversation.ui.components.message;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.database.persistent.messages.MessageEntity2;
import com.fenlavel.media.sticker.ImagePackUsage;
import com.fenlavel.media.sticker.StickerPackSection;

import app.html.spans.RoomMentionHighlighter;
import stickers.StickerPackState;

import kotlin.Unit;

public final class StickerPickerActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    /**
     * The slot names fit the non-zero kind. For kind 0 the slots hold, in order, a Function0, the
     * MessageActions, the message, a RoomMentionHighlighter and a Context.
     */
    public final Object callback;
    public final Object pack;
    public final Object sticker;
    public final Object packState;
    public final Object usageState;

    public StickerPickerActionLambda(Object callback, Object pack, Object sticker, Object packState, Object usageState, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.pack = pack;
        this.sticker = sticker;
        this.packState = packState;
        this.usageState = usageState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final kotlin.jvm.functions.Function0 callbackLocal = (kotlin.jvm.functions.Function0)this.callback;
                final MessageActions messageActions = (MessageActions)this.pack;
                final MessageEntity2 message = (MessageEntity2)this.sticker;
                final RoomMentionHighlighter mediaResolver = (RoomMentionHighlighter)this.packState;
                final Context context = (Context)this.usageState;

                // The callback runs first, so whatever it does has finished before copyMessage
                // starts.
                callbackLocal.invoke();
                // The second argument is always true on this path.
                messageActions.copyMessage(message, true, mediaResolver, context);
                return Unit.INSTANCE;
            // Any kind other than 0, such as 1 or 5, lands here, and the slots are cast to the
            // pack types.
            default:
                final StickerPackSection stickerPack = (StickerPackSection)this.callback;
                final ImagePackUsage stickerPackUsage = (ImagePackUsage)this.pack;
                final StickerPackState stickerPackState = (StickerPackState)this.sticker;
                final MutableState packState = (MutableState)this.packState;
                final MutableState usageState = (MutableState)this.usageState;

                // Both states are written before onPackSelected runs, so the call happens after
                // both new values are in place.
                packState.setValue(stickerPack);
                usageState.setValue(stickerPackUsage);
                StickerPickerKt.onPackSelected(stickerPackState);
                return Unit.INSTANCE;
        }
    }
}
