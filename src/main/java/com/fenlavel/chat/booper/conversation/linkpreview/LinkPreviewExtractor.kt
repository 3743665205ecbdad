package com.fenlavel.chat.booper.conversation.linkpreview

import android.content.Context
import android.net.Uri
import coil3.ImageLoader
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import com.fenlavel.media.AttachmentInfoExtractor
import app.composer.AttachmentTypes
import io.ktor.client.HttpClient
import io.ktor.http.k_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.n_2
import org.jsoup.nodes.Document

/**
 * Abstract base class for link preview extractors.
 * Provides common functionality for downloading files and extracting link preview metadata.
 */
abstract class LinkPreviewExtractor(val context: Context, val imageLoader: ImageLoader) {
    /**
     * Extract link preview metadata from an HTML document.
     */
    abstract suspend fun extractFromDocument(
        url: k_2,
        document: Document,
        response: n_2,
    ): LinkPreviewEntity?

    /**
     * Get the name of this provider.
     */
    abstract fun getProviderName(): String

    /**
     * Download the file at [url], resolved against [baseUrl].
     *
     * @return The fetched file's Uri, or null if [url] is null or the download fails
     */
    suspend fun downloadFile(ktorClient: HttpClient, url: String?, baseUrl: String?): Comparable<*>? {
        // No request is made for a null url.
        if (url == null) return null

        return try {
            // Resolve relative URLs
            val resolvedUrl = normalizeUrl(url, "https://$baseUrl")
            val parsedUrl = Uri.parse(resolvedUrl)
            fetchFileContent(ktorClient, parsedUrl)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            qs.a_2.a.m("LinkPreviewProvider")
            qs.a_2.a.k("Failed to download file: $e")
            null
        }
    }

    /**
     * Builds a [LinkPreviewEntity]; when an image is given, its size, average color and mime type
     * are read from the image, falling back to the passed values.
     */
    suspend fun buildLinkPreview(
        matchedUrl: String,
        url: String?,
        title: String?,
        description: String?,
        imageBlob: Uri?,
        imageWidth: Int?,
        imageHeight: Int?,
        imageMime: String?,
    ): LinkPreviewEntity {
        // Image info is read only when an image Uri exists.
        val imageInfo = if (imageBlob != null) {
            AttachmentInfoExtractor.extractAttachmentInfo(imageLoader, context, imageBlob, true, imageMime)
        } else {
            null
        }

        return LinkPreviewEntity(
            matchedUrl = matchedUrl,
            url = url,
            title = title,
            description = description,
            imageWidth = if (imageBlob == null) null else imageInfo?.width ?: imageWidth,
            imageHeight = if (imageBlob == null) null else imageInfo?.height ?: imageHeight,
            imageBlob = imageBlob?.toString(),
            imageAttachmentMxc = null,
            averageColor = imageInfo?.averageColor,
            imageMime = imageBlob?.let { AttachmentTypes.getMimeType(context, it) } ?: imageMime,
        )
    }

    /**
     * Fetches the file for [uri] on the IO dispatcher.
     */
    suspend fun fetchFileContent(ktorClient: HttpClient, uri: Uri): Uri = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO, so callers on the main thread do not block.
        val result = fetchFileContentOnIo(uri, context, ktorClient)
        return@withContext result
    }
}
