/*
 * Keeps one callback that accepts an InboxContact and discards it.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect12Kt {
    @JvmField
    val `lambda-36`: (InboxContact) -> Unit = {}
}
