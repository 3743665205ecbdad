package app.breadcrumb

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.materialkolor.dynamiccolor.c1_2
import com.materialkolor.dynamiccolor.y_2

/**
 * The embedded prefixes map open.count and open.last to open_count and open_last, and sent to
 * sent_*. These column names must match the DAO's SQL text.
 */
@Entity(tableName = "Breadcrumb")
data class BreadcrumbEntity(
    @PrimaryKey val id: String,
    @Embedded(prefix = "open_") val open: OpenData = OpenData(),
    @Embedded(prefix = "sent_") val sent: SentData = SentData(),
) {
    /** Returns a copy with [transformOpen] applied to the open data and [transformSent] to the sent data. */
    fun update(
        transformOpen: (OpenData) -> OpenData = y_2(9),
        transformSent: (SentData) -> SentData = c1_2(4),
    ): BreadcrumbEntity = BreadcrumbEntity(id, transformOpen(open), transformSent(sent))
}
