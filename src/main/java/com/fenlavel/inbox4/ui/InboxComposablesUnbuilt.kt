package com.fenlavel.inbox4.ui

import androidx.compose.material.q0_2
import androidx.compose.material3.b3_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.sheet.ButtonContentLambda

// Singletons of InboxComposables kept out of the build (excluded.txt): nothing reads them, and
// they name classes no file holds (material q0_2, material3 b3_2, connect.ui.sheet.ButtonContentLambda).
internal object InboxComposablesUnbuilt {
  @JvmField
  val filterContent: ComposableLambdaImpl =
    ComposableLambdaImpl(733315386, q0_2(20), false)

  @JvmField
  val connectSheetContent: ComposableLambdaImpl =
    ComposableLambdaImpl(186803637, ButtonContentLambda(10), false)

  @JvmField
  val bookerContent: ComposableLambdaImpl =
    ComposableLambdaImpl(792536123, b3_2(23, 0.toByte()), false)
}
