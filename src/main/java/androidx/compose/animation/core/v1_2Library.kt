package androidx.compose.animation.core

import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle

// Library branches of the R8-merged holder v1_2, kept out of the build (excluded.txt): cases
// 0 and 2 are copies of library lambdas (animation-core Transition's animation effect,
// material3's accessibility listener) that the served artifacts hold; v1_2.kt keeps the app's
// cases.
public class v1_2Library(
    @JvmField public val d: Any?,
    @JvmField public val c: Int,
    @JvmField public val f: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (c) {
            0 -> {
                val receiver = d as Transition<Any?>
                val transition = f as Transition<Any?>.a_2<*, *>
                val `$this$DisposableEffect` = p1 as DisposableEffectScope
                // The value returned here becomes the result of invoke, so the DisposableEffect
                // receives it.
                `TransitionKt$a`(receiver, transition)
            }
            2 -> {
                val receiver = d as androidx.compose.material3.internal.m1_2
                val accessibilityManager = f as AccessibilityManager
                val it = p1 as Lifecycle.Event
                // Only ON_RESUME triggers work. Every other lifecycle event is ignored.
                when (it) {
                    Lifecycle.Event.ON_RESUME -> {
                        receiver.f(accessibilityManager)
                    }
                    else -> {
                    }
                }
                Unit
            }
            else -> null
        }
    }
}
