/*
 * Holds whether native bubble styles are on for incoming and outgoing messages, and a string-keyed
 * map of per-protocol styles, with equality and hashing based on all three values.
 */
package com.fenlavel.conversation.ui.components.message

class ChatMessageNativeBubbleStylesMetadata(
    val incomingEnabled: Boolean,
    val outgoingEnabled: Boolean,
    val stylesByProtocol: kotlinx.collections.immutable.ImmutableMap<String, NativeMessageBubbleStylesForProtocol>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageNativeBubbleStylesMetadata) return false
        if (incomingEnabled != other.incomingEnabled) return false
        if (outgoingEnabled != other.outgoingEnabled) return false
        // Map equality is the ImmutableMap's own equals, which compares entries rather than
        // identity.
        if (stylesByProtocol != other.stylesByProtocol) return false
        return true
    }

    /**
     * Folds the three hashes with the multiplier 31, in the same order equals compares them, so
     * equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = incomingEnabled.hashCode()
        result = result * 31 + outgoingEnabled.hashCode()
        result = result * 31 + stylesByProtocol.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatMessageNativeBubbleStylesMetadata(incomingEnabled=$incomingEnabled, outgoingEnabled=$outgoingEnabled, stylesByProtocol=$stylesByProtocol)"
    }
}
