/*
 * Forwards a link click to ContentCallback only when java.net.URL can parse the url, and returns
 * false otherwise; the callback's result is cast to Boolean.
 */
package com.fenlavel.conversation.ui.components.content.util

import android.text.style.ClickableSpan
import android.widget.TextView
import com.fenlavel.conversation.ui.components.content.ContentCallback
import java.net.URL

class UrlClickCallback(val onUrlClick: ContentCallback) : LinkSpan.LinkClickCallback {
    override fun onLinkClick(widget: TextView?, span: ClickableSpan?, url: String, actualText: String): Boolean {
        runCatching { URL(url) }.onFailure { return false }
        return onUrlClick.invoke(url, actualText) as Boolean
    }
}
