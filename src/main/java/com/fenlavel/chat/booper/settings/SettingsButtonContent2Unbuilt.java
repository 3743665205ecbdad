package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import com.fenlavel.stickers.StickerComposableSingletons2;
import com.fenlavel.ui.ContentLambdaHolder;

import kotlin.Unit;

/**
 * SettingsButtonContent2's variants 0, 1 and 2, moved out unchanged: nothing constructs them (the
 * only caller, ComponentRegistrar2's dialog, builds variant 3), and variants 0 and 2 name holders
 * no file has (SettingsComposables.firstLambda, ContentLambdaHolder.content). Kept out of the build.
 */
final class SettingsButtonContent2Unbuilt {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onClick;

    SettingsButtonContent2Unbuilt(int i, kotlin.jvm.functions.Function0 callback) {
        this.variant = i;
        this.onClick = callback;
    }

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
            default:
                return Unit.INSTANCE;
        }
    }
}
