/*
 * Holds one shared ComposableLambdaImpl, built once from a fixed integer, z_2(5) and false.
 */
package com.fenlavel.chat.booper.settings.appearance

import androidx.compose.material.z_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object AppearanceSectionComposables {
    @JvmField
    val lambdaOne = ComposableLambdaImpl(
        1375316625,
        z_2(5),
        false,
    )
}
