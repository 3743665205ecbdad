/*
 * Semantics callback that passes the semantics properties receiver and the captured measurer to
 * F_2.a.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.compose.ui.semantics.t_2
import androidx.constraintlayout.compose.F_2
import androidx.constraintlayout.compose.Measurer

internal class `ConstraintSemanticsLambda`(private val `measurer`: Measurer) :
    Function1<t_2, Unit> {
  override fun invoke(properties: t_2) {
    F_2.a(properties, measurer)
  }
}
