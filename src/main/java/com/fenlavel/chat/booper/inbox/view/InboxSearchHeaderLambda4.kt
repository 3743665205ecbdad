/*
 * Renders InboxSearchHeader in the Default inbox mode with empty lambdas for all five lambda
 * arguments, giving a view of that state that reacts to nothing.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode

internal val InboxSearchHeaderLambda4: @Composable () -> Unit = {
    InboxSearchHeader(
        { },
        InboxMode.Modes.Default,
        { },
        { },
        { },
        { },
    )
}
