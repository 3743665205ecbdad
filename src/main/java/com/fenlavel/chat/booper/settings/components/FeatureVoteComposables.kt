/*
 * Holds three composable lambda instances that are each built once, when the object is first used,
 * with a fixed integer key and tracking turned off.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object FeatureVoteComposables {
    @JvmField
    val ContentLambda: ComposableLambda =
        composableLambdaInstance(958250068, false, androidx.compose.foundation.layout.h_2(25))

    @JvmField
    val LeadingLambda: ComposableLambda =
        composableLambdaInstance(-1190150763, false, androidx.compose.material3.a3_2(18, 0))

    @JvmField
    val TrailingLambda: ComposableLambda =
        composableLambdaInstance(956415702, false, androidx.compose.material.q0_2(13))
}
