/*
 * Holds two composable lambdas that are built once and reused: one wraps a ComposeContentLambda
 * and the other a NavigationContentBuilder, each created with the argument 2.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.core.di.ComposeContentLambda
import com.fenlavel.chat.booper.core.di.NavigationContentBuilder

object ComposableSingletons2 {
    val sendLaterHeaderPreviewLambda: ComposableLambda =
        composableLambdaInstance(1640849332, false, ComposeContentLambda(2))

    val sendLaterHeaderPreviewLambdaAlt: ComposableLambda =
        composableLambdaInstance(-1765071810, false, NavigationContentBuilder(2))
}
