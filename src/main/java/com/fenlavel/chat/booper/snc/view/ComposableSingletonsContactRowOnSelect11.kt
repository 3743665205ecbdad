/*
 * Keeps one shared InboxContact callback whose body does nothing.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect11Kt {
    @JvmField
    val `lambda-30`: (InboxContact) -> Unit = {}
}
