/*
 * Builds link previews from oEmbed endpoints. There are two ways to find an endpoint:
 * extractFromDocument reads a fetched page's "Link" headers and head link elements, and
 * generatePreviewForUrl matches the URL against a provider list read from the app's assets. Both
 * paths end in generatePreviewWithEndpoint, which fetches the endpoint on Dispatchers.IO, decodes
 * the reply, picks an image and passes the fields to the inherited buildLinkPreview. The provider
 * list is cached in a mutable field after its first successful load.
 */
package com.fenlavel.chat.booper.conversation.linkpreview

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.text.Html
import coil3.ImageLoader
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import app.json.Serializers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.decodeFromStream
import logging.Logger2
import okhttp3.n_2
import org.jsoup.nodes.Document

class OembedLinkPreviewExtractor(
    private val httpClient: HttpClient,
    context: Context,
    imageLoader: ImageLoader,
) : LinkPreviewExtractor(context, imageLoader) {
    override val providerName = "oembed"

    /**
     * Stays null until the assets list decodes; a failed load leaves it null, so the next call
     * tries again.
     */
    private var providers: List<OembedProvider>? = null
    private val assets: AssetManager = context.assets

    override suspend fun extractFromDocument(
        headers: Headers,
        document: Document,
        url: n_2,
    ): LinkPreviewEntity? {
        // "Link" response headers take precedence over <link> elements in the document head
        headers.getAll("link")?.firstNotNullOfOrNull { header ->
            runCatching {
                // Plain substring checks, so quoting must match exactly; a header without
                // rel="alternate" yields null and the next header is tried.
                if (!header.contains("rel=\"alternate\"")) return@firstNotNullOfOrNull null
                val formats = when {
                    header.contains("type=\"application/json+oembed\"") -> listOf("json")
                    header.contains("type=\"text/xml+oembed\"") -> listOf("xml")
                    else -> return@firstNotNullOfOrNull null
                }
                // Takes the text between the first "<" and the first ">", so "<E>; rel=..." gives
                // E; if either bracket is missing, substring throws and runCatching turns the
                // header into null.
                val endpointUrl = header.substring(header.indexOf("<") + 1, header.indexOf(">"))
                // A null preview or any exception moves on to the next header; the first non-null
                // preview returns at once from extractFromDocument.
                generatePreviewWithEndpoint(endpointUrl, url.h, formats)
            }.getOrNull()?.let { return it }
        }
        document.head().getElementsByTag("link").forEach { linkElement ->
            if (linkElement.attr("rel") != "alternate") return@forEach
            val formats = when (linkElement.attr("type")) {
                "application/json+oembed" -> listOf("json")
                "text/xml+oembed" -> listOf("xml")
                else -> return@forEach
            }
            val endpointUrl = linkElement.attr("href")
            // Unlike the header loop, the first matching element ends the method even when its
            // preview is null, so later elements are never tried.
            return generatePreviewWithEndpoint(endpointUrl, url.h, formats)
        }
        return null
    }

    suspend fun generatePreviewForUrl(url: String): LinkPreviewEntity? {
        val providers = this.providers ?: runCatching {
            assets.open("oembed_providers.json").use { Serializers.primarySerializer.decodeFromStream<List<OembedProvider>>(it) }
                .also { providers = it }
        }.onFailure {
            Logger2.m(LOG_TAG).e(it, "Failed to load oembed providers from assets")
        }.getOrDefault(emptyList())

        // Picks the first provider with any matching endpoint; an endpoint without its own matcher
        // uses the provider's fallbackMatcher.
        val endpoint = providers
            .firstNotNullOfOrNull { provider ->
                provider
                    .endpoints
                    .find { endpoint -> (endpoint.matcher ?: provider.fallbackMatcher).matches(url) }
            }
            ?: return null

        // Null or empty formats pass through unchecked; a non-empty list must name json or xml.
        if (
            !endpoint.formats.isNullOrEmpty() &&
            endpoint.formats.none { it == "json" || it == "xml" }
        ) {
            Logger2.m(LOG_TAG).f("oembed only supported for json and xml formats, endpoint provides: ${endpoint.formats}")
            return null
        }
        return generatePreviewWithEndpoint(endpoint.url, url, endpoint.formats)
    }

    suspend fun generatePreviewWithEndpoint(endpointUrl: String, url: String, formats: List<String>?): LinkPreviewEntity? {
        val response = withContext(Dispatchers.IO) {
            OembedClient.fetch(
                httpClient = httpClient,
                endpoint = endpointUrl,
                url = url,
                format = formats,
            )
        }
        Logger2.m(LOG_TAG).j("Received oembed response of type ${response?.headers?.get("content-type")} with code ${response?.status}")
        // Integer division keeps only 2xx codes: 204 / 100 is 2 and is accepted, while 301 / 100
        // is 3 and is rejected.
        if (response == null || response.status.value / 100 != 2) {
            Logger2.m(LOG_TAG).a("Ignore non-ok response code ${response?.status?.value}")
            return null
        }
        val oembedResponse = runCatching {
            response.body<OembedPreviewResponse>()
        }.onFailure {
            Logger2.m(LOG_TAG).k("Failed to parse oembed response: $it")
        }.getOrNull() ?: return null

        // Only the "rich" type turns its html into plain text for the description; a conversion
        // failure just leaves it null.
        val description = if (oembedResponse.type == "rich") {
            runCatching {
                oembedResponse.html?.let { Html.fromHtml(it, 0).toString() }
            }.onFailure {
                Logger2.m(LOG_TAG).k("Failed to parse HTML description: $it")
            }.getOrNull()
        } else {
            null
        }
        // A "photo" uses its own url and width/height; every other type uses the thumbnail fields,
        // as the width and height below also do.
        val path = if (oembedResponse.type == "photo") {
            oembedResponse.url
        } else {
            oembedResponse.thumbnailUrl
        }
        // The endpoint host is the identifier passed to downloadFile; when no host parses, the
        // whole endpoint string is used.
        val identifier = runCatching {
            Uri.parse(endpointUrl).host
        }.getOrNull() ?: endpointUrl
        val file = downloadFile(httpClient, path, identifier)
        return buildLinkPreview(
            url = url,
            originalUrl = url,
            title = oembedResponse.title,
            description = description,
            thumbUrl = file,
            imgWidth = if (oembedResponse.type == "photo") oembedResponse.width else oembedResponse.thumbnailWidth,
            imgHeight = if (oembedResponse.type == "photo") oembedResponse.height else oembedResponse.thumbnailHeight,
            siteName = null,
        )
    }
}
