/*
 * Supplies the navigation enter transition: g.d is called with 240, and its result goes with 0.0f
 * to EnterExitTransitionKt.f.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.core.g
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object NavHostEnterTransition : Lambda<EnterTransition>(1), (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
  override fun invoke(
    enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>
  ): EnterTransition {
    // 240 ms tween, remaining arguments left at their defaults
    val tween = g.d(240, 0, null, 4)
    // The scope argument is never read, so the result does not depend on which entries are
    // involved. A new object is built on each call.
    val enterTransition: EnterTransition = EnterExitTransitionKt.f(tween, 0.0f, 2)
    return enterTransition
  }
}
