/*
 * Turns a picked GIF into a LocalMedia whose contentUrl is the GIF's fullRes address, then hands
 * that copy to onSelected.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker

import android.net.Uri
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.media.klipy.Gif

class KlipyMediaSelector(
    private val onSelected: (LocalMedia) -> Unit,
    private val media: LocalMedia,
    private val klipyMedia: Gif
) : (LocalMedia) -> Unit {
    /**
     * The passed item is ignored; the copy always comes from the stored media.
     */
    override fun invoke(it: LocalMedia) {
        val internalMedia = media.copy(
            contentUrl = Uri.parse(klipyMedia.fullRes),
        )

        onSelected(internalMedia)
    }

}
