/*
 * Wraps a two-argument filter callback as a no-argument action that requests the Videos filter
 * type with a null bridge spec.
 */
package com.fenlavel.compose.search.view

import app.bridge.protocols.BridgeSpec
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

private class VideosFilterAction(private val filter: (InboxMode.Filter.FilterType, BridgeSpec?) -> Unit) :
    () -> Unit {
    override fun invoke() {
        filter(InboxMode.Filter.FilterType.Videos, null)
    }
}
