/*
 * Holds shared composable lambdas whose bodies draw nothing. Each is built once with a fixed key,
 * so every caller reuses the same instance. One takes a ColumnScope receiver, one has no receiver,
 * and a third is built when the object initializes.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object InboxComposables3 {
    @JvmField
    val EmptyStateContent: ComposableLambda = composableLambdaInstance(
        -1615881462,
        false,
    ) { _: ColumnScope, _: Composer, _: Int -> }

    @JvmField
    val SectionHeaderContent: ComposableLambda = composableLambdaInstance(
        -1379711639,
        false,
    ) { _: Composer, _: Int -> }

    init {
        composableLambdaInstance(
            494626191,
            false,
        ) { _: Composer, _: Int -> }
    }
}
