/*
 * Holds one shared composable lambda that draws the outlined close icon, so callers reuse a single
 * instance.
 */
package com.fenlavel.chat.booper.cnd

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsWebViewActivityKt {

    internal val lambda1: @Composable () -> Unit = {
        Icon(Icons.Outlined.Close, contentDescription = "close icon")
    }
}
