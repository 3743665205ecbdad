/*
 * Holds nine shared composable bodies as static fields. Each is a ComposableLambdaImpl built once
 * when the object initialises, from a fixed integer, a lambda object made by a helper with a small
 * argument, and false.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.layout.d4_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.lazy.grid.j
import androidx.compose.material3.a3_2
import androidx.compose.material3.y2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.PlaceholderSlotLambda
import com.fenlavel.chat.booper.inbox.view.popover.PopoverActionLambda

object AppearanceComposables {
    @JvmField
    val lambdaOne = ComposableLambdaImpl(
        -1330681909,
        androidx.compose.foundation.lazy.grid.q0_2(10, 0),
        false,
    )
    @JvmField
    val lambdaTwo = ComposableLambdaImpl(
        -1209026252,
        j(18),
        false,
    )
    /**
     * lambdaThree and lambdaFive wrap lambda classes declared in the connect ui and inbox popover
     * packages rather than helpers from the Compose packages.
     */
    @JvmField
    val lambdaThree = ComposableLambdaImpl(
        1700552627,
        PlaceholderSlotLambda(6),
        false,
    )
    @JvmField
    val lambdaFour = ComposableLambdaImpl(
        -681183514,
        d4_2(20),
        false,
    )
    @JvmField
    val lambdaFive = ComposableLambdaImpl(
        -37776320,
        PopoverActionLambda(6),
        false,
    )
    @JvmField
    val lambdaSix = ComposableLambdaImpl(
        -1595291943,
        y2_2(20),
        false,
    )
    @JvmField
    val lambdaSeven = ComposableLambdaImpl(
        -1988290888,
        h_2(24),
        false,
    )
    @JvmField
    val lambdaEight = ComposableLambdaImpl(
        393008863,
        a3_2(17, 0),
        false,
    )
    @JvmField
    val lambdaNine = ComposableLambdaImpl(
        747130963,
        androidx.compose.material.q0_2(12),
        false,
    )
}
