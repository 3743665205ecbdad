/*
 * Builds a constraint set from scope.a on each call: until start and end both hold one, it is
 * written to both, and after that each new set goes to the channel.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.B_2
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.d_2
import kotlinx.coroutines.channels.t

class ConversationMessageBoxLambda(
  private val scope: ConstraintLayoutScope,
  private val start: MutableState<B_2?>,
  private val end:
    MutableState<B_2?>,
  private val channel:
    d_2<
      B_2>,
) :
  Lambda<Unit>(
    0,
  ),
  Function0<Unit> {
  override fun invoke() {
    val constraintSet = B_2(scope.a.O_3())
    // Once both states hold a set, later sets go through the channel
    if (start.value != null && end.value != null) {
      channel.t(constraintSet)
    } else {
      start.value = constraintSet
      // end is copied from start after the write, so both states hold the same set.
      end.value = start.value
    }
  }
}
