/*
 * Replays one StickerPackSettingsSheet call with the captured values. Ten fields go as arguments,
 * widthPx supplies the changed flags, and pack is passed as the final int.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Re-runs StickerPackSettingsSheet with the captured values in constructor order. Four Strings and
 * four booleans share types, so a swap among them compiles silently.
 */
public final class StickerPickerUpdateScope implements Function2 {
    public final String padId;
    public final String url;
    public final String kind;
    public final boolean emote;
    public final boolean paid;
    public final String presence;
    public final boolean enabled;
    public final boolean purchased;
    public final Function0 pending;
    /**
     * call is a Function3 and pending a Function0; they are the ninth and tenth arguments, just
     * before the composer.
     */
    public final Function3 call;
    public final int widthPx;
    public final int pack;

    public StickerPickerUpdateScope(String padId, String url, String kind, boolean emote, boolean paid, String presence, boolean enabled, boolean purchased, Function0 pending, Function3 call, int widthPx, int pack) {
        this.padId = padId;
        this.url = url;
        this.kind = kind;
        this.emote = emote;
        this.paid = paid;
        this.presence = presence;
        this.enabled = enabled;
        this.purchased = purchased;
        this.pending = pending;
        this.call = call;
        this.widthPx = widthPx;
        this.pack = pack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // widthPx | 1 forces the lowest bit on before updateChangedFlags; for example, widthPx = 4
        // becomes 5, and 5 stays 5. pack reaches the last parameter untouched.
        StickerPickerKt.StickerPackSettingsSheet(this.padId, this.url, this.kind, this.emote, this.paid, this.presence, this.enabled, this.purchased, this.pending, this.call, composer, StringResources.updateChangedFlags(this.widthPx | 1), this.pack);
        return Unit.INSTANCE;
    }
}
