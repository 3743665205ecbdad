/*
 * Holds one shared ComposableLambdaImpl around u2_2(16), built once when the object loads.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.runtime.internal.ComposableLambdaImpl

object InboxHeaderLambdas {

    @JvmField
    val headerLambda: ComposableLambdaImpl = ComposableLambdaImpl(-122128236, androidx.compose.material3.u2_2(16), false)
}
