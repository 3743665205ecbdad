/*
 * Moves media between the app and the Matrix homeserver over Ktor. create reserves a content URI
 * and remembers its upload URL. upload either sends bytes straight to the homeserver's media
 * endpoint or, when the media repo flag is off, sends them to that remembered upload URL and then
 * makes a completion call. download streams content back. Every request runs on Dispatchers.IO and
 * builds homeserver URLs from the logged-in credentials, so requests throw when no session exists,
 * and the provided-URL path needs create to have run first for the same content URI, within the
 * URL's lifetime.
 */
package com.fenlavel.chat.booper.matrix

import android.app.Application
import com.fenlavel.analytics.AnalyticsTracker
import com.fenlavel.chat.booper.core.StopwatchFactory
import com.fenlavel.chat.booper.core.network.HttpException
import com.fenlavel.datastore.BooperDataStore
import concurrency.scopeContext
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onUpload
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteReadChannel
import java.net.URI
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaRepository
import mxc.serverName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tracking.AnalyticsEvents

class MatrixContentRepository : MediaRepository, KoinComponent {
    val sessionStore: MatrixClient by inject()
    val dataStore: BooperDataStore by inject()
    val analytics: AnalyticsTracker by inject()
    val application: Application by inject()
    val httpClient: HttpClient by inject()

    /**
     * Maps each content URI returned by create to its upload URL. It is concurrent because callers
     * add entries while the expiry coroutines in scope remove them.
     */
    private val uploadUrls = ConcurrentHashMap<String, String>()
    /**
     * Owns the expiry timers launched by create, so those timers are not tied to any caller's
     * coroutine.
     */
    private val scope = CoroutineScope(scopeContext())

    /**
     * Rebuilt from the current credentials on every access, so after a logout the next request
     * throws Error instead of reaching a previous server.
     */
    private val homeserverUrl: Url
        get() = sessionStore.credentials.value?.homeserverUrl?.let(::Url)
            ?: throw Error("Accessed matrix content repo when not logged in")

    suspend fun uploadToProvidedUploadUrl(
        mediaId: String,
        mediaSize: Long,
        mediaContent: ByteReadChannel?,
        onProgress: suspend (progress: Double) -> Unit,
    ) {
        val mxcUri = Url(mediaId)
        // An entry exists only between create and its expiry, so a missing entry means create was
        // not called for this id or its URL has already been dropped.
        val uploadUrl = uploadUrls[mediaId] ?: throw Error("Upload url not found or expired.")
        val measured = StopwatchFactory.create(application)
        // The host is used only as an analytics field, so a malformed URL yields null instead of
        // failing the upload.
        val host = try {
            URI(uploadUrl).host
        } catch (_: Throwable) {
            null
        }
        // Latest upload progress, stored as the bits of a double
        val progress = AtomicLong(0.0.toBits())
        // Success and failure are both tracked with the time elapsed since measured was created;
        // on failure the exception is rethrown unchanged once the event is recorded.
        try {
            withContext(Dispatchers.IO) {
                var lastReportedProgress = 0.0;
                val response = httpClient.prepareRequest {
                    method = HttpMethod.Put
                    headers {
                        // No Authorization header is sent here, because this request goes to the
                        // provided upload URL rather than to the homeserver.
                        append("content-length", mediaSize.toString())
                    }
                    url(uploadUrl)
                    setBody(mediaContent)
                    onUpload { bytesSentTotal, contentLength ->
                        val newProgress = bytesSentTotal.toDouble() / contentLength
                        // Stored before the throttle check, so a failure event records the latest
                        // fraction actually sent rather than the last one reported.
                        progress.set(newProgress.toBits())
                        // Progress is reported only when it rises more than 0.02 above the last
                        // reported value. For example, with 1000 bytes, 10 and 20 sent are
                        // skipped, 30 (0.03) is reported, and the next report then needs more than
                        // 0.05.
                        if (newProgress > lastReportedProgress + 0.02) {
                            lastReportedProgress = newProgress
                            onProgress(lastReportedProgress)
                        }
                    }
                }.execute()

                if (response.status.value !in 200..299) {
                    throw HttpException(response.status.value)
                }

                // Once the bytes are stored, the homeserver is told this upload is complete; the
                // upload counts as failed unless both requests return a 2xx status.
                val response3 = httpClient.prepareRequest {
                    method = HttpMethod.Post
                    headers {
                        append("Authorization", "Bearer " + sessionStore.credentials.value?.accessToken)
                    }
                    url {
                        takeFrom(homeserverUrl)
                        path(
                            "_matrix",
                            "media",
                            "unstable",
                            "com.fenlavel.msc3870",
                            "upload",
                            mxcUri.serverName(),
                            mxcUri.a().substring(1),
                            "complete",
                        )
                    }
                }.execute()

                if (response3.status.value !in 200..299) {
                    Sc.a.a.m("MatrixSendMessageService")
                    Sc.a.a.k("Failed to upload to provided url $uploadUrl, got status code ${response3.status.value}")
                    throw HttpException(response3.status.value)
                }
            }
            AnalyticsEvents.track(
                analytics,
                application,
                measured,
                "Media Upload Succeeded",
                "upload duration" to (System.currentTimeMillis() - measured.startTime),
                "upload host" to host,
                "media size" to mediaSize,
                "media id" to mediaId,
                "count_event_volume" to true,
            )
        } catch (e: Throwable) {
            AnalyticsEvents.track(
                analytics,
                application,
                measured,
                "Media Upload Attempt Failed",
                "upload duration" to (System.currentTimeMillis() - measured.startTime),
                "upload host" to host,
                "media size" to mediaSize,
                "media id" to mediaId,
                "exception type" to e::class.java.canonicalName,
                "error message" to e.message.toString(),
                "upload progress" to Double.fromBits(progress.get()),
                "localized error message" to e.localizedMessage,
                "count_event_volume" to true,
            )
            throw e
        }
    }

