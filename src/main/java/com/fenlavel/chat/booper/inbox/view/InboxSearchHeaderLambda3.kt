/*
 * Draws an icon from the value Q.h_2.a() returns, with no content description.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val InboxSearchHeaderLambda3: @Composable () -> Unit = {
    Icon(
        Q.h_2.a(),
        contentDescription = null
    )
}
