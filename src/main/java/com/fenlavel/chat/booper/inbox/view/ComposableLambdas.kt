package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.internal.ComposableLambdaImpl

// Composable lambda singletons; only [content] is kept, the other three are created and not stored.
object ComposableLambdas {
    /**
     * Shared instance; the number is its group key.
     */
    @JvmField
    val content: ComposableLambdaImpl =
        ComposableLambdaImpl(554076429, androidx.compose.foundation.lazy.grid.q0_2(6, 0.toByte()), false)

    init {
        // Built and dropped; nothing keeps a reference to these.
        ComposableLambdaImpl(-71015386, InboxComposableBody(0), false)
        ComposableLambdaImpl(-1317387085, androidx.compose.foundation.b2_2(14), false)
        ComposableLambdaImpl(-2107735557, InboxComposableBlock(), false)
    }
}
