/*
 * Holds one composable lambda, built when the object is first used and then shared by every
 * caller.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material.z3_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object PlaceholderContent {
    @JvmField
    val placeholderContent: ComposableLambda = composableLambdaInstance(694810301, false, z3_2(7))
}
