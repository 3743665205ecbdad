package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.core.g
import androidx.compose.animation.d_2
import androidx.compose.animation.m_2
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

internal object NavHostExitTransition : Lambda<m_2>(1), (d_2<NavBackStackEntry>) -> m_2 {
  override fun invoke(
    exitTransition: d_2<NavBackStackEntry>
  ): m_2 {
    // 160 ms tween, remaining arguments left at their defaults
    val tween = g.d(160, 0, null, 4)
    // Exit takes 160 ms, which is 80 ms shorter than the 240 ms enter transition.
    val exitTransition: m_2 = EnterExitTransitionKt.g(tween, 2)
    return exitTransition
  }
}
