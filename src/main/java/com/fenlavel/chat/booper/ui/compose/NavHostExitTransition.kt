/*
 * Supplies the navigation exit transition: g.d is called with 160, shorter than the 240 used for
 * entering, and its result goes to EnterExitTransitionKt.g.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.core.g
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object NavHostExitTransition : Lambda<ExitTransition>(1), (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
  override fun invoke(
    exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>
  ): ExitTransition {
    // 160 ms tween, remaining arguments left at their defaults
    val tween = g.d(160, 0, null, 4)
    // The scope argument is unused, so the exit transition is the same for any entry and is
    // rebuilt on each call.
    val exitTransition: ExitTransition = EnterExitTransitionKt.g(tween, 2)
    return exitTransition
  }
}
