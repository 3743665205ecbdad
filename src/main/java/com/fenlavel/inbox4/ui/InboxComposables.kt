package com.fenlavel.inbox4.ui

import androidx.compose.material.q0_2
import androidx.compose.material3.b3_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsComposableLambda
import com.fenlavel.chat.booper.connect.ui.sheet.ButtonContentLambda

internal object InboxComposables {
  @JvmField
  val filterContent: ComposableLambdaImpl =
    ComposableLambdaImpl(733315386, q0_2(20), false)

  @JvmField
  val chatAccountsContent: ComposableLambdaImpl =
    ComposableLambdaImpl(393563278, ChatAccountsComposableLambda(10), false)

  @JvmField
  val connectSheetContent: ComposableLambdaImpl =
    ComposableLambdaImpl(186803637, ButtonContentLambda(10), false)

  @JvmField
  val bookerContent: ComposableLambdaImpl =
    ComposableLambdaImpl(792536123, b3_2(23, 0.toByte()), false)
}
