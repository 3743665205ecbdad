package app.sync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index is non-unique, so several rows may share an insertedAt value.
 * As a data class with ByteArray fields, equals and hashCode compare those arrays by reference,
 * not content.
 */
@Entity(
    tableName = "SyncItem",
    indices = [Index(value = ["insertedAt"], unique = false)]
)
data class SyncItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "roomId")
    val roomId: String,
    @ColumnInfo(name = "roomDataContent")
    val roomDataContent: ByteArray?,
    @ColumnInfo(name = "accountDataContent")
    val accountDataContent: ByteArray?,
    @ColumnInfo(name = "insertedAt")
    val insertedAt: Long,
    @ColumnInfo(name = "processedAt")
    val processedAt: Long?,
)
