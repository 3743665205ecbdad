package app.bridge.protocols

import kotlinx.collections.immutable.ImmutableList

/**
 * Object members are plain flags. Data-class members compare by their parameters, so Edit(900) and
 * Edit() are different members of a set. Being sealed, every kind is declared in this file, so a
 * when over it can be exhaustive.
 */
sealed interface BridgeFeature {
    data object AccessRoomSettings : BridgeFeature
    data object CreatePolls : BridgeFeature
    data object LeaveRoom : BridgeFeature
    data object MediaGallery : BridgeFeature
    data object ShareLocation : BridgeFeature

    data object SelfMention : BridgeFeature

    data object SendVoice : BridgeFeature

    data object SendMatrixDms : BridgeFeature

    data object SendCaptionedMedia : BridgeFeature

    /**
     * Lets the UI reflect per-message delivery state reported by the bridge.
     */
    data object MessageSendStatus : BridgeFeature
    data object Mention : BridgeFeature
    data object Stickers : BridgeFeature
    data object Reply : BridgeFeature

    /**
     * Represents a feature that allows editing messages.
     *
     * @param limitSeconds An optional limit on the number of seconds for editing a message. If null, there is no limit.
     */
    data class Edit(val limitSeconds: Int? = null) : BridgeFeature

    /**
     * Represents a feature that allows removing messages.
     *
     * @param limitSeconds An optional limit on the number of seconds for removing a message. If null, there is no limit.
     */
    data class RemoveMessage(val limitSeconds: Int? = null) : BridgeFeature

    /**
     * Represents a feature that allows for reacting to messages with emojis.
     * @param emojis is a set of allowed emoji reactions. If null, there is no limit.
     */
    data class React(
        val emojis: ImmutableList<String>? = null,
        /**
         * Indicates whether multiple reactions can be added per user on the original message.
         */
        val allowMultipleReactions: Boolean = false,
    ) : BridgeFeature

    /**
     * Indicates whether the bridge supports Matrix threads always (true) or only as a
     * fallback when the message to reply to is too old to be included as a traditional reply.
     */
    data class MatrixThreads(val preferOverReplies: Boolean) : BridgeFeature

    data object Threads : BridgeFeature
    data object SendFile : BridgeFeature
    data object Forward : BridgeFeature
    data object Archive : BridgeFeature
    data object Typing : BridgeFeature
    data object DeleteChat : BridgeFeature

    /** Sharing a location; live says whether a live (moving) location can be shared too. */
    data class Location(val live: Boolean) : BridgeFeature
}
