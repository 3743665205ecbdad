/*
 * Pairs a message with its optional schedule info and its always-present resolved thread info.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageEntity

data class LocalEchoSendData(
    val message: MessageEntity,
    val scheduledSendInfo: LocalEchoScheduledSendInfo?,
    val resolvedThreadInfo: LocalEchoResolvedThreadInfo,
)
