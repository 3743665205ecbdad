/*
 * Serves three composable call sites from one class, chosen by mode. Mode 0 passes j0_2.a a
 * padding of 12 on each side and a ComposeCallbackLambda built from the bitmap and content. Mode 1
 * calls InboxMenus.SpaceMenu, and any other mode calls StickerMakerScreenKt.StickerMakerRoute. The
 * untyped first and second fields are cast in invoke to the types each mode expects, so the values
 * given to the constructor must match the mode.
 */
package com.fenlavel.chat.booper.settings;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination;
import com.fenlavel.inbox4.ui.InboxMenus;
import com.fenlavel.inbox4.viewmodel.InboxSpace;
import com.fenlavel.stickers.StickerMakerScreenKt;
import com.fenlavel.stickers.StickerMakerViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsMultiLambda implements Function2 {
    public final int mode;
    /**
     * A Bitmap in mode 0, an h0_2 in mode 1, and a StickerMakerDestination otherwise. A value of
     * another type fails the cast in invoke with ClassCastException.
     */
    public final Object first;
    /**
     * The content Function2 in mode 0, an InboxSpace.BridgeSpace in mode 1, and a
     * StickerMakerViewModel otherwise.
     */
    public final Object second;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * This overload sets mode to 0, so it always takes the bitmap path.
     */
    public SettingsMultiLambda(Function0 onClick, Bitmap bitmap, Function2 function2, int changedFlags) {
        this.mode = 0;
        this.onClick = onClick;
        this.first = bitmap;
        this.second = function2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) this.first;
                Function2 content = (Function2) this.second;
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    float padding = 12;
                    // ComposeCallbackLambda gets onClick, the bitmap, content and changedFlags,
                    // and is passed to k_2.c with key -1388984457 and the composer.
                    androidx.compose.material3.j0_2.a(null, 0L, 0L, 0.0f, new androidx.compose.foundation.layout.v2_2(padding, padding, padding, padding), null, androidx.compose.runtime.internal.k_2.c(-1388984457, new ComposeCallbackLambda(this.onClick, bitmap, content, this.changedFlags), composer), composer, 1597440);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            case 1:
                androidx.compose.foundation.layout.h0_2 lambda1 = (androidx.compose.foundation.layout.h0_2) this.first;
                InboxSpace.BridgeSpace lambda2 = (InboxSpace.BridgeSpace) this.second;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Modes 1 and default do no skip check of their own and forward changedFlags with
                // bit 0 set; for example, 6 becomes 7 before updateChangedFlags.
                InboxMenus.SpaceMenu(lambda1, lambda2, this.onClick, composer2, ag.m_2.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                StickerMakerDestination lambda3 = (StickerMakerDestination) this.first;
                StickerMakerViewModel lambda4 = (StickerMakerViewModel) this.second;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                StickerMakerScreenKt.StickerMakerRoute(lambda3, lambda4, this.onClick, composer3, ag.m_2.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }

    /**
     * General overload: the caller picks mode, and first and second must be the types that mode
     * casts them to.
     */
    public SettingsMultiLambda(Object obj, Object obj2, Function0 onClick, int changedFlags, int mode) {
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
