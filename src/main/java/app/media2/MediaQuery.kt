package app.media2

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

/** Queries about media files. */
object MediaQuery {
    /**
     * The duration of the media at [uri] in milliseconds; throws (a RuntimeException) when the file
     * can't be read as media or holds no duration.
     */
    fun checkDuration(context: Context, uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                ?: throw IllegalStateException("No duration in $uri")
        } finally {
            retriever.release()
        }
    }
}
