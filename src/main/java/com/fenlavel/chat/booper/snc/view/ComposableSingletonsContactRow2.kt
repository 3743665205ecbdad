/*
 * Keeps one shared composable lambda whose empty body emits no UI.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsContactRow2Kt {
    @JvmField
    val `lambda-9`: @Composable () -> Unit = {}
}
