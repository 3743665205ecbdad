package com.fenlavel.chat.booper.conversation

import com.fenlavel.database.persistent.messages.MessageDao
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.messages.MessageRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Assigns a chainId from the message's reply target, or its thread root when there is no reply
 * target, depending on sync direction.
 */
internal class MessageChainUpdater : KoinComponent {

    private val messageRepository: MessageRepository by inject()
    private val messageDao: MessageDao by inject()

    /**
     * Updates the chainId of the message from the reply chain or thread chain it belongs to
     *
     * @return The message with its chainId updated or not
     */
    suspend fun updateMessageChain(message: MessageEntity, isBackward: Boolean): MessageEntity {
        val start = System.currentTimeMillis()

        // A reply target wins over a thread root, so a message with both set is chained by its
        // reply.
        val previousInChainId = message.inReplyToId ?: message.threadId
        val updatedMessage = when {
            // if it's forward sync and there's no previousInChain to update the chain, ignore it
            !isBackward && previousInChainId == null -> {
                Timber.tag("MessageChainUpdater").d("forward -> skip ${message.originalId}")
                return message
            }
            // if there's no chainReferenceId, let's check if the message is being referenced so it belongs to itself
            previousInChainId == null -> {
                checkIfIsPartOfAChain(message)
            }
            isBackward -> { // if it's backward sync and it has a chain reference, let's look back to the chain
                updateChainIdForBackwardSync(message, previousInChainId)
            }
            else -> { // if it's forward sync and it has a chain reference, let's set the chainId
                updateChainIdForForwardSync(message, previousInChainId)
            }
        }

        Timber.tag("MessageChainUpdater")
            .d("updateChain() end roomId: ${message.roomId} duration: ${System.currentTimeMillis() - start}ms")

        return updatedMessage
    }

    suspend fun checkIfIsPartOfAChain(
        message: MessageEntity,
    ): MessageEntity {
        // Check if the message is part of a reply chain or thread chain
        return if (messageRepository.isPartOfAChain(message.roomId, message.originalId)) {
            Timber.tag("MessageChainUpdater").d("backward -> congrats: we've just synced a new reply or thread root ")
            // A referenced message roots its own chain, so its chainId equals its originalId.
            message.copy(chainId = message.originalId)
        } else {
            Timber.tag("MessageChainUpdater").d("backward -> skip not referenced message")
            message
        }
    }

    suspend fun updateChainIdForBackwardSync(
        message: MessageEntity,
        previousInChainId: String,
    ): MessageEntity {
        Timber.tag("MessageChainUpdater")
            .d("backward -> started for roomId: ${message.roomId} previousInChainId: $previousInChainId)")

        // look if the previous in chain is already in the db
        val previousInChain = messageRepository.messageDao.findMessageWithId(previousInChainId)
        val previousChainId = previousInChain?.chainId

        // A stored previous message without a chainId is handled like a missing one: the
        // referenced id becomes the chainId.
        return if (previousInChain == null || previousChainId == null) {
            Timber.tag("MessageChainUpdater")
                .d("backward -> previousInChain couldn't be loaded -> let's update everyone posterior to also points to it")
            // Passed the same chainId as the returned copy, so stored rows and the returned
            // message agree.
            messageDao.updateReplyThread(
                roomId = message.roomId,
                messageId = message.originalId,
                chainId = previousInChainId,
            )
            return message.copy(
                chainId = previousInChainId,
            )
        } else {
            Timber.tag("MessageChainUpdater")
                .d("backward -> Previous in chain already exists, let's update the posterior messages to its chain")
            messageDao.updateReplyThread(
                roomId = message.roomId,
                messageId = message.originalId,
                chainId = previousChainId,
            )
            message.copy(
                chainId = previousChainId,
            )
        }
    }

    suspend fun updateChainIdForForwardSync(message: MessageEntity, previousInChainId: String): MessageEntity {
        Timber.tag("MessageChainUpdater")
            .d("forward -> started for roomId: ${message.roomId} previousInChainId: $previousInChainId)")

        // look if the previous in chain is already in the db
        val previousInChain = messageRepository.messageDao.findMessageWithId(previousInChainId)

        // if previousInChain is null, it means it hasn't been stored in the db yet
        if (previousInChain == null) {
            Timber.tag("MessageChainUpdater")
                .d("forward -> set previous in chain as the chainId for now, even though it wasn't stored yet")
            return message.copy(chainId = previousInChainId)
        }

        val previousChainId = previousInChain.chainId

        // if there's a previousChainId set, we should consider it
        if (previousChainId != null) {
            Timber.tag("MessageChainUpdater")
                .d("forward -> previous in chain already exists and has a chainId: set their chainId as our chainId")
            return message.copy(chainId = previousChainId)
        }

        // set the previous in chain as the message's chainId
        Timber.tag("MessageChainUpdater").d("forward -> previous in chain exists: set it as the message's chainId")
        // The previous message is stored but has no chainId, so it becomes the root and its
        // preview is updated.
        messageDao.updatePreview(previousInChain.roomId, previousInChain.originalId)
        return message.copy(chainId = previousInChainId)
    }
}
