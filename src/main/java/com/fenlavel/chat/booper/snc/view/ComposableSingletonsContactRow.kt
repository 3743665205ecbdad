package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Stored once in this object, so every caller passes the same empty lambda instance.
 */
internal object ComposableSingletonsContactRowKt {
    // Empty content for the row below the avatar
    @JvmField
    val `lambda-1`: @Composable BoxScope.() -> Unit = {}
}
