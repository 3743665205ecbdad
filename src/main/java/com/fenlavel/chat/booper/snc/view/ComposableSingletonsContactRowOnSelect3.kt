/*
 * Keeps one callback accepting a contact and a ContactNetwork, with no effect.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect3Kt {
    @JvmField
    val `lambda-14`: (InboxContact, InboxContact.ContactNetwork) -> Unit = { _, _ -> }
}
