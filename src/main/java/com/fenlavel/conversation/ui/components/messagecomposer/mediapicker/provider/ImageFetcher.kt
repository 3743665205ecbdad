/*
 * Reads one page of images from the external image collection in MediaStore, newest modification
 * first, and turns each cursor row into a LocalMedia. The query uses the URI and columns from
 * ImageQuery. fetchMedia then clamps the requested window to the cursor size and walks rows start
 * until end. It builds each row's content URI by appending the row id to the collection URI. A
 * failed query, an out-of-range start or a cancellation gives an empty list, while an error on one
 * row drops only that row.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.MediaType2
import com.fenlavel.extensions.getLongOrNull
import com.fenlavel.extensions.getStringOrNull
import logging.Logger
import java.util.concurrent.CancellationException

internal class ImageFetcher(logTag: String) : MediaFetcher(logTag) {

    override fun fetchMedia(start: Int, count: Int, context: Context): List<LocalMedia> =
        (try {
            context.contentResolver.query(
                ImageQuery.contentUri,
                ImageQuery.projection,
                null,
                null,
                "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
            )
        } catch (e: Exception) {
            Logger.tag("LocalMedia/ImageFetcher").error(e, "Failed to query cursor")
            // A query that throws is treated like one that returns null, so the trailing elvis
            // hands the caller an empty list.
            null
        })
            ?.use { cursor ->
                buildList {
                    try {
                        val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)

                        // directly return an empty list if `start` is out of bounds
                        if (start > cursor.count) {
                            // This returns from fetchMedia itself, since buildList and use are
                            // both inline, and use still closes the cursor on the way out.
                            return emptyList()
                        }

                        // A count of 0 means every row from start onward. With 10 rows: start 4
                        // and count 3 gives rows 4 to 6, start 8 and count 5 gives rows 8 and 9,
                        // and start 4 and count 0 gives rows 4 to 9.
                        val safeCount = if (count == 0) cursor.count - start else count
                        val end =
                            if (cursor.count - start < count) {
                                cursor.count
                            } else start + safeCount

                        // This places the cursor on the first requested row; each loop pass reads
                        // the current row and then advances by one.
                        if (start == 0) cursor.moveToFirst() else cursor.moveToPosition(start)

                        // This locks on the passed Context, so fetches that share one context run
                        // their row loops one at a time.
                        synchronized(context) {
                            for (i in start until end) {
                                try {
                                    val imageUri: Uri = try {
                                        Uri.withAppendedPath(
                                            ImageQuery.contentUri,
                                            "" + cursor.getInt(idColumn)
                                        )
                                    } catch (e: Exception) {
                                        Logger.tag(logTag).debug("Exception ${e.message}")
                                        // The row is still added, with an empty URI.
                                        Uri.EMPTY
                                    }

                                    val rotationColumn = cursor.getColumnIndex(
                                        MediaStore.Images.Media.ORIENTATION
                                    )
                                    // ORIENTATION is in the projection only on Android Q and
                                    // later; where it is absent, getColumnIndex gives -1 and
                                    // rotation falls back to 0.
                                    val rotation =
                                        if (rotationColumn != -1) cursor.getInt(rotationColumn)
                                        else 0
                                    add(
                                        LocalMedia(
                                            name = cursor.getStringOrNull(
                                                MediaStore.Images.Media.DISPLAY_NAME
                                            ),
                                            contentUrl = imageUri,
                                            mediaType = MediaType2.Image2,
                                            mimeType = cursor.getStringOrNull(
                                                MediaStore.Images.Media.MIME_TYPE
                                            ),
                                            width = cursor.getLongOrNull(
                                                MediaStore.Images.Media.WIDTH
                                            ),
                                            height = cursor.getLongOrNull(
                                                MediaStore.Images.Media.HEIGHT
                                            ),
                                            size = cursor.getLongOrNull(
                                                MediaStore.Images.Media.SIZE
                                            ),
                                            dateModified = cursor.getLongOrNull(
                                                MediaStore.Images.Media.DATE_MODIFIED
                                            ) ?: 0,
                                            orientation = rotation
                                        )
                                    )
                                } catch (e: Exception) {
                                    // A failing row is logged and skipped; the moveToNext below
                                    // sits outside this try, so the loop still advances.
                                    e.printStackTrace()
                                    Logger.tag(logTag).warn("Exception ${e.message}")
                                }
                                cursor.moveToNext()
                            }
                        }
                    } catch (e: CancellationException) {
                        Logger.tag(logTag).warn("CancellationException ${e.message}")
                        // Cancellation discards any rows already collected.
                        return emptyList()
                    } catch (e: Exception) {
                        // Other errors keep the rows added so far, because buildList returns
                        // whatever was added before the throw.
                        Logger.tag(logTag).warn("Exception ${e.message}")
                        e.printStackTrace()
                    }
                }
            } ?: emptyList()
}
