/*
 * Tests a message against one identifier: EchoId compares echoInfo's echoId, and a message whose
 * echoInfo is null never matches, while OriginalId compares originalId directly.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageEntity

sealed interface MessageMatcher {
    fun matches(message: MessageEntity): Boolean

    data class EchoId(val value: String) : MessageMatcher {

        override fun matches(message: MessageEntity) = message.echoInfo?.echoId == value

        override fun toString() = "EchoId($value)"
    }

    data class OriginalId(val value: String) : MessageMatcher {

        override fun matches(message: MessageEntity) = message.originalId == value

        override fun toString() = "OriginalId($value)"
    }
}
