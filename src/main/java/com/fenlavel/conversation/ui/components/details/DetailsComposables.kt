/*
 * Holds three composable lambdas created once when the object is first initialized, so the same
 * instances are reused on every access rather than rebuilt per recomposition.
 */
package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.foundation.layout.d4_2
import androidx.compose.material3.tj_2
import androidx.compose.material3.y2_2

internal object DetailsComposables {
    /**
     * Each field pairs a fixed integer key with its content block and the same false flag; key and
     * block are set once and the field is not reassigned.
     */
    val headerLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -2097860428,
            d4_2(23),
            false
        )
    val titleLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            1085586183,
            tj_2(21),
            false
        )
    val subtitleLambda: ComposableLambdaImpl =
        ComposableLambdaImpl(
            -822543389,
            y2_2(26),
            false
        )
}
