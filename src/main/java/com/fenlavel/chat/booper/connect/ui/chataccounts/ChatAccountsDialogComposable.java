/*
 * Holds four objects and a changed mask for one of two composable calls, run later as a Function2
 * of (Composer, Integer). Kind 0 treats the objects as a layout scope and three image-pack view
 * models; any other kind treats them as a String and three Function0 callbacks for the emoji
 * verification screen.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts;

import androidx.compose.foundation.layout.h0_2;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import com.fenlavel.chat.booper.verification.view.EmojiVerificationScreenKt;
import com.fenlavel.stickers.AccountImagePacksViewModel;
import com.fenlavel.stickers.ImagePackImportViewModel;
import com.fenlavel.stickers.ImagePackPreviewViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ChatAccountsDialogComposable implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changed;
    public final int kind;

    /**
     * The parameter order is four objects, then the changed mask, then kind.
     */
    public ChatAccountsDialogComposable(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Passes the incoming composer and Integer straight to imagePacksContent and
                // returns its result.
                return ChatAccountsScreenKt.imagePacksContent((h0_2) this.first, (AccountImagePacksViewModel) this.second, (ImagePackImportViewModel) this.third, (ImagePackPreviewViewModel) this.fourth, this.changed, (Composer) obj, (Integer) obj2);
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored mask has its lowest bit set (for example 4 becomes 5) before
                // updateChangedFlags, and the three callbacks are passed in field order.
                EmojiVerificationScreenKt.emojiVerificationScreen((String) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, composer, StringResources.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
