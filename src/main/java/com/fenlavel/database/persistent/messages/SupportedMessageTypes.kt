/*
 * Holds one shared read-only list of ten MessageContentType values in a fixed order, for callers
 * that need the supported set as a single list.
 */
package com.fenlavel.database.persistent.messages

internal object SupportedMessageTypes {
    val supportedTypes: List<MessageContentType> = listOf(
        MessageContentType.TEXT,
        MessageContentType.NOTICE,
        MessageContentType.IMAGE,
        MessageContentType.VIDEO,
        MessageContentType.VOICE,
        MessageContentType.AUDIO,
        MessageContentType.FILE,
        MessageContentType.LOCATION,
        MessageContentType.STICKER,
        MessageContentType.POLL,
    )
}
