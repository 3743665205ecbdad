/*
 * Keeps one shared InboxContact callback with an empty body.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect16Kt {
    @JvmField
    val `lambda-46`: (InboxContact) -> Unit = {}
}
