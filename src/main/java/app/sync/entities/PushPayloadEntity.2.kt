package app.sync.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique fcmId index blocks duplicate rows for one push id. SQLite still allows several null
 * fcmIds.
 */
@Entity(
    tableName = "push_payload",
    indices = [
        Index(value = ["fcmId"], unique = true),
    ],
)
data class PushPayloadEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val fcmId: String?,
    val fcmSentTime: Long?,
    val pushData: String,
    val contentAvailableSources: List<String>,
    val inputTimestamp: Long,
    val retries: Int,
    val error: String?,
)
