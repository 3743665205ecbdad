package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Every lambda held here has an empty body, so composing one emits no UI.
 */
internal object InboxPreviewLambdas {
    val previewLambdaOne: ComposableLambda = composableLambdaInstance(1052113180, false) { _: Composer, _: Int ->
    }

    val previewLambdaTwo: ComposableLambda = composableLambdaInstance(-771074083, false) { _: Composer, _: Int -> }

    /**
     * These instances are created but not kept in any field.
     */
    init {
        composableLambdaInstance(-184238747, false) { _: Composer, _: Int -> }
        composableLambdaInstance(-400600354, false) { _: Composer, _: Int -> }
    }
}