    suspend fun upload(
        mediaId: String,
        mediaContent: ByteReadChannel?,
        mediaSize: Long,
        onProgress: suspend (progress: Double) -> Unit
    ) {
        // The flag chooses between a direct authenticated PUT to the homeserver and the
        // provided-upload-URL flow. Only the latter records analytics events or needs a prior
        // create.
        if (dataStore.mediaRepoEnabled()) {
            val mxcUri = Url(mediaId)
            withContext(Dispatchers.IO) {
                var lastReportedProgress = 0.0;
                val response2 = httpClient.prepareRequest {
                    method = HttpMethod.Put
                    headers {
                        append("Authorization", "Bearer " + sessionStore.credentials.value?.accessToken)
                        append("content-length", mediaSize.toString())
                    }
                    url {
                        takeFrom(homeserverUrl)
                        path(
                            "_matrix",
                            "media",
                            "v3",
                            "upload",
                            mxcUri.serverName(),
                            mxcUri.a().substring(1),
                        )
                    }
                    setBody(mediaContent)
                    onUpload { bytesSentTotal, contentLength ->
                        val newProgress = bytesSentTotal.toDouble() / contentLength
                        if (newProgress > lastReportedProgress + 0.02) {
                            lastReportedProgress = newProgress
                            onProgress(lastReportedProgress)
                        }
                    }
                }.execute()

                if (response2.status.value !in 200..299) {
                    Sc.a.a.m("MatrixSendMessageService")
                    Sc.a.a.k("Failed to upload to media repo, got status code ${response2.status.value}")
                    throw HttpException(response2.status.value)
                }
            }
        } else {
            uploadToProvidedUploadUrl(mediaId, mediaSize, mediaContent, onProgress)
        }
    }

    /**
     * Returns the response body as a channel for the caller to read; a non-2xx status throws
     * HttpException before any body is handed out.
     */
    suspend fun download(mediaId: Url): ByteReadChannel = withContext(Dispatchers.IO) {
        val response = httpClient.prepareRequest {
            method = HttpMethod.Get
            url {
                takeFrom(homeserverUrl)
                path(
                    "_matrix",
                    "media",
                    "v3",
                    "download",
                    mediaId.serverName(),
                    mediaId.a().substring(1)
                )
            }
            headers {
                append("authorization", "Bearer " + sessionStore.credentials.value?.accessToken)
            }
        }.execute()
        if (response.status.value !in 200..299) {
            throw HttpException(response.status.value)
        }
        response.bodyAsChannel()
    }

    suspend fun create(): String = withContext(Dispatchers.IO) {
        val response = httpClient.prepareRequest {
            method = HttpMethod.Post
            url {
                takeFrom(homeserverUrl)
                path(
                    "_matrix",
                    "media",
                    "v1",
                    "create"
                )
            }
            headers {
                append("authorization", "Bearer " + sessionStore.credentials.value?.accessToken)
            }
        }.execute()
        if (response.status.value !in 200..299) {
            throw HttpException(response.status.value)
        }
        response.call.let {
            // The body is deserialized into CreateResponse, whose contentUri is both the map key
            // and the returned id that later upload calls pass as mediaId.
            val createResponse = it.bodyNullable(typeInfo<CreateResponse>()) as CreateResponse
            uploadUrls[createResponse.contentUri] = createResponse.uploadUrl
            // Removal runs on the repository scope, so create returns without waiting. If
            // expiresAt is already past, the delay is non-positive and the entry is removed at
            // once; if expiresAt is ten minutes ahead, the wait is 600000 ms.
            scope.launch {
                // Forget the upload url once it expires, after an hour at the latest
                delay(minOf(createResponse.expiresAt - Instant.now().toEpochMilli(), 3600_000))
                uploadUrls.remove(createResponse.contentUri)
            }
            createResponse.contentUri
        }
    }
}
