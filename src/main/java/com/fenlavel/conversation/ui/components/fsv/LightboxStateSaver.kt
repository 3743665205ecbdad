/*
 * Saves a LightboxState into saved-instance state as a map of plain values, with Dp stored as its
 * Float value. restoreWith then rebuilds a LightboxMessage from a restored state by looking up its
 * message again.
 */
package com.fenlavel.conversation.ui.components.fsv

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import com.fenlavel.theme.BeeperDimens
import logging.LogFactory

val lightboxStateSaver: Saver<LightboxState?, Any> = mapSaver(
    save = { state ->
        mapOf(
            "width" to state?.width,
            "height" to state?.height,
            "maxBubbleWidth" to state?.maxBubbleWidth?.value,
            "cornerRadius" to state?.cornerRadius,
            "chatId" to state?.chatId,
            "messageId" to state?.messageId,
        )
    },
    restore = { map ->
        LightboxState(
            width = map["width"] as? Int ?: return@mapSaver null,
            height = map["height"] as? Int ?: return@mapSaver null,
            maxBubbleWidth = (map["maxBubbleWidth"] as? Float)?.let { Dp(it) },
            cornerRadius = map["cornerRadius"] as? Float
                ?: BeeperDimens.cornerRadiusAttachments.value,
            chatId = map["chatId"] as? String ?: return@mapSaver null,
            messageId = map["messageId"] as? String ?: return@mapSaver null,
        )
    }
)

/**
 * Looks the message up by messageId only. If it is found, builds a preview event with zero offsets
 * and the saved size; if not, logs a warning and returns null.
 */
suspend fun LightboxState.restoreWith(messageAudio: MessageAudio): LightboxMessage? {
    return messageAudio.messageRepository.findMessage(messageId)
        ?.let {
            LogFactory.info("Restoring lightbox'ed message ${messageId}")
            LightboxMessage(
                preview = ComponentEvent(
                    Offset.Zero,
                    Offset.Zero,
                    IntSize(width, height)
                ),
                maxBubbleWidth = maxBubbleWidth,
                cornerRadius = cornerRadius,
                message = it,
            )
        } ?: null.also { LogFactory.warn("Cannot restore lightbox'ed message ${messageId}, not found") }
}
