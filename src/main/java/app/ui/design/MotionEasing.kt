package app.ui.design

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/**
 * Easing curves of the app's motion: linear, and Material's emphasized decelerate curve.
 */
object MotionEasing {
    val Linear: Easing = LinearEasing
    val EmphasizedDecelerate: Easing = CubicBezierEasing(0.05f, 0.7f, 0.1f, 1.0f)
}
