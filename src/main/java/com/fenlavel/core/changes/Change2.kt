/*
 * Defines a closed set of change notifications: room events split into message and state events,
 * downloads that carry a delegate channel, and a few standalone changes. Because Change2 and its
 * nested interfaces are sealed, a `when` over them can be exhaustive. RoomScoped gives RoomEvent
 * and RoomDeleted a shared roomId without making RoomDeleted a room event. The download classes
 * shown here and DebugDummy all fix their channel to ATTACHMENT at construction.
 */
package com.fenlavel.core.changes

sealed interface Change2 {

    /**
     * Not sealed, so further subclasses can exist anywhere; a `when` over Change2 stays exhaustive
     * only by matching Channeled as a whole or by using else.
     */
    abstract class Channeled(val channel: DelegateChannel) : Change2

    /**
     * Does not extend Change2, so code can read roomId from both RoomEvent and RoomDeleted through
     * this one type.
     */
    sealed interface RoomScoped {
        val roomId: String
    }

    sealed interface RoomEvent : Change2, RoomScoped {
        override val roomId: String

        sealed interface MessageEvent : RoomEvent {
            data class Pagination(override val roomId: String) : MessageEvent

            data class Message2(override val roomId: String, val messageId: String?) : MessageEvent {
                // String form uses the name Message.
                override fun toString(): String = "Message(roomId=$roomId, messageId=$messageId)"
            }

            data class Encrypted(override val roomId: String, val messageId: String?) : MessageEvent

            data class Redaction(override val roomId: String, val messageId: String?) : MessageEvent

            data class Sticker(override val roomId: String, val messageId: String?) : MessageEvent

            data class Transcription(override val roomId: String) : MessageEvent

            data class MessageTranscription(override val roomId: String, val messageId: String?) : MessageEvent

            data class MessageExpiryTimerRefresh(override val roomId: String) : MessageEvent

            data class NudgeReceived(override val roomId: String, val messageId: String?, val senderIsSelf: Boolean) : MessageEvent

            data class Reaction(override val roomId: String, val messageId: String?) : MessageEvent

            data class PollResponse(override val roomId: String, val messageId: String?) : MessageEvent
        }

        sealed interface StateEvent : RoomEvent {
            data class PowerLevel(override val roomId: String) : StateEvent

            data class RoomFeatures(override val roomId: String) : StateEvent

            data class RoomAvatar(override val roomId: String) : StateEvent

            /**
             * Implements both StateEvent and MessageEvent, so it matches either branch; in a
             * `when`, whichever of the two branches comes first receives it.
             */
            data class MessageExpiry(override val roomId: String) : StateEvent, MessageEvent

            data class Mute(override val roomId: String) : StateEvent

            data class Space(override val roomId: String) : StateEvent

            data class AlwaysNotify(override val roomId: String) : StateEvent

            data class Tombstone(override val roomId: String) : StateEvent

            data class Creation(override val roomId: String) : StateEvent

            data class JoinRules(override val roomId: String) : StateEvent

            data class ImagePack(override val roomId: String) : StateEvent

            data class Name(override val roomId: String) : StateEvent

            /**
             * isOwnUserId sits on the interface so any of Leave, Invite or Join can be read
             * without matching the concrete type.
             */
            sealed interface MembershipEvent : StateEvent {
                val isOwnUserId: Boolean

                data class Leave(override val roomId: String, val userId: String, override val isOwnUserId: Boolean) : MembershipEvent

                data class Invite(override val roomId: String, val userId: String, override val isOwnUserId: Boolean) : MembershipEvent

                data class Join(override val roomId: String, val userId: String, override val isOwnUserId: Boolean) : MembershipEvent
            }

            data class Bridge(override val roomId: String) : StateEvent
        }
    }

    abstract class Download(channel: DelegateChannel) : Channeled(channel) {
        abstract val uri: String

        /**
         * Fixes the channel to ATTACHMENT, so the three download results below always report that
         * channel.
         */
        abstract class DownloadBase : Download(DelegateChannel.ATTACHMENT)

        data class DownloadSuccess(override val uri: String) : DownloadBase()

        data class DownloadReset(override val uri: String) : DownloadBase()

        data class DownloadFailure(override val uri: String) : DownloadBase()
    }

    /**
     * The generated equals and hashCode use only filterId and counter; the inherited channel takes
     * no part in them.
     */
    data class DebugDummy(val filterId: Int, val counter: Long) : Channeled(DelegateChannel.ATTACHMENT)

    data class PerMessageProfile(val realSenderId : String, val perMessageSenderId : String) : Change2

    /** A chat network's account state changed. */
    data object BridgeEvent : Change2

    /**
     * Implements RoomScoped but not RoomEvent, so a branch matching RoomEvent does not catch it.
     */
    data class RoomDeleted(override val roomId : String) : Change2, RoomScoped
}
