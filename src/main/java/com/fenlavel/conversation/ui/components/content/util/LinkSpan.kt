/*
 * A movement method that stores an optional UrlClickCallback, which implements LinkClickCallback,
 * as its clickListener; the clickListener is null by default.
 */
package com.fenlavel.conversation.ui.components.content.util

import android.text.style.ClickableSpan
import android.widget.TextView
import app.ui.links.HighlightLinkMovementMethod

/**
 * Link movement method carrying an optional [LinkClickCallback].
 */
class LinkSpan(clickListener: UrlClickCallback? = null) : HighlightLinkMovementMethod() {

    val clickListener: LinkClickCallback? = clickListener

    fun interface LinkClickCallback {
        fun onLinkClick(widget: TextView?, span: ClickableSpan?, url: String, actualText: String): Boolean
    }
}
