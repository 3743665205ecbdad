/*
 * Classifies an attachment into a composer Type from its MIME type and URL, and reads a Uri's
 * display name, size and MIME type. resolveType tests for HLS playlists first, by MIME type or by
 * an .m3u/.m3u8 URL suffix, so playlists become FILE before the image, video and audio prefix
 * checks run. The Uri helpers stand alone, using ContentResolver and MimeTypeMap, and only the
 * constant playlist set is shared.
 */
package app.composer

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ContentAttachmentData.Type
import java.util.Locale

internal object AttachmentTypes {
  /**
   * Stored lowercase and without parameters, matching what isPlaylistMimeType produces after
   * normalizing.
   */
  private val HLS_MIME_TYPES =
    setOf(
      "audio/x-mpegurl",
      "audio/mpegurl",
      "audio/vnd.apple.mpegurl",
      "application/vnd.apple.mpegurl",
      "application/x-mpegurl"
    )

  /**
   * Examples: "audio/mp4" gives AUDIO, "audio/mpegurl" gives FILE, and a null MIME type with URL
   * "x.m3u8?t=1" gives FILE through the suffix check.
   */
  fun resolveType(
    mimeType: String?,
    url: String,
  ): Type {
    val type =
      when {
        // HLS playlists take precedence: treat them like other files
        isPlaylistUrl(mimeType, url) -> Type.FILE
        isPlaylistMimeType(mimeType) -> Type.FILE
        mimeType?.startsWith("image/") == true -> Type.IMAGE
        mimeType?.startsWith("video/") == true -> Type.VIDEO
        // isAudioMimeType also rejects playlist types, so "audio/x-mpegurl" cannot reach AUDIO
        // even where the branches above are skipped.
        mimeType?.isAudioMimeType() == true -> Type.AUDIO
        else -> Type.FILE
      }
    return type
  }

  fun queryNameAndSize(resolver: ContentResolver, uri: Uri): Pair<String?, Long?> {
    var displayName: String? = null
    var size: Long? = null
    // If the provider returns no cursor, both name and size come back null.
    val c = resolver.query(uri, null, null, null, null) ?: return Pair(null, null)
    val nameIdx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
    val sizeIdx = c.getColumnIndex(OpenableColumns.SIZE)
    // Each read is wrapped in runCatching, so an empty cursor, a missing column or a failing read
    // leaves that value null rather than throwing.
    c.moveToFirst()
    runCatching { if (!c.isNull(nameIdx)) displayName = c.getString(nameIdx) }
    runCatching { if (!c.isNull(sizeIdx)) size = c.getLong(sizeIdx) }
    c.close()
    return Pair(displayName, size)
  }

  fun getMimeType(context: Context, uri: Uri): String? {
    val mimeType =
      if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
        context.contentResolver.getType(uri)
      } else {
        MimeTypeMap.getFileExtensionFromUrl(uri.toString())
          .let { extension ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
          }
      }
    return mimeType
  }

  private fun String?.isAudioMimeType(): Boolean {
    val isAudio = this != null && startsWith("audio/")
    return isAudio && !isPlaylistMimeType(this)
  }

  fun isPlaylistUrl(mimeType: String?, url: String): Boolean {
    if (isPlaylistMimeType(mimeType)) return true
    val cleanedUrl = url.substringBefore('?').substringBefore('#').lowercase()
    return cleanedUrl.endsWith(".m3u") || cleanedUrl.endsWith(".m3u8")
  }

  fun isPlaylistMimeType(mimeType: String?): Boolean {
    if (mimeType == null) return false
    // Parameters after ';' are dropped, so "application/vnd.apple.mpegurl; charset=utf-8" still
    // matches the set.
    val normalized = mimeType.substringBefore(';').trim().lowercase()
    return normalized in HLS_MIME_TYPES
  }
}
