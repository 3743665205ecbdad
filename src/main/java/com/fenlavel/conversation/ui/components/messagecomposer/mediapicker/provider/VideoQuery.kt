/*
 * Holds the fixed query inputs for videos on the external volume: the columns VideoFetcher reads,
 * and the collection URI that it queries and appends row ids to.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider

import android.net.Uri
import android.os.Build
import android.provider.MediaStore

internal object VideoQuery {
    val projection: Array<out String> = buildList {
        add(MediaStore.Video.Media._ID)
        add(MediaStore.Video.Media.DISPLAY_NAME)
        add(MediaStore.Video.Media.MIME_TYPE)
        add(MediaStore.Video.Media.WIDTH)
        add(MediaStore.Video.Media.HEIGHT)
        add(MediaStore.Video.Media.SIZE)
        add(MediaStore.Video.Media.DATE_MODIFIED)
        // Without this column, VideoFetcher's getColumnIndex gives -1 and it reports rotation 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) add(MediaStore.Video.Media.ORIENTATION)
    }.toTypedArray()

    val contentUri: Uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
}
