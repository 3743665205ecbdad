/*
 * Renders InboxSearchHeader in search mode with the query "Hello" and isActive true. Every other
 * argument is an empty lambda, so the header shows a fixed active search that reacts to no input.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

internal val InboxSearchHeaderLambda5: @Composable () -> Unit = {
    InboxSearchHeader(
        { },
        InboxMode.Search(query = "Hello", isActive = true),
        { },
        { },
        { },
        { },
    )
}
