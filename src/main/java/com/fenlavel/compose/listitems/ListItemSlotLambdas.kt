/*
 * Holds six ComposableLambdaImpl instances, each pairing its own fixed integer key with a content
 * object built from a class and a small integer argument. Each one passes false as the third
 * argument. All six are created together when the object is first used and are shared by every
 * caller. @JvmField exposes each one as a static field.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material.w_2
import androidx.compose.material.x_2
import androidx.compose.material.z_2
import androidx.compose.material3.s2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.connect.ui.ConnectUiContent
import com.fenlavel.chat.booper.connect.ui.list.ConnectListContent

object ListItemSlotLambdas {
    @JvmField
    val defaultHeaderLambda = ComposableLambdaImpl(-181967368, ConnectListContent(11), false)

    @JvmField
    val defaultTitleLambda = ComposableLambdaImpl(894586041, w_2(8), false)

    @JvmField
    val defaultSubtitleLambda = ComposableLambdaImpl(1377264959, x_2(16), false)

    @JvmField
    val defaultLeadingLambda = ComposableLambdaImpl(1971139450, s2_2(6), false)

    @JvmField
    val defaultTrailingSlotLambda = ComposableLambdaImpl(216887604, z_2(8), false)

    @JvmField
    val defaultActionsLambda = ComposableLambdaImpl(1293441013, ConnectUiContent(9), false)
}
