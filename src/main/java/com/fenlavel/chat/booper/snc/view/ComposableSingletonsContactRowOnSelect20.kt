/*
 * Keeps one callback taking a contact, an optional ContactNetwork and a Boolean, all ignored.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect20Kt {
    @JvmField
    val `lambda-60`: (InboxContact, InboxContact.ContactNetwork?, Boolean) -> Unit = { _, _, _ -> }
}
