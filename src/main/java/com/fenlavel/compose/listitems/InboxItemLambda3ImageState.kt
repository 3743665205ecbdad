package com.fenlavel.compose.listitems

import android.content.Context
import com.fenlavel.compose.InboxImageStateHolder
import com.fenlavel.model.InboxPreviewFactory

/**
 * Maps a nullable string to an image state by calling InboxPreviewFactory.imageState with the
 * captured context.
 */
internal class InboxItemLambda3ImageState(private val context: Context) : Function1<String?, InboxImageStateHolder?> {
    override fun invoke(str: String?) =
        InboxPreviewFactory.imageState(context, str)
}
