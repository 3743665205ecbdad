/*
 * Keeps one callback taking a contact, a nullable ContactNetwork and a flag, ignoring all three.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect10Kt {
    @JvmField
    val `lambda-20`: (InboxContact, InboxContact.ContactNetwork?, Boolean) -> Unit = { _, _, _ -> }
}
