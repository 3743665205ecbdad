package com.fenlavel.chat.booper.connect

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shared close-button icon; the content description is what accessibility services read out.
 */
internal val closeIconContent: @Composable () -> Unit = {
    Icon(Icons.Outlined.Close, contentDescription = "close icon")
}
