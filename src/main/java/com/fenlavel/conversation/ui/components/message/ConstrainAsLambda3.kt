/*
 * When alignEnd is true, passes scope.f and reference.e to m0_2.b, otherwise scope.d and
 * reference.c; either way it then passes scope.e, reference.f and 4 to p_2.a.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.m0_2
import androidx.constraintlayout.compose.p_2

class ConstrainAsLambda3(val alignEnd: Boolean, val reference: f_2) : (e_2) -> Unit {
  override fun invoke(scope: e_2) {
    if (alignEnd) {
      m0_2.b(scope.f, reference.e)
    } else {
      m0_2.b(scope.d, reference.c)
    }
    val spacing = messageSpacing
    p_2.a(scope.e, reference.f, 4)
  }
}
