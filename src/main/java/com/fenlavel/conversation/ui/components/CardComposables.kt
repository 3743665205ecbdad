/*
 * Holds one composable lambda whose body emits nothing, created with a fixed key and untracked.
 */
package com.fenlavel.conversation.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

val cardLambda = composableLambdaInstance(1706216908, false) { _: Composer, _: Int -> }
