/*
 * Wraps a one-argument callback that forwards the t_2 receiver it is given, together with the
 * stored Measurer, to e0_2.a.
 */
package com.fenlavel.chat.booper.onboarding.smsandcontactpermissions.view

import androidx.compose.ui.semantics.t_2
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.e0_2
import kotlin.jvm.internal.Lambda

class ApplySemantics(
    private val measurer: Measurer
) : Lambda<Unit>(1), (t_2) -> Unit {

    override fun invoke(semanticsReceiver: t_2) {
        e0_2.a(semanticsReceiver, measurer)
    }
}
