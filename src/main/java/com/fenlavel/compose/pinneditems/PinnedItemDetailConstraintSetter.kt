/*
 * Builds a new d0_2 from scope.a.M_2() on each call, and the two shared states decide where it
 * goes: the first call fills them, and every later call passes the value to channel.k.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.d0_2
import kotlinx.coroutines.channels.d_2
import kotlinx.coroutines.channels.k

// Seeds both states with a snapshot of the scope's constraints on first run; afterwards sends each snapshot to the channel.
class PinnedItemDetailConstraintSetter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<d0_2?>,
    private val end: MutableState<d0_2?>,
    private val channel: d_2<d0_2>
) : () -> Unit {
        override fun invoke() {
            val ref = d0_2(scope.a.M_2())
            // Both states must be non-null, so if either one was cleared elsewhere, the else
            // branch overwrites both.
            if (start.value != null && end.value != null) {
                channel.k(
                    ref
                )
            } else {
                start.value = ref
                // Copies start's value, so both states hold the same instance.
                end.value = start.value
            }
        }
}
