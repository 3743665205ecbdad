package com.fenlavel.conversation.ui.components.details


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material.z3_2
import androidx.compose.material3.r2_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.foundation.text.selection.o1_2
import androidx.compose.material.v_2
import androidx.compose.material.x_2
import com.fenlavel.chat.booper.connect.ui.list.ConnectListComposableLambda

/**
 * Each of these six lambdas is created once, on first access to this object, and reused on every
 * recomposition.
 */
internal object EmptyStateComposables {
    val emptyLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1529490300, z3_2(12), false)
    val selectionLambda: ComposableLambdaImpl = ComposableLambdaImpl(-78583645, o1_2(18), false)
    val cardLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1092802512, v_2(13), false)
    val listLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1729552515, ConnectListComposableLambda(12), false)
    val rowLambda: ComposableLambdaImpl = ComposableLambdaImpl(-257477482, r2_2(16, 0.toByte()), false)
    val materialLambda: ComposableLambdaImpl = ComposableLambdaImpl(-941707787, x_2(18), false)
}
