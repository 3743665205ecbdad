package com.fenlavel.compose.listitems

import androidx.compose.material3.e3_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

/**
 * Two of ListItemComposables' singletons, moved unchanged and kept out of the build
 * (excluded.txt): nothing reads them, and they are built over material3 lambda groups (e3_2,
 * q2_2) that no file of the tree holds; ListItemComposables.kt keeps placeholderItem.
 */
object ListItemComposablesUnbuilt {
    @JvmField
    val defaultTrailingLambda = ComposableLambdaImpl(-709191969, e3_2(6), false)

    @JvmField
    val defaultActionLambda = ComposableLambdaImpl(-115703298, q2_2(6), false)
}
