package app.lambdas

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-account timestamp, in milliseconds, of when message requests were last viewed.
 */
@Entity(tableName = "MessageRequestsLastViewedAt")
public data class MessageRequestsLastViewedAtEntity(
    @PrimaryKey
    @ColumnInfo(name = "accountId")
    val accountId: String,
    @ColumnInfo(name = "lastViewedAtMs")
    val lastViewedAtMs: Long,
)
