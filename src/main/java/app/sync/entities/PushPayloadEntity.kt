package app.sync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique fcmId index blocks duplicate rows for one push id. SQLite still allows several null
 * fcmIds.
 * An id of 0 means not yet stored; the insert adapter turns it into NULL so a new id is assigned.
 */
@Entity(
    tableName = "PushPayload",
    indices = [
        Index(value = ["fcmId"], unique = true),
    ],
)
data class PushPayloadEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "fcmId")
    val fcmId: String?,
    @ColumnInfo(name = "fcmSentTime")
    val fcmSentTime: Long?,
    @ColumnInfo(name = "pushData")
    val pushData: String,
    @ColumnInfo(name = "contentAvailableSources")
    val contentAvailableSources: List<Long>,
    @ColumnInfo(name = "inputTimestamp")
    val inputTimestamp: Long,
    @ColumnInfo(name = "retries")
    val retries: Long,
    @ColumnInfo(name = "error")
    val error: String?,
)
