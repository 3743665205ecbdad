/*
 * Fetches GIF listings from the Tenor v2 HTTP API with Ktor and publishes them as a StateFlow of
 * GifItem lists. fetchFeaturedGifs fills the list from the categories endpoint and prefetches each
 * category image through Coil, while searchGifs replaces the list or extends it with search
 * results. onFirstVisibleItemIndexUpdated drives paging: when the viewer nears the end, it appends
 * another search page using the nextPos token and lastSearchTerm left by the previous search.
 * Errors are caught and logged, and the published list stays as it was.
 */
package com.fenlavel.media.tenor


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.app.Application

import coil3.ImageLoader
import coil3.request.ImageRequest

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class TenorGIFProvider(
    private val application: Application,
) : KoinComponent {
    /**
     * Both dependencies are resolved from Koin on first use; the image loader is the one
     * registered under the "media" qualifier.
     */
    private val httpClient: HttpClient by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val imageLoader: ImageLoader by
        inject(named("media"), LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Written only at the end of a successful fetch or search, so a failed request leaves the list
     * unchanged.
     */
    private val gifs = MutableStateFlow<List<GifItem>>(emptyList())
    /**
     * Paging token from the last search response; an empty value or "0" means no further page is
     * requested.
     */
    private var nextPos = ""
    private val pageSize = 20
    /**
     * Keeps a second page fetch from starting while one is already running.
     */
    private val loading = AtomicBoolean(false)
    private var lastSearchTerm = ""
    val gifsFlow: StateFlow<List<GifItem>> = gifs.asStateFlow()
    private val logTag = "TenorGifProvider"

    suspend fun fetchFeaturedGifs() {
        try {
            val categoriesResponse =
                httpClient.get("https://tenor.googleapis.com/v2/categories") {
                    parameter("key", "YOUR_TENOR_API_KEY")
                }
            val response: FeaturedResponse = categoriesResponse.body()
            val featured = mutableListOf<GifItem>()
            response.categories.forEach { cat ->
                imageLoader.enqueue(ImageRequest.Builder(application).data(cat.image).build())
                featured.add(
                    GifItem(
                        fileName = "${cat.name.ifEmpty { UUID.randomUUID().toString() }}.gif",
                        previewUrl = cat.image,
                        downloadUrl = cat.image,
                    )
                )
            }

            // Replaces any search results and clears nextPos and lastSearchTerm.
            nextPos = ""
            lastSearchTerm = ""
            gifs.value = featured
        } catch (e: Throwable) {
            ic.a_2.a.m(logTag)
            ic.a_2.a.l(e, "Failed to fetch featured gifs!")
        }
    }

    suspend fun onFirstVisibleItemIndexUpdated(firstVisibleItemIndex: Int) {
        // Paging starts only within pageSize items of the end. With 60 items loaded, index 39
        // gives 59 < 60 and returns, while index 40 gives 60 and goes on.
        if (
            firstVisibleItemIndex + pageSize < gifsFlow.value.size || loading.get()
        ) {
            // Not close to end of list - don't need a page, or we're currently paging already
            ic.a_2.a.m(logTag)
            ic.a_2.a.a("Not fetching page - don't need one or already paging...")
            return
        }
        // Featured results clear both values, so scrolling through them never triggers paging.
        if (nextPos.isEmpty() || nextPos == "0" || lastSearchTerm.isEmpty()) {
            // No next page token provided, return
            ic.a_2.a.m(logTag)
            ic.a_2.a.a("Not fetching another page, token is empty or 0, or the last search term is missing")
            return
        }
        loading.set(true)
        // We're close to the end of the list and have a token - fetch a new page using last search
        // term and the page token
        searchGifs(
            term = lastSearchTerm,
            append = true,
        )
        // This line is reached even when the search fails, because searchGifs catches its own
        // errors.
        loading.set(false)
    }

    suspend fun searchGifs(
        term: String,
        append: Boolean,
    ) {
        try {
            val searchResponse =
                httpClient.get("https://tenor.googleapis.com/v2/search") {
                    parameter("key", "YOUR_TENOR_API_KEY")
                    parameter("q", term)
                    parameter("media_filter", "minimal")
                    parameter("content_filter", "low")
                    parameter("limit", 50)
                    // Only appended requests send pos, so a fresh search always starts at the
                    // first page.
                    if (append) parameter("pos", nextPos)
                }

            // The term is set before the body is parsed, so a malformed response still updates the
            // term that paging reuses.
            lastSearchTerm = term

            val response: SearchResponse = searchResponse.body()
            nextPos = response.next
            val deduped = mutableListOf<GifItem>()
            response.results.forEach { gif ->
                deduped.add(
                    GifItem(
                        fileName = "${gif.id.ifEmpty { UUID.randomUUID().toString() }}.gif",
                        previewUrl = gif.media.tinyGIF.url,
                        downloadUrl = gif.media.mp4.url,
                    )
                )
            }

            // Appending adds the new page after the existing items; a search that does not append
            // replaces the whole list.
            gifs.update { if (append) it + deduped else deduped }
        } catch (e: Throwable) {
            ic.a_2.a.m(logTag)
            ic.a_2.a.l(e, "Failed to search gifs")
        }
    }
}
