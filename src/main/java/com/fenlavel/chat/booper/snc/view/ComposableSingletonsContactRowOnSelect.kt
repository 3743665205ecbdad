/*
 * Keeps one callback that takes an InboxContact and ignores it.
 */
package com.fenlavel.chat.booper.snc.view

import com.fenlavel.inbox.model.InboxContact

internal object ComposableSingletonsContactRowOnSelectKt {
    @JvmField
    val `lambda-10`: (InboxContact) -> Unit = {}
}
