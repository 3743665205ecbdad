package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import app.ui.compose.ButtonLambdas;

import com.fenlavel.stickers.StickerComposableSingletons2;
import com.fenlavel.ui.ContentLambdaHolder;

import kotlin.Unit;

/**
 * Four bodies share one click action. Variant 0 calls d1_2.a with SettingsComposables.firstLambda.
 * Variants 1, 2 and any other value call d1_2.d with the sticker footer, ContentLambdaHolder and
 * ButtonLambdas content.
 */
public final class SettingsButtonContent2 implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onClick;

    /**
     * Any variant other than 0, 1 or 2 falls to the last branch.
     */
    public SettingsButtonContent2(int i, kotlin.jvm.functions.Function0 callback) {
        this.variant = i;
        this.onClick = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Every branch passes the same flags, 805306368 and 510, so change them
                    // together with the argument lists.
                    androidx.compose.material3.d1_2.a(this.onClick, null, false, null, null, null, null, null, SettingsComposables.firstLambda, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.material3.d1_2.d(this.onClick, null, false, null, null, null, StickerComposableSingletons2.packFooterLambda, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.material3.d1_2.d(this.onClick, null, false, null, null, null, ContentLambdaHolder.content, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    androidx.compose.material3.d1_2.d(this.onClick, null, false, null, null, null, ButtonLambdas.buttonLambdaOne, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
