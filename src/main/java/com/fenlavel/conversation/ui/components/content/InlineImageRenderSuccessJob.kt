/*
 * Stores the decoded pixel size of a successfully rendered inline image under its uri, then writes
 * an info log about the success.
 */
package com.fenlavel.conversation.ui.components.content

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.IntSize
import coil3.compose.AsyncImagePainter
import com.fenlavel.android.messageformat.InlineImageInfo
import logging.Logger

suspend fun inlineImageRenderSuccessJob(actualImageSizes: SnapshotStateMap<String, IntSize>, info: InlineImageInfo, painterState: AsyncImagePainter.State, debugId: String?) {
    // Precondition: painterState must be Success, or this cast throws a ClassCastException.
    val image = (painterState as AsyncImagePainter.State.Success).result.image
    // Example: a 640x480 image stores IntSize(640, 480); a later success for the same uri
    // overwrites that entry.
    actualImageSizes[info.uri] = IntSize(image.width, image.height)
    Logger.withTag("InlineImage")
    Logger.i(("Render success for inline image " + info.uri) + " in " + debugId)
}
