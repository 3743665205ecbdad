/*
 * Holds two composable lambdas created once as object properties. Each is a ComposableLambdaImpl
 * with a distinct fixed key, tracked set to false, and a block from hi_2 or y2_2.
 */
package com.fenlavel.datastore

import androidx.compose.foundation.text.y2_2
import androidx.compose.material3.hi_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object PreferenceRowComposables {
    val firstComposable =
        ComposableLambdaImpl(
            key = -860336722,
            tracked = false,
            block = hi_2(19)
        )
    val secondComposable =
        ComposableLambdaImpl(
            key = -1595487934,
            tracked = false,
            block = y2_2(21)
        )
}
