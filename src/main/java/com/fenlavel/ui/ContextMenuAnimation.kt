package com.fenlavel.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/** How a context menu scales in and out: a spring with a slight bounce. */
fun <T> contextMenuAnimationSpec(): FiniteAnimationSpec<T> =
    spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessMediumLow)
