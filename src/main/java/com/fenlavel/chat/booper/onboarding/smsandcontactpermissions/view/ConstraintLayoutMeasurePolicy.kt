/*
 * Sizes a constraint layout. measurer.i works out one packed size from the incoming constraints,
 * the layout direction, the constraint set and the children. The two halves of that size become
 * the layout's width and height, and PlaceMeasurables is passed as its placement step.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view

import androidx.compose.runtime.v0_2
import androidx.compose.ui.layout.a0_2
import androidx.compose.ui.layout.b0_2
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.layout.z_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    val remeasureState: v0_2<*>,
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val contentState: v0_2<*>
) : z_2 {

    override fun a(measureScope: b0_2, measurables: List<y_2>, constraints: Long): a0_2 {
        remeasureState.value
        // For example, a result of (320L shl 32) or 200L gives width 320 and height 200.
        val size = measurer.i(constraints, measureScope.layoutDirection, constraintSet, measurables)
        contentState.value
        // The measured size packs width in the high 32 bits and height in the low 32 bits
        return b0_2.x1(measureScope, (size shr 32).toInt(), (size and 0xffffffffL).toInt(),
                PlaceMeasurables(measurer, measurables))
    }
}
