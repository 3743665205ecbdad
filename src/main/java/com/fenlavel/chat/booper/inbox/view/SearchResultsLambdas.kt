/*
 * Holds two composable lambda instances, built once with fixed keys and tracking off, wrapping the
 * search-results header and placeholder composables.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.internal.composableLambdaInstance

internal object SearchResultsLambdas {
    val headerContent = composableLambdaInstance(
        key = 550647858,
        tracked = false,
        block = HeaderComposable(),
    )

    val placeholderContent = composableLambdaInstance(
        key = 1779357097,
        tracked = false,
        block = PlaceholderContent(3),
    )
}
