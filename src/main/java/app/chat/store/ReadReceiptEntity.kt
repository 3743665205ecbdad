/*
 * Defines one stored read receipt, unique per chat, user and related message id, with an optional
 * local echo embedded under echo_-prefixed columns. Its sort key is built from relatesToId, order
 * and timestamp.
 */
package app.chat.store

import androidx.room.Embedded
import androidx.room.Entity
import com.fenlavel.database.persistent.messages.Comparable
import com.fenlavel.database.persistent.messages.LocalEchoInfo
import com.fenlavel.database.persistent.messages.MessageOrder

@Entity(
    tableName = "ReadReceipts",
    primaryKeys = ["chatId", "userId", "relatesToId"],
)
data class ReadReceiptEntity(
    val chatId: String,
    val userId: String,
    val relatesToId: String,
    val timestamp: Long,
    val order: Long,
    @Embedded(prefix = "echo_") val echoInfo: LocalEchoInfo?,
) : Comparable {
    override fun getSortKey(): MessageOrder {
        return MessageOrder(relatesToId, order, timestamp)
    }
}
