/*
 * Constraint block that receives a ConstrainScope. isStart chooses which scope and anchor
 * properties the first call links, and a second call with the value 6 follows in both cases.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.m0_2
import androidx.constraintlayout.compose.p_2

internal class ConstrainAsLambda(
    private val isStart: Boolean,
    private val anchors: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        if (this.isStart) {
            m0_2.b(scope.f, this.anchors.c)
        } else {
            m0_2.b(scope.d, this.anchors.e)
        }
        p_2.a(scope.g, this.anchors.f, 6f)
    }
}
