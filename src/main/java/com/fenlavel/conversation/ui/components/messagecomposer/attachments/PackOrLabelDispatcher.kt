/*
 * Dispatches one four-argument callback to one of two targets chosen by type.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import com.fenlavel.inbox4.ui.SuggestionAvatars
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.media.sticker.StickerPack
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionUi
import androidx.compose.runtime.Composer

/**
 * Routes either to a sticker pack update or to the merge-chat suggestion avatars,
 * depending on [type].
 */
internal class PackOrLabelDispatcher(private val target: Any, private val type: Int) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Type 0 casts target to StickerProvider and maps the four arguments, in order, to pack,
        // description, isDelete and isReceipt; any other type casts target to
        // MergeChatSuggestionUi and uses only p3, as the Composer. A target or argument of the
        // wrong class throws ClassCastException.
        when (type) {
            0 -> (target as StickerProvider).updatePackDetails(
                pack = p1 as StickerPack,
                description = p2 as String,
                isDelete = p3 as Boolean,
                isReceipt = p4 as Boolean,
            )
            else -> {
                val suggestion = target as MergeChatSuggestionUi
                val composer = p3 as Composer
                SuggestionAvatars(suggestion, composer, 0)
            }
        }
    }
}
