package com.fenlavel.chat.booper.media

import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.util.mediaSchemes
import com.fenlavel.database.persistent.messages.AttachmentEntity
import com.fenlavel.media.AttachmentRepository
import coil3.ImageLoader
import coil3.Uri
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.key.Keyer
import coil3.request.Options
import coil3.toUri
import qs.a_2
import ri.FileUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Coil fetcher for media-scheme URIs: gets the attachment downloaded locally, then hands its local
 * URI to whichever registered fetcher accepts it.
 */
class MXCImageFetcher(
    val uri: Uri,
    val options: Options,
    val imageLoader: ImageLoader
) : Fetcher, KoinComponent {

    // resolved from the component's own scope if it has one, else from Koin's root scope
    private val mediaService: AttachmentRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this@MXCImageFetcher
        (if (component is KoinScopeComponent) component.c() else component.getKoin().c.d)
            .a(AttachmentRepository::class, null, null) as AttachmentRepository
    }

    /**
     * Returns the same entity if it has no localUri or its file exists, else a re-fetched or
     * cleared one.
     */
    suspend fun verifyDownload(attachment: AttachmentEntity): AttachmentEntity {
        // check that the downloaded file of the attachment is still on disk,
        // the app cache may have been cleared in the meantime
        val localUri = attachment.localUri ?: return attachment
        val file = FileUtils.toFile(android.net.Uri.parse(localUri))
        return if (!file.exists()) {
            // the file is gone: clear the download state and fetch it again
            val cleared = attachment.copy(
                localUri = null,
                downloaded = false,
                errorReason = attachment.errorReason
                    ?: "Local cache invalidated from $localUri"
            )
            val log = a_2.a
            log.m("MXCImageFetcher")
            log.k("Invalidate attachment download ${attachment.uri} at ${attachment.localUri}, cleared from cache?")

            // Stored before re-fetching, so the record no longer points at the missing file even
            // if the re-fetch yields nothing.
            mediaService.insertAttachment(cleared)
            mediaService.fetchAttachment(
                attachment.uri,
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR
            ) ?: cleared
        } else {
            attachment
        }
    }

    override suspend fun fetch(): FetchResult? {
        val log = a_2.a

        log.m("MXCImageFetcher")
        log.j("Fetching $uri")
        val download =
            mediaService.fetchAttachment(
                uri.toString(),
                AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR
            ) ?: return null

        val checkedDownload = verifyDownload(download)
        log.m("MXCImageFetcher")
        log.j("Download is $checkedDownload")
        val resolved = checkedDownload.localUri?.toUri() ?: return null
        // Null when no registered fetcher accepts the local URI; fetch then returns null.
        val result = imageLoader.components.newFetcher(resolved, options, imageLoader)
        log.m("MXCImageFetcher")
        log.j("Got fetcher $result for $resolved")
        return result?.first?.fetch().also {
            log.m("MXCImageFetcher")
            log.j("Got fetchResult $it for $resolved")
        }
    }

    class UriKeyer : Keyer<Uri> {
        /**
         * Keyed on the full URI string alone, so options never split cache entries.
         */
        override fun key(data: Uri, options: Options): String = data.toString()
    }

    class Factory : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? =
            if (data.scheme !in mediaSchemes) {
                null
            } else {
                MXCImageFetcher(
                    data, options, imageLoader
                )
            }
    }
}
