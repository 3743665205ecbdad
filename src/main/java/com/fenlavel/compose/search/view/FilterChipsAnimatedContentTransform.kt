/*
 * Picks the content transition for the filter-chip space path. It sets a direction from the sizes
 * of two states that the transition scope exposes. It then builds a slide-in and a slide-out
 * transition whose offset lambdas share that direction, so both move the same way.
 */
package com.fenlavel.compose.search.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.lowered.EnterExitTransitionKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.i_2
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpace
import pa.b_2

private object FilterChipsAnimatedContentTransform : (AnimatedContentTransitionScope<b_2<MatrixSpace>>) -> i_2 {
    /**
     * Equal sizes fall into the else branch and get -1, the same direction as a shrinking path.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<b_2<MatrixSpace>>): i_2 {
        // Slide one way when the space path grows, the other way otherwise
        val direction = if (scope.d().size > scope.b().size) 1 else -1
        // The two offset lambdas negate each other for the same direction. With direction 1 and an
        // offset of 300, the in lambda gives 300 and the out lambda gives -300. With direction -1,
        // both results flip sign.
        return AnimatedContentKt.c(
            EnterExitTransitionKt.q(FilterChipsSlideInOffset(direction)),
            EnterExitTransitionKt.t(FilterChipsSlideOutOffset(direction)),
        )
    }
}
