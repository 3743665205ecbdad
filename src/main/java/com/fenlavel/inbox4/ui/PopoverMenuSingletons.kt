package com.fenlavel.inbox4.ui

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.inbox.view.popover.PopoverMenuLambda

/**
 * A cache of singleton objects that are used as parameters to composable functions.
 */
public object PopoverMenuSingletons {
  /**
   * Shared composable lambda built once around a `PopoverMenuLambda`.
   */
  @JvmField
  public val popoverMenuContent: ComposableLambda =
    composableLambdaInstance(-761035587, false, PopoverMenuLambda(6))
}
