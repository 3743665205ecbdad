/*
 * Splits received content so that items carrying a URI go to uriHandler one by one, while anything
 * else goes back to the platform for its default handling.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

import android.net.Uri
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener

class ClipDropListener (val uriHandler: (Uri) -> Unit): OnReceiveContentListener {

    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {
        // Items with a URI go to uriHandler; the rest is returned for default handling
        val split = payload.partition { item -> item.uri != null }
        // partition gives null for a side with no items, so either part may be missing.
        val uriContent = split.first
        val remaining = split.second
        // The non-null assertion below holds because this part holds only items whose uri was
        // non-null.
        if (uriContent != null) {
            val clip = uriContent.clip
            for (i in 0 until clip.itemCount) {
                uriHandler(clip.getItemAt(i).uri!!)
            }
        }
        // A null return here means every item had a URI and nothing is left for default handling.
        return remaining
    }

}
