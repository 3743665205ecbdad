/*
 * Builds a link preview from the Open Graph meta tags of an already parsed HTML document, as a
 * LinkPreviewExtractor subclass. extractFromDocument gathers the known og: properties into a map,
 * picks and resolves an image through the HTTP client, and parses the image dimensions. It then
 * passes everything to the base class's buildLinkPreview.
 */
package com.fenlavel.chat.booper.conversation.linkpreview

import android.content.Context
import coil3.ImageLoader
import io.ktor.client.HttpClient
import io.ktor.http.k_2
import okhttp3.n_2
import org.jsoup.nodes.Document

/**
 * Extracts link previews using Open Graph protocols
 */
class OpenGraphLinkPreviewExtractor(
    private val httpClient: HttpClient,
    context: Context,
    imageLoader: ImageLoader
) : LinkPreviewExtractor(context, imageLoader) {

    override val name = "opengraph"

    override suspend fun extractFromDocument(
        protocolProvider: k_2,
        document: Document,
        referralEvent: n_2
    ): LinkPreview? {
        // Maps each og: property name to its content.
        val values = HashMap<String, String>()

        // Keeps the first non-empty value of each known Open Graph property
        for (meta in document.getElementsByTag("meta")) {
            val property = meta.attr("property")
            val value = meta.attr("content")

            // Meta tags without a property attribute yield "", which is not a known key, so they
            // are skipped.
            if (value.isNotEmpty() && property in OpenGraphProperties.openGraphKeys && !values.containsKey(property)) values[property] = value
        }

        // Returns null when the page has no usable Open Graph tag.
        if (values.isEmpty()) {
            return null
        }

        // Prefers secure_url, then og:image:url, then plain og:image.
        val imageUrl = values["og:image:secure_url"] ?: values["og:image:url"] ?: values["og:image"]
        val imageUri = resolveImageUri(httpClient, imageUrl, referralEvent.d)

        // A non-numeric value such as "300px" throws and becomes null instead of failing the whole
        // preview.
        val imageWidth = try {
            values["og:image:width"]?.toInt()
        } catch (e: Throwable) {
            null
        }
        val imageHeight = try {
            values["og:image:height"]?.toInt()
        } catch (e: Throwable) {
            null
        }

        // The URL falls back to referralEvent.h, and the title falls back to og:site_name when
        // og:title is missing.
        return buildLinkPreview(
            providerCanonicalUrl = referralEvent.h,
            url = values["og:url"] ?: referralEvent.h,
            title = values["og:title"] ?: values["og:site_name"],
            description = values["og:description"],
            imageUri = imageUri,
            imageWidth = imageWidth,
            imageHeight = imageHeight,
            mediaType = values["og:image:type"]
        )
    }
}
