/*
 * Keeps one callback that takes a contact and a flag, and ignores them.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect4Kt {
    @JvmField
    val `lambda-16`: (InboxContact, Boolean) -> Unit = { _, _ -> }
}
