/*
 * Keeps one callback that takes an InboxContact and has no effect.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelect17Kt {
    @JvmField
    val `lambda-52`: (InboxContact) -> Unit = {}
}
