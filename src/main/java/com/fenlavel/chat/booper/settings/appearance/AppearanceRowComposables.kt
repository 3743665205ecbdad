/*
 * Holds five shared composable bodies as static fields. Each is a ComposableLambdaImpl built once
 * at object initialisation from a fixed integer, a helper-built lambda object and false.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.b2_2
import androidx.compose.foundation.lazy.grid.j
import androidx.compose.foundation.lazy.grid.q0_2
import androidx.compose.material3.v2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda

object AppearanceRowComposables {
    @JvmField
    val lambdaOne = ComposableLambdaImpl(
        1693771651,
        ComposableSlotLambda(10),
        false,
    )
    @JvmField
    val lambdaTwo = ComposableLambdaImpl(
        -1537900475,
        v2_2(13),
        false,
    )
    @JvmField
    val lambdaThree = ComposableLambdaImpl(
        1553386428,
        q0_2(11, 0),
        false,
    )
    @JvmField
    val lambdaFour = ComposableLambdaImpl(
        -1110107771,
        j(19),
        false,
    )
    @JvmField
    val lambdaFive = ComposableLambdaImpl(
        -922704477,
        b2_2(20),
        false,
    )
}
