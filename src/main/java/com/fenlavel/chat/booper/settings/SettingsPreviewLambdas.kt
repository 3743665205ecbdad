/*
 * Holds nine shared ComposableLambda values, each made by composableLambdaInstance from a fixed
 * integer key, tracked set to false and a body object built from small integer arguments. The key
 * identifies the lambda to the Compose runtime. Because they live in an object, all nine are
 * created together the first time SettingsPreviewLambdas is accessed and are then reused for every
 * later read.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.lazy.s0_2
import androidx.compose.foundation.text.y2_2
import androidx.compose.material.w_2
import androidx.compose.material3.e3_2
import androidx.compose.material3.g0_2
import androidx.compose.material3.hi_2
import androidx.compose.material3.mk_2
import androidx.compose.material3.u2_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object SettingsPreviewLambdas {
    val previewLambda1: ComposableLambda = composableLambdaInstance(-931186921, false, e3_2(5))

    val previewLambda2: ComposableLambda = composableLambdaInstance(15850965, false, SettingsComposableLambda(2))

    val previewLambda3: ComposableLambda = composableLambdaInstance(2120783247, false, s0_2(8))

    val previewLambda4: ComposableLambda = composableLambdaInstance(-1121454978, false, w_2(4))

    val previewLambda5: ComposableLambda = composableLambdaInstance(-783167428, false, g0_2(5))

    /**
     * This body constructor takes a second, byte-typed argument in addition to the integer.
     */
    val previewLambda6: ComposableLambda = composableLambdaInstance(1817475351, false, mk_2(12, 0.toByte()))

    val previewLambda7: ComposableLambda = composableLambdaInstance(1986619126, false, hi_2(11))

    val previewLambda8: ComposableLambda = composableLambdaInstance(1574954109, false, y2_2(13))

    val previewLambda9: ComposableLambda = composableLambdaInstance(1494225260, false, u2_2(11))
}
