package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.core.a0_2
import androidx.compose.animation.core.t0_2

class RotationKeyframesSpec(
    val delay: Int,
    val duration: Int,
    val offset: Int,
) : (t0_2.b_2) -> Unit {
    override fun invoke(keyframes: t0_2.b_2) {
        // Total time is delay + duration + offset, e.g. 100 + 300 + 50 = 450; the value reaches
        // -180 at delay and holds there until delay + duration.
        keyframes.a = duration + delay + offset
        keyframes.a(0, 0f).c = a0_2.b
        keyframes.a(delay, -180f)
        keyframes.a(duration + delay, -180f).c = a0_2.d
    }
}
