package com.fenlavel.conversation.ui.components.messagecomposer

import android.net.Uri
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener

/**
 * Hands media that reaches the composer (committed by the keyboard or pasted) to the callback, one
 * uri per clip item; text and other content are left to the platform's default handling.
 */
class MediaReceiveContentListener(private val onMediaReceived: (Uri) -> Unit) : OnReceiveContentListener {
    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {
        val split = payload.partition { item -> item.uri != null }
        val media = split.first ?: return split.second
        val clip = media.clip
        for (i in 0 until clip.itemCount) {
            clip.getItemAt(i).uri?.let(onMediaReceived)
        }
        return split.second
    }
}
