package app.inbox

import android.content.Context
import coil3.ImageLoader
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.database.persistent.BeeperRoomDatabase
import java.util.concurrent.ConcurrentHashMap

/**
 * One image state holder per preview image url, shared by every inbox row that shows it, so an
 * image loads once. Holders load with the media image loader.
 */
class InboxImageStateCache(
    val database: BeeperRoomDatabase,
    val avatarLoader: ImageLoader,
    val mediaLoader: ImageLoader,
    val context: Context,
) {
    private val holders = ConcurrentHashMap<String, InboxImageStateHolder>()

    fun imagePreviewStateHolder(imageUrl: String): InboxImageStateHolder =
        holders.getOrPut(imageUrl) { InboxImageStateHolder(imageUrl, mediaLoader, context.applicationContext) }

    fun holderFor(imageUrl: String): InboxImageStateHolder = imagePreviewStateHolder(imageUrl)
}
