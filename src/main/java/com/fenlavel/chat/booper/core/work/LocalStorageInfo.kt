package com.fenlavel.chat.booper.core.work

import com.fenlavel.database.persistent.messages.LocalEchoState
import com.fenlavel.database.persistent.messages.MessageEntity

class LocalStorageInfo(
    val localUri: String,
    val size: Long,
    val known: Boolean,
    val mimeType: String,
    val storageType: StorageType,
    val originalUri: String?,
    val roomInfo: LocalStorageRoomInfo?,
    val sendStatus: Int?,
    val localEchoState: LocalEchoState?,
    val relatedMessageIds: List<String>?,
    val matchedMessageId: String?
) {
    suspend fun canBeDeleted(
        localExtra: Boolean,
        fetchMessage: suspend (messageId: String) -> MessageEntity?
    ): Boolean {
        val localPath = originalUri?.startsWith("localmxc://") == true
            || roomInfo?.roomId?.endsWith(".localhost") == true
            || roomInfo?.roomType == "com.fenlavel.local"
        if (storageType == StorageType.OUTGOING
            && originalUri?.startsWith("mxc://") != true
        ) {
            val messageIds = relatedMessageIds
            // With no related message ids, null or empty, the outgoing file is always kept.
            if (messageIds.isNullOrEmpty()) {
                return false
            }
            if (isEchoSettled(localEchoState, sendStatus)) {
                return false
            }
            // Any related message (other than the matched one) in such a state keeps the file
            for (messageId in messageIds) {
                if (messageId != matchedMessageId) {
                    // Messages that fetchMessage cannot find, returning null, are skipped and
                    // never keep the file.
                    val messageInfo = fetchMessage(messageId)
                    if (messageInfo != null) {
                        val echoState = messageInfo.echoInfo?.state
                        val sendStatus = messageInfo.sendStatus?.status
                        if (isEchoSettled(echoState, sendStatus)) {
                            return false
                        }
                    }
                }
            }
        }
        // A non-local file may always be deleted; a local avatar never; another local file only
        // with localExtra or no room info, e.g. localExtra false with roomInfo null gives true.
        return !localPath || (storageType != StorageType.AVATARS && (localExtra || roomInfo == null))
    }

    /**
     * Two instances with the same localUri are equal even if size or state differ, so sets keep
     * only one per URI.
     */
    override fun equals(other: Any?) = other is LocalStorageInfo && localUri == other.localUri
    override fun hashCode() = localUri.hashCode()

    override fun toString(): String {
        return "LocalStorageInfo(localUri=$localUri, " +
            "size=$size, known=$known, mimeType=$mimeType, storageType=$storageType, " +
            "originalUri=$originalUri, roomInfo=$roomInfo, sendStatus=$sendStatus, " +
            "localEchoState=$localEchoState, relatedMessageIds=${relatedMessageIds}, " +
            "matchedMessageId=$matchedMessageId)"
    }

    companion object {
        /**
         * True for any non-null echo state other than SENT_PENDING_SERVER_ECHO and SENT; otherwise
         * true only for sendStatus 1, 2, 3 or 6, so SENT with status 4, or a null status, gives
         * false.
         */
        @JvmStatic
        fun isEchoSettled(echoState: LocalEchoState?, sendStatus: Int?) =
            if (echoState != null && echoState != LocalEchoState.SENT_PENDING_SERVER_ECHO
                    && echoState != LocalEchoState.SENT
            ) {
                true
            } else {
                if (sendStatus in listOf(1, 2, 3, 6)) {
                    true
                } else {
                    false
                }
            }
    }
}
