/*
 * Holds four ComposableLambdaImpl values, each built from a fixed integer, a lambda instance and
 * false. All four are created once, when the object is first initialised.
 */
package com.fenlavel.chat.booper.inbox.view.popover

import androidx.compose.material3.q2_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.list.ConnectListComposableLambda
import com.fenlavel.chat.booper.inbox.view.AttachmentResetAction

object PopoverPreviewLambdas {
    @JvmField
    val popoverLambdaOne = ComposableLambdaImpl(1568552914, AttachmentResetAction(1), false)

    @JvmField
    val popoverLambdaTwo = ComposableLambdaImpl(-1856563674, q2_2(3), false)

    @JvmField
    val popoverLambdaThree = ComposableLambdaImpl(1809982877, ConnectListComposableLambda(4), false)

    @JvmField
    val popoverLambdaFour = ComposableLambdaImpl(1260952652, r2_2(7, 0.toByte()), false)
}
