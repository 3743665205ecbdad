package app.sync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * As a data class with ByteArray fields, equals and hashCode compare those arrays by reference,
 * not content.
 */
@Entity(tableName = "SyncItem")
internal data class SyncItemEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "roomId")
    val roomId: String,
    @ColumnInfo(name = "roomDataContent")
    val roomDataContent: ByteArray?,
    @ColumnInfo(name = "accountDataContent")
    val accountDataContent: ByteArray?,
    @ColumnInfo(name = "insertedAt")
    val insertedAt: Long,
    @ColumnInfo(name = "processedAt")
    val processedAt: Long?
)
