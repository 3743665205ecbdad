/*
 * Holds one stored chat message: identity and room, ordering values, edit, delete and reply links,
 * send state, and at most one slot per content kind, with flags derived from those fields. The
 * getters and helpers only read the fields, so any instance can be shared. withoutContentAndEcho
 * yields a trimmed copy, getSortKey supplies the ordering triple for SortableMessage, and
 * resolveFallbackId picks the id that a grouping falls back to.
 */
package com.fenlavel.database.persistent.messages

/**
 * The class has no init check, so it does not enforce that the filled content field matches type,
 * or that only one content field is set.
 */
data class MessageEntity2(
    val id: Long,
    val roomId: String,
    val originalId: String,
    val timelineId: String,
    val messageSource: MessageSource?,
    val senderContactId: String,
    val perMessageSenderId: String? = null,
    val timestamp: Long,
    val isEdited: Boolean,
    val shouldHideEdit: Boolean = false,
    val lastEditionId: String?,
    val isDetached: Boolean = false,
    val lastEditionTimestamp: Long? = null,
    val lastEditionOrder: Long? = null,
    val editCount: Int = 0,
    val isDeleted: Boolean,
    val isEncrypted: Boolean,
    val inReplyToId: String?,
    val isReplyThreadFallback: Boolean? = null,
    val beeperRelatesTo: BeeperEventRelationEntity? = null,
    val type: MessageContentType,
    val order: Long,
    val isSentByMe: Boolean,
    val echoInfo: LocalEchoInfo? = null,
    val sendStatus: SendStatusInfoEntity?,
    val expiry: MessageExpiryEntity? = null,
    val textContent: TextMessageContentEntity? = null,
    val imageContent: ImageMessageContentEntity? = null,
    val videoContent: VideoMessageContentEntity? = null,
    val voiceContent: VoiceMessageContentEntity? = null,
    val audioContent: AudioContent? = null,
    val fileContent: FileContent? = null,
    val locationContent: LocationMessageContent? = null,
    val transcriptionContent: TranscriptionEntity? = null,
    val stateChangeContent: StateChangeMessageContentEntity? = null,
    val membershipChangeContent: MembershipChange? = null,
    val messageExpirySettingChangeEntity: MessageExpirySettingChangeEntity? = null,
    val actionContent: ActionMessageContentEntity? = null,
    val contentSource: MessageContentSourceEntity? = null,
    val bridgedStickerInfo: BridgedStickerInfoEntity? = null,
    val threadId: String? = null,
    val replyCount: Int? = null,
    val chainId: String? = null,
    val protocol: String?,
    val multiPartMessageId: MultiPartMessageId? = null,
    val reactionContentEntity: ReactionContentEntity? = null,
    val shouldNotify: Boolean?,
    val shouldPreview: Boolean?,
    val countsAsUnread: Boolean?,
    val lastDeletionId: String?,
    val editedType: MessageContentType? = null,
    val mentions: List<String>? = null,
    // A text message with a link preview URL counts as having a preview by default.
    val hasLinkPreview: Boolean = textContent?.linkPreview?.url != null,
    val pollContent: PollContent? = null
) : SortableMessage {
    // Only stickers and sticker or GIF videos count as ready. A plain image or video returns false
    // even when its content is present.
    val isMediaReady: Boolean
        get() {
            if (type == MessageContentType.STICKER) {
                return true
            }
            
            // The isGif == true test treats a null isGif as false.
            videoContent?.let {
                if (it.isSticker || it.isGif == true) return true
            }
            return false
        }

    // Deletion overrides the edit mark: isEdited true with isDeleted true gives false, as does
    // shouldHideEdit true.
    val isEditedVisible: Boolean
        get() = isEdited && !shouldHideEdit && !isDeleted

    // This is the exact negation of isSent, so a message with no echo info is never pending.
    val isPending: Boolean
        get() = !isSent

    // Returns true only when echo info exists and is scheduled. A null echoInfo gives false.
    val hasEchoInfo: Boolean
        get() = echoInfo?.isScheduled == true

    // A missing echoInfo counts as sent, so any message stored without local echo state passes.
    // With echo info present, only the SENT state passes.
    val isSent: Boolean
        get() = echoInfo == null || echoInfo.state == LocalEchoState.SENT

    // Copy that keeps the metadata but drops the echo state and all attached content.
    fun withoutContentAndEcho(): MessageEntity2 {
        // Only the listed fields are cleared. Transcription, state change, membership, action,
        // reaction, poll-free metadata and contentSource stay. The copy also keeps the old
        // hasLinkPreview, because copy does not re-run the constructor default after textContent
        // becomes null.
        return this.copy(
            echoInfo = null,
            textContent = null,
            imageContent = null,
            videoContent = null,
            voiceContent = null,
            audioContent = null,
            fileContent = null,
            locationContent = null,
            bridgedStickerInfo = null,
            pollContent = null,
        )
    }

    // The key combines originalId, order and timestamp. How ties between them are broken is left
    // to MessageOrder.
    override fun getSortKey(): MessageOrder {
        return MessageOrder(originalId, order, timestamp)
    }

    // Reactions count as hidden alongside the two hidden kinds, so three type values make this
    // true.
    val isHiddenType: Boolean
        get() = type == MessageContentType.HIDDEN || type == MessageContentType.REACTION || type == MessageContentType.HIDDEN_ACTION_MESSAGE

    // The first non-null value wins. For example, with chainId null, threadId "t1" and inReplyToId
    // "r9", the result is "t1". The result is never null because originalId is not nullable.
    fun resolveFallbackId(): String {
        return chainId ?: threadId ?: inReplyToId ?: originalId
    }

    // This replaces the generated data class string and prints the name MessageEntity, so a new
    // property appears in logs only if it is added here too.
    override fun toString(): String {
        return "MessageEntity(id=$id, roomId=$roomId, originalId=$originalId, timelineId=$timelineId" +
            ", messageSource=$messageSource, senderContactId=$senderContactId" +
            ", perMessageSenderId=$perMessageSenderId, timestamp=$timestamp, isEdited=$isEdited" +
            ", shouldHideEdit=$shouldHideEdit, lastEditionId=$lastEditionId, isDetached=$isDetached" +
            ", lastEditionTimestamp=$lastEditionTimestamp, lastEditionOrder=$lastEditionOrder" +
            ", editCount=$editCount, isDeleted=$isDeleted, isEncrypted=$isEncrypted" +
            ", inReplyToId=$inReplyToId, isReplyThreadFallback=$isReplyThreadFallback" +
            ", beeperRelatesTo=$beeperRelatesTo, type=$type, order=$order, isSentByMe=$isSentByMe" +
            ", echoInfo=$echoInfo, sendStatus=$sendStatus, expiry=$expiry, textContent=$textContent" +
            ", imageContent=$imageContent, videoContent=$videoContent, voiceContent=$voiceContent" +
            ", audioContent=$audioContent, fileContent=$fileContent, locationContent=$locationContent" +
            ", transcriptionContent=$transcriptionContent, stateChangeContent=$stateChangeContent" +
            ", membershipChangeContent=$membershipChangeContent" +
            ", messageExpirySettingChangeEntity=$messageExpirySettingChangeEntity" +
            ", actionContent=$actionContent, contentSource=$contentSource" +
            ", bridgedStickerInfo=$bridgedStickerInfo, threadId=$threadId, replyCount=$replyCount" +
            ", chainId=$chainId, protocol=$protocol, multiPartMessageId=$multiPartMessageId" +
            ", reactionContentEntity=$reactionContentEntity, shouldNotify=$shouldNotify" +
            ", shouldPreview=$shouldPreview, countsAsUnread=$countsAsUnread" +
            ", lastDeletionId=$lastDeletionId, editedType=$editedType, mentions=$mentions" +
            ", hasLinkPreview=$hasLinkPreview, pollContent=$pollContent)"
    }
}
