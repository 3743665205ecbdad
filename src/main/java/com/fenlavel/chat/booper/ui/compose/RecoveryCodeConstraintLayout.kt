/*
 * Supplies three callbacks that share one Measurer: a measure policy, a remeasure trigger and a
 * semantics hook. The measure policy reads a content tracker and has the Measurer size the
 * children against the incoming constraints and the inline constraint set. It then reads a boolean
 * holder and lays out at the packed size. The trigger flips that same boolean and sets the set's g
 * flag, so the callbacks are linked only through the holders and objects passed in.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.compose.runtime.v0_2
import androidx.compose.ui.layout.a0_2
import androidx.compose.ui.layout.b0_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.layout.z_2
import androidx.compose.ui.semantics.t_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.e0_2

internal class RecoveryCodeMeasurePolicy(
    private val contentTracker: v0_2<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val remeasureRequesterState: v0_2<Boolean>
) : z_2 {
    override fun a(scope: b0_2, measurables: List<y_2>, constraints: Long): a0_2 {
        // The value is read and discarded; the read is kept for its effect, so it must stay before
        // the measuring call.
        contentTracker.value
        // Measurer.i returns one Long carrying both dimensions, which the lines below split apart.
        val size = measurer.i(constraints, scope.layoutDirection, constraintSet, measurables)
        remeasureRequesterState.value
        // The measured size packs the width in the high 32 bits and the height in the low 32 bits
        return b0_2.x1(
            scope,
            (size shr 32).toInt(),
            (size and 0xffffffffL).toInt(),
            `OnboardingNavigationKt$RecoveryCodeGenerationLoadingScreen$1$invoke$lambda$4$$inlined$ConstraintLayout$2$1`(
                measurer,
                measurables
            )
        )
    }
}

internal class RemeasureRequester(
    private val remeasureRequesterState: v0_2<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Negating rather than assigning true means every call writes a value different from the
        // previous one, for example false to true, then back to false.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.g = true
    }
}

internal class RecoveryCodeSemantics(
    private val measurer: Measurer
) : Function1<t_2, Unit> {
    override fun invoke(semantics: t_2) {
        // Hands the semantics receiver and the shared Measurer to e0_2.a; nothing else is done
        // here.
        e0_2.a(semantics, measurer)
    }
}
