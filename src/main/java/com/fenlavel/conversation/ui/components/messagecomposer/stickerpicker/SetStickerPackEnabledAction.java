/*
 * Toggle handler that stores the negation of the captured flag in the snapshot map, keyed by the
 * section's pack id.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.fenlavel.media.sticker.StickerPackSection;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SetStickerPackEnabledAction implements Function0 {
    public final SnapshotStateMap remove;
    public final StickerPackSection keep;
    public final boolean pad;

    public SetStickerPackEnabledAction(SnapshotStateMap snapshotStateMap, StickerPackSection stickerSection, boolean enabled) {
        this.remove = snapshotStateMap;
        this.keep = stickerSection;
        this.pad = enabled;
    }

    @Override
    public final Object invoke() {
        String str = this.keep.getPackId();
        // The flag is fixed at construction, so each invoke of one instance writes the same value;
        // for example, pad = true puts false every time, replacing any earlier entry for that id.
        Boolean toggled = !this.pad;
        this.remove.put(str, toggled);
        return Unit.INSTANCE;
    }
}
