/*
 * Bundles optional thread and reply context for a local echo; every field defaults to null, so the
 * no-argument instance carries none.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageEntity

data class LocalEchoResolvedThreadInfo(
    val threadId: String? = null,
    val threadLatestEventId: String? = null,
    val replyThreadRootId: String? = null,
    val repliedToEvent: MessageEntity? = null,
    val replyThreadRoot: MessageEntity? = null,
)
