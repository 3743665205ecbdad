/*
 * Holds the fixed query inputs for images on the external volume: the columns ImageFetcher reads,
 * and the collection URI that it both queries and appends row ids to.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider

import android.net.Uri
import android.os.Build
import android.provider.MediaStore

internal object ImageQuery {
    val projection: Array<out String> = buildList {
        add(MediaStore.Images.Media._ID)
        add(MediaStore.Images.Media.DISPLAY_NAME)
        add(MediaStore.Images.Media.MIME_TYPE)
        add(MediaStore.Images.Media.WIDTH)
        add(MediaStore.Images.Media.HEIGHT)
        add(MediaStore.Images.Media.SIZE)
        add(MediaStore.Images.Media.DATE_MODIFIED)
        // On older releases, ImageFetcher finds no ORIENTATION column and reports rotation 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            add(MediaStore.Images.Media.ORIENTATION)
    }.toTypedArray()

    val contentUri: Uri =
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
}
