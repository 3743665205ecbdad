/*
 * Holds shared composable lambdas: two draw nothing, and one shows a circular progress spinner
 * inside a row.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

internal object CommandLambdas {
    val placeholderLambda: @Composable () -> Unit = {}
    val emptyStateLambda: @Composable () -> Unit = {}
    /**
     * LoadingItem hands this to selectionSurface as its row content.
     */
    val loadingLambda: @Composable RowScope.() -> Unit = { CircularProgressIndicator() }
}
