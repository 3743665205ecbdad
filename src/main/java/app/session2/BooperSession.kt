/*
 * One session per row of booper_sessions, keyed by id; only the avatar and the three name parts
 * may be null.
 */
package app.session2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "booper_sessions",
)
data class BooperSession constructor(
    val userId: String,
    val analyticsId: String,
    val accessToken: String,
    val name: String,
    val email: String,
    val apiServer: String,
    val avatarUri: String?,
    @PrimaryKey val id: String,
    val formattedName: String?,
    val familyName: String?,
    val givenName: String?,
)
