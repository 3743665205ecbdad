/*
 * Holds two composable lambdas, built with composableLambdaInstance from a fixed key and an
 * untracked flag, whose bodies emit nothing.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

val bottomSheetLambda = composableLambdaInstance(909522460, false) { _: Composer, _: Int -> }

private val bottomSheetLambda2 = composableLambdaInstance(-2072111660, false) { _: Composer, _: Int -> }
