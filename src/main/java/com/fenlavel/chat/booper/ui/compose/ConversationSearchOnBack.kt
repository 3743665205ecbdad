/*
 * Function-reference object whose invoke calls navigateBack on the stored receiver and returns
 * Unit.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to navigateBack on the given controller
internal class ConversationSearchOnBack(
  receiver: Any?
) : FunctionReferenceImpl(
  0,
  receiver,
  Class.forName("com.fenlavel.chat.booper.ui.compose.NavControllerRoutesKt"),
  "navigateBack",
  "navigateBack(Landroidx/navigation/NavController;)V",
  1
), Function0<Any?> {
  /**
   * The receiver must be a NavController. ConversationSearchDestination passes a
   * NavHostController, which passes this cast.
   */
  override fun invoke(): Any? {
    (receiver as NavController).navigateBack()
    return Unit
  }
}
