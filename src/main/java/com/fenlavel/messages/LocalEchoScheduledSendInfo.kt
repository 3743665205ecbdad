/*
 * Carries a room id, creation and send timestamps, and the send-if-no-reply flag.
 */
package com.fenlavel.messages

data class LocalEchoScheduledSendInfo(
    val roomId: String,
    val createdAtTs: Long,
    val sendWhen: Long,
    val sendIfNoReply: Boolean,
)
