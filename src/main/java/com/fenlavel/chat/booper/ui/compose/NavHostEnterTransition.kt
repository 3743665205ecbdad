package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.core.g
import androidx.compose.animation.d_2
import androidx.compose.animation.k_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object NavHostEnterTransition : Lambda<k_2>(1), (d_2<NavBackStackEntry>) -> k_2 {
  override fun invoke(
    enterTransition: d_2<NavBackStackEntry>
  ): k_2 {
    // 240 ms tween, remaining arguments left at their defaults
    val tween = g.d(240, 0, null, 4)
    // The incoming screen animates over the 240 ms tween; the second argument is passed as 0.0f.
    val enterTransition: k_2 = EnterExitTransitionKt.f(tween, 0.0f, 2)
    return enterTransition
  }
}
