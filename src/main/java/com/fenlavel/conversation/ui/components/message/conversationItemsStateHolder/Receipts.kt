package com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder

import com.fenlavel.contacts.ContactsStateHolder
import kotlinx.collections.immutable.ImmutableList

/**
 * A message's read receipts: each reader (its contact holder and the time it read the message)
 * and the time the message was first read.
 */
data class Receipts(
    val contacts: ImmutableList<ReceiptContact>,
    val readTimestamp: Long?,
)

data class ReceiptContact(
    val participant: ContactsStateHolder,
    val timestamp: Long,
)
