/*
 * Holds six ComposableLambdaImpl singletons, each built once when the object initializes, from a
 * fixed key, a function object and false. @JvmField exposes each one as a static field, so Java
 * callers read them directly rather than through getters.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

object InboxComposableLambdas {

    @JvmField
    val headerLambda = ComposableLambdaImpl(
        -2101762232,
        androidx.compose.material3.y2_2(15),
        false,
    )

    @JvmField
    val filterMenuLambda = ComposableLambdaImpl(
        -1159049532,
        androidx.compose.foundation.layout.h_2(14),
        false,
    )

    @JvmField
    val sectionLambda = ComposableLambdaImpl(
        -923371357,
        androidx.compose.material3.a3_2(12, 0.toByte()),
        false,
    )

    @JvmField
    val actionLambda = ComposableLambdaImpl(
        770661882,
        androidx.compose.material.q0_2(7),
        false,
    )

    @JvmField
    val dropdownLambda = ComposableLambdaImpl(
        479467126,
        androidx.compose.material3.b3_2(13, 0.toByte()),
        false,
    )

    @JvmField
    val itemLambda = ComposableLambdaImpl(
        -667073387,
        androidx.compose.foundation.lazy.layout.w1_2(6),
        false,
    )
}
