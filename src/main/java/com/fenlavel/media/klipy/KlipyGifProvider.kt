/*
 * Loads GIF lists from the Klipy HTTP API through the injected Ktor client and publishes them as
 * Gif items in the gifs StateFlow. fetchFeaturedGifs and searchGifs each decode a SearchResponse
 * and map every result through toGif. A search saves its term and the server's next-page token,
 * and onFirstVisibleItemIndexUpdated reuses both to append further pages as the user scrolls. A
 * search with shouldAppendToCurrentList false must run first, because paging stays off until a
 * search term and a token are stored, and a featured fetch clears them again.
 */
package com.fenlavel.media.klipy

import android.app.Application
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.AppLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class KlipyGifProvider(application: Application) :
    KoinComponent {

    private val httpClient: HttpClient by inject()

    private val mediaLogger: Any by inject(named("media"))

    companion object {
        // The preview uses tinygif when present and otherwise the full gif URL, and an empty title
        // becomes a random UUID, so the name always has text before ".gif".
        private fun SearchItem.toGif(): Gif {
            val previewUrl = this.formats.tinygif?.url ?: this.formats.gif.url

            return Gif(
                name = "${this.title.ifEmpty { UUID.randomUUID().toString() }}.gif",
                preview = previewUrl,
                fullRes = this.formats.gif.url
            )
        }
    }

    /**
     * The list is replaced by a featured fetch or a new search, and extended when a page is
     * appended.
     */
    private val mutableGifs = MutableStateFlow<List<Gif>>(emptyList())
    val gifs = mutableGifs.asStateFlow()

    /**
     * Holds the "next" value from the last search and is sent as "pos" when appending; empty or
     * "0" stops paging.
     */
    private var nextPageToken: String = ""
    /**
     * Serves only as a look-ahead distance for the scroll check; each request asks for 50 items.
     */
    private val pageSize = 20
    private val paging = AtomicBoolean(false)
    /**
     * Empty means the list shows featured GIFs, which are never paged.
     */
    private var lastSearchTerm: String = ""

    private val logTag = "KlipyGifProvider"
    suspend fun fetchFeaturedGifs() {
        try {
            val response = httpClient.get(
                "https://api.klipy.com/v2/featured"
            ) {
                parameter("key", "YOUR_KLIPY_API_KEY")
                parameter("media_filter", "gif,tinygif")
                parameter("contentfilter", "high")
                parameter("limit", 50)
            }

            val results = response.body<SearchResponse>()
                .results
                .map { it.toGif() }

            mutableGifs.update { results }
            // Clearing both stops scrolling from fetching search pages on top of the featured
            // list.
            lastSearchTerm = ""
            nextPageToken = ""
        } catch (e: Throwable) {
            AppLog.tag(logTag)
            AppLog.e(e, "Failed to fetch featured gifs!")
        }
    }

    suspend fun onFirstVisibleItemIndexUpdated(firstVisibleIndex: Int) {
        // For example, with 50 GIFs loaded, index 35 gives 55, which is not below 50, so a page is
        // fetched; index 25 gives 45, so nothing happens.
        val lastIndexWithPageLoaded = firstVisibleIndex + pageSize
        if (lastIndexWithPageLoaded < gifs.value.size || paging.get()) {
            AppLog.tag(logTag)
            AppLog.d("Not fetching page - don't need one or already paging...")
            return
        }

        if (nextPageToken.isEmpty() || nextPageToken == "0" || lastSearchTerm.isEmpty()) {
            AppLog.tag(logTag)
            AppLog.d("Not fetching another page, token is empty or 0, or the last search term is missing")
            return
        }

        // The flag spans the suspended request, so scroll updates arriving meanwhile return early
        // at the first check.
        paging.set(true)
        searchGifs(
            searchTerm = lastSearchTerm,
            shouldAppendToCurrentList = true
        )
        paging.set(false)
    }

    suspend fun searchGifs(searchTerm: String, shouldAppendToCurrentList: Boolean) {
        try {
            val response = httpClient.get(
                "https://api.klipy.com/v2/search"
            ) {
                parameter("key", "YOUR_KLIPY_API_KEY")
                parameter("q", searchTerm)
                parameter("media_filter", "gif,tinygif")
                parameter("contentfilter", "high")
                parameter("limit", 50)
                if (shouldAppendToCurrentList) {
                    // Only an append sends the token, so a new search starts from the first page.
                    parameter("pos", nextPageToken)
                }
            }

            // Save these for the next page
            lastSearchTerm = searchTerm

            val searchResponse = response.body<SearchResponse>()

            // The token is replaced on every successful response, including a fresh search.
            nextPageToken = searchResponse.next

            val results = searchResponse
                .results
                .map { it.toGif() }

            mutableGifs.update { current ->
                if (shouldAppendToCurrentList) {
                    current + results
                } else {
                    results
                }
            }
        } catch (e: Throwable) {
            AppLog.tag(logTag)
            AppLog.e(e, "Failed to search gifs")
        }
    }
}
