/*
 * Draws the title line of a pack removal confirmation, choosing one of two string resources from
 * the two captured flags.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class StickerPackDeleteTitle implements Function2 {
    public final boolean deleteForEveryone;
    public final boolean isOwnPack;

    public StickerPackDeleteTitle(boolean deleteForEveryone, boolean isOwnPack) {
        this.deleteForEveryone = deleteForEveryone;
        this.isOwnPack = isOwnPack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            // The delete-for-everyone title is used only when deleteForEveryone is true and
            // isOwnPack is false. For example, (true, false) picks it, while (true, true), (false,
            // false) and (false, true) all give the remove title.
            li.b(StringResources.stringResource(composer, this.deleteForEveryone && !this.isOwnPack ? com.fenlavel.android.R.string.sticker_pack_delete_for_everyone_confirm_title : com.fenlavel.android.R.string.sticker_pack_remove_confirm_title), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
