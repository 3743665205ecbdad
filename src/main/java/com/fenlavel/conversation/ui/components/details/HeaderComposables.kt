/*
 * Holds two composable lambdas, a header and a section, each built once on first access to the
 * object and then shared by every caller.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.mk_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.material.z_2

internal object HeaderComposables {
    /**
     * Unlike the section block, the header block also receives a byte argument.
     */
    val headerLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1092213642,
            mk_2(16, 0.toByte()),
            false
        )
    val sectionLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -67506372,
            z_2(10),
            false
        )
}
