/*
 * Records the constraint value built from the scope. A run in which either stored end is null sets
 * start and end to the same new a0_2 value. A run in which both are set passes the new value to
 * channel.p instead and leaves them untouched.
 */
package com.fenlavel.chat.booper.onboarding.applesignin.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.a0_2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.p

class ConstraintRefAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<a0_2?>,
    private val end: MutableState<a0_2?>,
    private val channel: Channel<a0_2>,
) : () -> Unit {
    override fun invoke() {
        val r = a0_2(scope.a.T())
        if (start.value != null && end.value != null) {
            channel.p(r)
        } else {
            // First layout: both ends start from the same constraint set
            start.value = r
            end.value = start.value
        }
    }
}
