/*
 * Function object that turns a sticker-pack upload request into navigation by building a
 * sticker-maker route from the image URI, as a string, plus the room, pack, state key and usage.
 */
package com.fenlavel.chat.booper.ui.navigation.settings

import android.net.Uri
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.media.sticker.ImagePackUsage

internal class StickerPackUploadCallback(
    private val handler: BeeperNavigationState,
) : (Uri, String, String?, String?, ImagePackUsage?) -> Unit {
    override fun invoke(
        uri: Uri,
        roomId: String,
        packId: String?,
        stateKey: String?,
        usage: ImagePackUsage?,
    ) {
        // packId, stateKey and usage pass through unchanged, nulls included.
        handler.navigateTo(
            StickerMakerDestination(
                uri.toString(),
                roomId,
                packId,
                stateKey,
                usage,
            ),
            false,
        )
    }
}
