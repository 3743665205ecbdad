/*
 * Holds four composable lambdas, each created with its own fixed key and untracked, whose bodies
 * emit nothing.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

private val emptyStateLambda4 = composableLambdaInstance(2005896994, false) { _: Composer, _: Int -> }

val emptyStateLambda1 = composableLambdaInstance(1585324828, false) { _: Composer, _: Int -> }

val emptyStateLambda2 = composableLambdaInstance(572439800, false) { _: Composer, _: Int -> }

val emptyStateLambda3 = composableLambdaInstance(1588061747, false) { _: Composer, _: Int -> }
