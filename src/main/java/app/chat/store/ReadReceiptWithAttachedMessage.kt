/*
 * Pairs a read receipt with the message whose originalId equals its relatesToId, or with null when
 * no such message is stored.
 */
package app.chat.store

import androidx.room.Embedded
import androidx.room.Relation
import com.fenlavel.database.persistent.messages.MessageEntity2

data class ReadReceiptWithAttachedMessage(
    @Embedded val readReceipt: ReadReceiptEntity,
    @Relation(
        parentColumn = "relatesToId",
        entityColumn = "originalId",
    )
    val messageEntity: MessageEntity2?,
)
