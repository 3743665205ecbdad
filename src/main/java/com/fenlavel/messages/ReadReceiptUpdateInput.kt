/*
 * Bundles the message, user id and transaction id for a read receipt update.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.messages.MessageEntity

internal data class ReadReceiptUpdateInput(
    val message: MessageEntity,
    val userId: String,
    val transactionId: String,
)
