/*
 * Base for the image and video fetchers, each of which returns LocalMedia for one window of rows;
 * logTag names their log lines.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.provider

import android.content.Context
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia

internal abstract class MediaFetcher(val logTag: String) {
    var position: Int = 0

    abstract fun fetchMedia(start: Int, count: Int, context: Context): List<LocalMedia>
}
