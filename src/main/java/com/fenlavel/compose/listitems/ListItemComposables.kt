package com.fenlavel.compose.listitems

import androidx.compose.material3.e3_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * The integer given to each ComposableLambdaImpl is its composition group key. Keep each key
 * unique and unchanged.
 */
object ListItemComposables {
    @JvmField
    val placeholderItem = ComposableLambdaImpl(-98274830, PlaceholderItemContent(), false)

    @JvmField
    val defaultTrailingLambda = ComposableLambdaImpl(-709191969, e3_2(6), false)

    @JvmField
    val defaultActionLambda = ComposableLambdaImpl(-115703298, q2_2(6), false)
}
