/*
 * Holds two shared composable lambdas, each a ComposableLambdaImpl keyed by the number in its name
 * and wrapping a ConnectUiContent or a ComposableSlotLambda built with 2. Both are created once
 * and reused.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import com.fenlavel.chat.booper.connect.ui.ConnectUiContent

object InboxComposableSingletons3 {
    @JvmField
    val `lambda-1581071640` = ComposableLambdaImpl(1581071640, ConnectUiContent(2), false)

    @JvmField
    val `lambda-718767479` = ComposableLambdaImpl(718767479, ComposableSlotLambda(2), false)
}
