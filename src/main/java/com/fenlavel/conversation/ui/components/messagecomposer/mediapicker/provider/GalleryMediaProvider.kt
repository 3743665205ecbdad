/*
 * Keeps a StateFlow list of the device's gallery media for the composer's media picker, filled in
 * pages from the fetchers returned by MediaFetchers.getFetchers(QueryType.All). Construction
 * starts a refresh that resets every fetcher to position zero, loads up to 25 items from each,
 * publishes the combined list and warms the image loader's memory cache for the first 25 items.
 * The ContentObserver re-runs that refresh after a throttling delay when notified. Scroll updates
 * append further 50-item pages. Each fetcher's position field is the cursor shared by the refresh
 * and paging paths, and without storage permission refresh clears the list while paging does
 * nothing.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.ContentObserver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Size
import androidx.core.content.ContextCompat
import coil3.ImageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.Permission
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import utils.concatLists
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class GalleryMediaProvider(
    internal val context: Context,
) : KoinComponent {

    /**
     * Lets only one page load run at a time; claimed with getAndSet before fetching and released
     * in the finally block.
     */
    private val isLoadingPage = AtomicBoolean(false)
    private val scope = CoroutineScope(Dispatchers.IO)

    private val mutableMedia = MutableStateFlow<List<LocalMedia>>(emptyList())
    val media: StateFlow<List<LocalMedia>> = mutableMedia.asStateFlow()

    internal val imageLoader = inject<ImageLoader>(qualifier = named("media"))
    private val dataStore by inject<BooperDataStore>()

    private val minRefreshIntervalMs = 2000L
    /**
     * Holds the latest refresh so the next call can cancel it, which collapses bursts of change
     * notifications into a single fetch.
     */
    private var refreshJob: Job? = null
    /**
     * Elapsed-realtime stamp of the last completed initial fetch; it stays 0 until the first
     * refresh finishes.
     */
    private var lastRefreshTime = 0L
    /**
     * Callbacks run on a dedicated HandlerThread started here, not on the main thread. Each
     * notification routes through refreshUserMedia with throttling.
     */
    internal val observer = object : ContentObserver(
        Handler(
            HandlerThread("LocalMediaObserver").apply { start() }.looper
        )
    ) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            Logger2.logTree.tag("LocalMedia/Gallery")
                .debug("On content change, refresh media!")
            refreshUserMedia(fromObserver = true)
        }

        // The older overload forwards with a null uri, so both callback forms take the same path.
        override fun onChange(selfChange: Boolean) {
            onChange(selfChange, null)
        }
    }

    init {
        // The first load skips the throttling delay.
        refreshUserMedia(fromObserver = false)
    }

    /**
     * Resetting every fetcher's position to 0 makes a refresh replace the list rather than extend
     * it.
     */
    private suspend fun fetchInitialMedia() {
        val details = MediaFetchers.getFetchers(QueryType.All)
            .map { fetcher ->
                val position = 0
                val initialPageSize = 25
                fetcher.position = position
                val data = fetcher.fetchMedia(
                    start = position,
                    count = initialPageSize,
                    context = context,
                )
                // The cursor moves by the number actually returned. If only 18 items exist, the
                // next page starts at offset 18.
                fetcher.position = data.size
                Logger2.logTree.tag(fetcher.logTag)
                    .info("Collected initial media: ${data.size}")
                data
            }

        mutableMedia.value = concatLists(*details.toTypedArray())

        Logger2.logTree.tag("LocalMedia/Gallery")
            .info("Prefetching the first media items. got: ${media.value.size}")

        // GIFs are handed to the loader as their content URI. Other types use loadThumbnail on Q
        // and above, at 144dp square (432 px at density 3.0), and fall back to the URI on
        // IOException. Every entry is keyed by the URI path.
        media.value.take(25).forEach { localMedia ->
            val type = localMedia.mimeType
            val data = localMedia.contentUrl

            when (type) {
                "image/gif" -> {
                    enqueueThumbnail(data.path, data)
                }
                else -> {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        withContext(Dispatchers.IO) {
                            try {
                                val thumbnail: Bitmap = context
                                    .contentResolver
                                    .loadThumbnail(
                                        data,
                                        Size(
                                            (144 * Resources.getSystem().displayMetrics.density).toInt(),
                                            (144 * Resources.getSystem().displayMetrics.density).toInt(),
                                        ),
                                        null,
                                    )

                                enqueueThumbnail(data.path, thumbnail)
                            } catch (exception: IOException) {
                                // Fall back to letting the image loader decode the content URI
                                enqueueThumbnail(data.path, data)
                            }
                        }
                    } else {
                        enqueueThumbnail(data.path, data)
                    }
                }
            }
        }
    }

    /**
     * Caches in memory only, with the disk cache disabled. Keying by the URI path lets a
     * prefetched Bitmap and a later URI load share one cache entry.
     */
    fun enqueueThumbnail(cacheKey: String?, data: Any?) {
        val request = ImageRequest.Builder(context)
            .data(data)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.DISABLED)
            .size((144 * Resources.getSystem().displayMetrics.density).toInt())
            .memoryCacheKey(cacheKey)
            .build()

        imageLoader.value.enqueue(request)
    }

    private fun hasMediaPermission(): Boolean {
        val permission = Permission.StoragePermission
        return permission.value.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Returns at once without storage permission, so paging never fetches for a cleared list.
     */
    suspend fun onFirstVisibleItemIndexUpdated(index: Int) {
        if (hasMediaPermission()) {
            // otherwise nothing to fetch yet.
        } else {
            return
        }

        val pageSize = 50

        // Loads when index + 20 reaches half the current size. With 100 items, index 30 gives 50
        // >= 50 and triggers a load. An empty list triggers at any index.
        if (index + 20 >= media.value.size / 2 && !isLoadingPage.getAndSet(true)) {
            Logger2.logTree.tag("LocalMedia/Gallery")
                .info("Getting a new page of LocalMedia (first visible: $index)")

            try {
                withContext(Dispatchers.IO) {
                    val newPages = MediaFetchers.getFetchers(QueryType.All)
                        .map { fetcher ->
                            val offset = fetcher.position
                            val data = fetcher.fetchMedia(
                                start = offset,
                                count = pageSize,
                                context = context,
                            )
                            // A fetcher that returns nothing keeps its offset, so later pages
                            // retry from the same spot.
                            fetcher.position = data.size + offset
                            Logger2.logTree.tag(fetcher.logTag)
                                .info("Collected additional media from offset $offset: ${data.size}, total: ${fetcher.position}")
                            data
                        }
                    // Appends through update, so the new pages are added to the latest list value.
                    mutableMedia.update { currentMedia ->
                        concatLists(currentMedia, concatLists(*newPages.toTypedArray()))
                    }
                }
            } finally {
                // Releases the flag even if a fetch throws or the coroutine is cancelled, so
                // paging cannot stay locked.
                isLoadingPage.set(false)
            }
            Logger2.logTree.tag("LocalMedia/Gallery")
                .info("Got a new page of LocalMedia, now have ${media.value.size} items")
        }
    }

    fun refreshUserMedia(fromObserver: Boolean) {
        // The pending refresh is cancelled before the permission check, so a revoked permission
        // also drops any queued fetch.
        refreshJob?.cancel()
        if (hasMediaPermission()) {
            // otherwise nothing to fetch yet.
        } else {
            mutableMedia.value = emptyList()
            return
        }

        refreshJob = scope.launch {
            // Throttle refreshes triggered by the content observer
            if (fromObserver) {
                val elapsedTime = SystemClock.elapsedRealtime()
                val timeSinceLastRefresh = elapsedTime - lastRefreshTime
                // If the last refresh finished 800 ms ago, the wait is 1200 ms. Otherwise it is a
                // fixed 500 ms.
                val delayTime = if (timeSinceLastRefresh < minRefreshIntervalMs) {
                    minRefreshIntervalMs - timeSinceLastRefresh
                } else {
                    500L
                }
                delay(delayTime)
            }

            fetchInitialMedia()
            // Set only after the fetch completes, so a cancelled job leaves the previous timestamp
            // in place.
            lastRefreshTime = SystemClock.elapsedRealtime()

        }

    }

}
