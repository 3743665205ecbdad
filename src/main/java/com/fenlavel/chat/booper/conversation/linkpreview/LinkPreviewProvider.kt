/*
 * Finds web URLs in message text and builds a link preview for one URL by trying several sources
 * in turn. generatePreview first asks the URL-based providers. If none answers, it fetches the
 * page in https form and runs each document extractor over it. If that also fails and the fetch
 * ended at another URL, the providers get one more try. One HttpClient serves all extractors, and
 * every preview returned is passed through limitFieldLengths.
 */
package com.fenlavel.chat.booper.conversation.linkpreview

import android.content.Context
import android.util.Patterns
import coil3.ImageLoader
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import preview.LinkPreviewGenerator

class LinkPreviewProvider(context: Context, loader: ImageLoader) : LinkPreviewGenerator {
  val httpClient =
    HttpClient {
      install(HttpTimeout) {
        // Bounded timeouts end a request that gets no response or stalls mid-body.
        requestTimeoutMillis = 30_000L
        connectTimeoutMillis = 15_000L
        socketTimeoutMillis = 15_000L
      }
      install(HttpRequestRetry)
      install(HttpCookies)
      install(HttpRedirect)
      install(ContentNegotiation)
    }

  val urlPreviewProviders =
    listOf<OembedLinkPreviewExtractor>(
      OembedLinkPreviewExtractor(
        httpClient = httpClient,
        context = context,
        loader = loader,
      )
    )

  /**
   * The last entry is the same OembedLinkPreviewExtractor object held in urlPreviewProviders, so
   * it is also tried on the fetched document, after OpenGraph.
   */
  val linkPreviewExtractors =
    listOf(
      OpenGraphLinkPreviewExtractor(
        httpClient = httpClient,
        context = context,
        loader = loader,
      ),
      urlPreviewProviders.first(),
    )

  override fun findUrls(text: String): List<HttpUrl> {
    val matcher = Patterns.WEB_URL.matcher(text)
    val urls = mutableListOf<HttpUrl>()

    while (matcher.find()) {
      val url = matcher.group() ?: continue

      // A match right after '@' is the domain part of an e-mail address
      val notPrecededByAT = matcher.start() <= 0 || text[matcher.start() - 1] != '@'

      if (!notPrecededByAT) {
        continue
      }

      url.normalizeUrl("https://")
        .toHttpUrlOrNull()
        ?.let { urls.add(it) }
    }

    return urls.toList()
  }

  override suspend fun generatePreview(url: HttpUrl): LinkPreviewEntity? {
    urlPreviewProviders.forEach {
      val previewData = (it.generatePreviewForUrl(url.toString()))
      if (previewData != null) {
        Logger.tag("LinkPreviewProvider")
        Logger.d("Created link preview with ${it.providerName} provider")
        return previewData.limitFieldLengths()
      }
    }
    // Only the http scheme is rewritten. If the rewritten string fails to parse, the original url
    // is used.
    val fullUrl = if (url.scheme == "http") url.toString().replace("http://", "https://").toHttpUrlOrNull() ?: url else url
    // A null result from generatePreviewFallback ends the attempt with no preview.
    val (resolvedUrl, fullUrlAsHttpUrl, document) =
      withContext(Dispatchers.IO) {
        generatePreviewFallback(fullUrl)
      } ?: return null
    linkPreviewExtractors.forEach {
      // Extractors get the https-form URL and the fetched document, plus the url as passed in.
      val previewData = it.extractFromDocument(fullUrlAsHttpUrl, document, url)
      if (previewData != null) {
        Logger.tag("LinkPreviewProvider")
        Logger.d("Created link preview with ${it.providerName} extractor")
        return previewData.limitFieldLengths()
      }
    }

    // An equal string means a second provider pass would only repeat the first one.
    if (url.toString() == resolvedUrl.i) {
      return null
    }

    // The fetch ended up at another URL, so the providers get another try with it
    urlPreviewProviders.forEach {
      val previewData = (it.generatePreviewForUrl(resolvedUrl.i))
      if (previewData != null) {
        Logger.tag("LinkPreviewProvider")
        Logger.d("Created link preview with ${it.providerName} provider")
        return previewData.limitFieldLengths()
      }
    }

    return null
  }
}
