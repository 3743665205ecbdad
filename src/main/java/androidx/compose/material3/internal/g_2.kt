package androidx.compose.material3.internal

import androidx.compose.animation.core.t2_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.ui.Modifier

/**
 * Holds two shared modifiers built once, when the object is first used.
 */
object g_2 {
    @JvmField val a: Float
    @JvmField val b: Float
    @JvmField val c: Modifier
    @JvmField val d: Modifier

    /**
     * a must be set before b, because b copies it. Both are 10f, and changing a changes both.
     */
    init {
        a = 10f
        b = a
        val measureLambda = e_2(0)
        // layout lambda, merged semantics, then b passed as the first float argument
        c = r2_2.h(
            androidx.compose.ui.semantics.t_2.c(
                androidx.compose.ui.layout.c0_2.a(Modifier, measureLambda),
                true,
                t2_2(5)
            ),
            b, 0.0f, 2
        )

        // layout lambda, merged semantics, then b passed as the second float argument
        d = r2_2.h(
            androidx.compose.ui.semantics.t_2.c(
                androidx.compose.ui.layout.c0_2.a(Modifier, androidx.compose.material.u_2(3)),
                true,
                androidx.compose.foundation.layout.t_2(3)
            ),
            0.0f, b, 1
        )
    }
}
