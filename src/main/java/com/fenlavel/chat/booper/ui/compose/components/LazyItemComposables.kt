/*
 * Provides one shared lazy item lambda that installs basePaddings as LocalBasePaddings around
 * empty content.
 */
package com.fenlavel.chat.booper.ui.compose.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Shared composable lambda instance for lazy list items.
 */
internal object LazyItemComposables {

    @Suppress("LambdaUsedAsComposable")
    val itemLambda: @Composable LazyItemScope.() -> Unit =
        {
            CompositionLocalProvider(LocalBasePaddings provides basePaddings) {}
        }
}
