package app.sync.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index is non-unique, so several rows may share an insertedAt value.
 */
@Entity(
    tableName = "sync_item",
    indices = [Index(value = ["insertedAt"], unique = false)]
)
data class SyncItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val roomId: String,
    val roomDataContent: ByteArray?,
    val accountDataContent: ByteArray?,
    val insertedAt: Long,
    val processedAt: Long?,
)
