/*
 * Click handler that writes a sticker section and an image-pack usage into two l1_2 holders and
 * then calls StickerPickerKt.onPackSelected with the captured pack state.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.l1_2;

import com.fenlavel.media.sticker.ImagePackUsage;
import com.fenlavel.media.sticker.StickerPackSection;

import state.StickerPackState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SelectStickerPackAction implements Function0 {
    public final StickerPackSection pad;
    public final ImagePackUsage pagerState;
    public final StickerPackState packState;
    public final l1_2 url;
    public final l1_2 kind;

    public SelectStickerPackAction(StickerPackSection stickerSection, ImagePackUsage imagePackUsage, StickerPackState stickerPackState, l1_2 selectedPackState, l1_2 selectedUsageState) {
        this.pad = stickerSection;
        this.pagerState = imagePackUsage;
        this.packState = stickerPackState;
        this.url = selectedPackState;
        this.kind = selectedUsageState;
    }

    @Override
    public final Object invoke() {
        // Both holders are written before onPackSelected runs, so if that call reads them it
        // already sees the new section and usage.
        this.url.setValue(this.pad);
        this.kind.setValue(this.pagerState);
        StickerPickerKt.onPackSelected(this.packState);
        return Unit.INSTANCE;
    }
}
