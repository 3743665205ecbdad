/*
 * Holds four composable lambdas as values of one object, so each is built once when the object is
 * first used and then shared by every caller.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material.x_2
import androidx.compose.material3.mk_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object InboxComposables5 {
    val emptyStateLambda: ComposableLambda = composableLambdaInstance(
        1588883894,
        false,
        r2_2(6, 0.toByte())
    )
    val headerLambda: ComposableLambda = composableLambdaInstance(1425809211, false, x_2(10))
    val footerLambda: ComposableLambda = composableLambdaInstance(-1937493573, false, mk_2(9, 0.toByte()))
    /**
     * Uses kind 0 of InboxPlaceholderLambda, the branch that draws its string argument as text.
     */
    val placeholderLambda: ComposableLambda =
        composableLambdaInstance(-449324221, false, InboxPlaceholderLambda(0))
}
