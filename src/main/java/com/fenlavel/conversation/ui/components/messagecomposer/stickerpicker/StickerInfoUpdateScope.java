/*
 * Holds every argument of one StickerMediaItem call so the call can be repeated against a later
 * Composer. invoke copies the fourteen fields into locals and passes twelve of them as arguments
 * in field order. changedFlags, with bit 1 forced on, goes through updateChangedFlags, and
 * defaultFlags goes through it unchanged.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import app.media.util.StringResources;

import com.fenlavel.conversation.model.AttachmentViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Re-runs StickerMediaItem with the captured values. title and subtitle, count and maxCount, and
 * onClick and onLongClick are same-typed pairs, so the order here must match the constructor by
 * hand.
 */
public final class StickerInfoUpdateScope implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    /**
     * timestamp, count and maxCount are boxed, so they may hold null; they are handed to
     * StickerMediaItem as they are, with no unboxing here.
     */
    public final Long timestamp;
    public final Integer count;
    public final Integer maxCount;
    public final float size;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Shape shape;
    public final AttachmentViewModel item;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public StickerInfoUpdateScope(Modifier modifier, String title, String subtitle, Long timestamp, Integer count, Integer maxCount, float size, Function0 onClick, Function0 onLongClick, Shape shape, AttachmentViewModel item, boolean enabled, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.count = count;
        this.maxCount = maxCount;
        this.size = size;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.shape = shape;
        this.item = item;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = this.changedFlags;
        // changed | 1 forces the lowest bit on before the update; for example, changedFlags = 6
        // becomes 7, and 7 stays 7.
        int updatedFlags = StringResources.updateChangedFlags(changed | 1);
        Modifier modifier = this.modifier;
        String title = this.title;
        String str = this.subtitle;
        Long timestamp = this.timestamp;
        Integer num = this.count;
        Integer maxCount = this.maxCount;
        float size = this.size;
        Function0 actionCallback = this.onClick;
        Function0 actionCallback2 = this.onLongClick;
        Shape shape = this.shape;
        AttachmentViewModel item = this.item;
        boolean enabled = this.enabled;
        int defaultChanged = this.defaultFlags;
        // The Integer given to invoke is never read, so both flag words come only from the two
        // stored fields.
        StickerPickerKt.StickerMediaItem(modifier, title, str, timestamp, num, maxCount, size, actionCallback, actionCallback2, shape, item, enabled, composer, updatedFlags, StringResources.updateChangedFlags(defaultChanged));
        return Unit.INSTANCE;
    }
}
