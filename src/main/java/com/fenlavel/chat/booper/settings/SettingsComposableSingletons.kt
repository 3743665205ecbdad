/*
 * Holds two composable lambdas, built once when the object is first used. Each wraps a content
 * block under a fixed key with false as third argument: contentLambda wraps
 * IndexedComposableContent(3) and placeholderLambda wraps d_2(5).
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.inbox.view.popover.IndexedComposableContent

object SettingsComposableSingletons {
    val contentLambda: ComposableLambdaImpl
    val placeholderLambda: ComposableLambdaImpl

    init {
        val content = IndexedComposableContent(3)
        contentLambda = ComposableLambdaImpl(1133705923, content, false)
        val placeholder = androidx.compose.foundation.text.d_2(5)
        placeholderLambda = ComposableLambdaImpl(-2134181972, placeholder, false)
    }
}
