/*
 * Holds four composable lambdas, built once as object properties. Each is a ComposableLambdaImpl
 * with its own fixed key, tracked set to false, and a block instance from v_2,
 * ListComposableLambda, w_2 or x_2.
 */
package com.fenlavel.datastore

import androidx.compose.material.v_2
import androidx.compose.material.w_2
import androidx.compose.material.x_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.list.ListComposableLambda

object PreferenceComposables {
    val firstComposable = ComposableLambdaImpl(
        key = -1245960678,
        tracked = false,
        block = v_2(18)
    )
    val secondComposable = ComposableLambdaImpl(
        key = 2067731297,
        tracked = false,
        block = ListComposableLambda(13)
    )
    val thirdComposable = ComposableLambdaImpl(
        key = 1456462239,
        tracked = false,
        block = w_2(11)
    )
    val fourthComposable = ComposableLambdaImpl(
        key = -915726899,
        tracked = false,
        block = x_2(22)
    )
}
