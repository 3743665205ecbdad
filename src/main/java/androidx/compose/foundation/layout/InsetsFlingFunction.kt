/*
 * Holds fixed window-insets fling settings and exposes them as a two-float function. On each call
 * it passes the frame's current value and vertical velocity, along with those settings, to
 * WindowInsetsNestedScrollConnectionFling2.applyFrame.
 */
package androidx.compose.foundation.layout

import android.view.WindowInsetsAnimationController
import kotlin.jvm.internal.Ref

class InsetsFlingFunction(
    val controllerType: Int,
    val type: Int,
    val totals: Ref.FloatRef,
    val controller: WindowInsetsAnimationController,
    val insetsAnimation: Boolean,
) : (Float, Float) -> Any? {

    /**
     * The same totals reference is passed on every call, so any change made to it persists into
     * later frames.
     */
    override fun invoke(currentValue: Float, velocityY: Float): Any? =
        WindowInsetsNestedScrollConnectionFling2.applyFrame(
            controllerType,
            type,
            totals,
            controller,
            insetsAnimation,
            currentValue,
            velocityY,
        )
}
