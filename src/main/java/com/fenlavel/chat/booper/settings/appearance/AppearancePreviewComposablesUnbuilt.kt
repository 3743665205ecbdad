package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.foundation.lazy.layout.w1_2
import androidx.compose.foundation.lazy.q0_2
import androidx.compose.foundation.lazy.s0_2
import androidx.compose.foundation.text.selection.o1_2
import androidx.compose.material.u_2
import androidx.compose.material.v_2
import androidx.compose.material.x_2
import androidx.compose.material3.b3_2
import androidx.compose.material3.mk_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

/**
 * The shipped holder's ten lambdas (moved out of AppearancePreviewComposables): their bodies stand
 * in R8-merged groups the tree lacks (b3_2, w1_2, q0_2, u_2, o1_2, v_2, s0_2, r2_2, x_2, mk_2), and
 * nothing in the build reads them (only the unbuilt CollapsibleAvatarShapeRow reads lambdaSix).
 * Kept out of the build.
 */
/**
 * Ten shared composable lambdas, each created once on first access. Every entry has its own fixed
 * int key, and no two are equal.
 */
object AppearancePreviewComposablesUnbuilt {
    @JvmField
    val lambdaOne = ComposableLambdaImpl(
        -2111798416,
        b3_2(16, 0),
        false,
    )
    @JvmField
    val lambdaTwo = ComposableLambdaImpl(
        1431358418,
        w1_2(9),
        false,
    )
    @JvmField
    val lambdaThree = ComposableLambdaImpl(
        872351619,
        q0_2(9),
        false,
    )
    @JvmField
    val lambdaFour = ComposableLambdaImpl(
        -117068648,
        u_2(5),
        false,
    )
    @JvmField
    val lambdaFive = ComposableLambdaImpl(
        -1591642768,
        o1_2(13),
        false,
    )
    @JvmField
    val lambdaSix = ComposableLambdaImpl(
        -2084388223,
        v_2(10),
        false,
    )
    @JvmField
    val lambdaSeven = ComposableLambdaImpl(
        -905833917,
        s0_2(10),
        false,
    )
    @JvmField
    val lambdaEight = ComposableLambdaImpl(
        1745933791,
        r2_2(13, 0),
        false,
    )
    @JvmField
    val lambdaNine = ComposableLambdaImpl(
        1725770266,
        x_2(13),
        false,
    )
    @JvmField
    val lambdaTen = ComposableLambdaImpl(
        1750314421,
        mk_2(14, 0),
        false,
    )
}
