/*
 * Holds nine ComposableLambda instances, each created once when the object is first used and
 * exposed as a static field through @JvmField, so callers share one instance instead of building a
 * new lambda on every composition. Each one passes a fixed key and false to
 * composableLambdaInstance, and wraps a block object built with fixed arguments.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.text.selection.o1_2
import androidx.compose.material.u_2
import androidx.compose.material3.b3_2
import androidx.compose.material3.g0_2
import androidx.compose.material3.internal.e_2
import androidx.compose.material3.q2_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsContentLambda

/**
 * A cache of singleton objects that are used as parameters to composable functions.
 */
public object InboxComposableSingletons {
  @JvmField
  public val lambda615986427: ComposableLambda =
    composableLambdaInstance(615986427, false, b3_2(24, 0.toByte()))

  @JvmField
  public val lambda1246347650: ComposableLambda =
    composableLambdaInstance(1246347650, false, e_2(9))

  @JvmField
  public val lambdaNeg920691718: ComposableLambda =
    composableLambdaInstance(-920691718, false, ChatAccountsContentLambda(5))

  @JvmField
  public val lambda1762826275: ComposableLambda =
    composableLambdaInstance(1762826275, false, u_2(11))

  @JvmField
  public val lambdaNeg1265587097: ComposableLambda =
    composableLambdaInstance(-1265587097, false, o1_2(24))

  @JvmField
  public val lambda1203024146: ComposableLambda =
    composableLambdaInstance(1203024146, false, q2_2(8))

  /**
   * Unlike the other fields, its key is not the number in its name. The wrapped
   * ItemPlaceholderLambda ignores the index, so this one instance can serve as the content of any
   * number of identical lazy-list items.
   */
  @JvmField
  public val placeholderItem: ComposableLambda =
    composableLambdaInstance(55029946, false, ItemPlaceholderLambda())

  @JvmField
  public val lambdaNeg833207494: ComposableLambda =
    composableLambdaInstance(-833207494, false, r2_2(20, 0.toByte()))

  @JvmField
  public val lambda1540116111: ComposableLambda =
    composableLambdaInstance(1540116111, false, g0_2(10))
}
