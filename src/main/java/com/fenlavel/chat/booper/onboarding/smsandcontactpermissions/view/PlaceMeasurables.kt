/*
 * Placement callback handed to b0_2.x1: when invoked, it passes the placement scope and the stored
 * measurables list to measurer.h.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view

import androidx.compose.ui.layout.t0_2
import androidx.compose.ui.layout.y_2
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda

class PlaceMeasurables(
    private val measurer: Measurer,
    private val measurables: List<y_2>
) : Lambda<Unit>(1), (t0_2.a_2) -> Unit {

    override fun invoke(placementScope: t0_2.a_2) {
        measurer.h(placementScope, measurables)
    }
}
