/*
 * Keeps one callback taking a contact and a Boolean, and ignores both.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect14Kt {
    @JvmField
    val `lambda-42`: (InboxContact, Boolean) -> Unit = { _, _ -> }
}
