/*
 * Holds six composable lambdas with fixed keys and untracked bodies that emit nothing. One of them
 * takes an AnimatedVisibilityScope receiver, which lets it fill AnimatedVisibility content slots.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

val previewLambda1 = composableLambdaInstance(421816955, false) { _: Composer, _: Int -> }

val previewLambda2 = composableLambdaInstance(-118612551, false) { _: Composer, _: Int -> }

val previewLambda3 = composableLambdaInstance(1302124526, false) { _: Composer, _: Int -> }

val previewLambda4 = composableLambdaInstance(-250927701, false) { _: Composer, _: Int -> }

/**
 * Unlike the others, this lambda takes an AnimatedVisibilityScope receiver as well as the Composer
 * and the changed flags.
 */
val previewLambda5 = composableLambdaInstance(-1976685501, false) { _: androidx.compose.animation.AnimatedVisibilityScope, _: Composer, _: Int -> }

val previewLambda6 = composableLambdaInstance(1020796318, false) { _: Composer, _: Int -> }
