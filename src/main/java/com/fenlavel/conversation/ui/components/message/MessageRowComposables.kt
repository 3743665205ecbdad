/*
 * Holds eight composable lambda singletons, created when the object is first used. Each has its
 * own fixed integer key and wraps a lambda object built from small constant arguments. Because
 * they are object fields, every reference to one of them gets the same instance. None is tied to
 * any message data here.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.internal.composableLambdaInstance

internal object MessageRowComposables {
    val timeLabelLambda = composableLambdaInstance(
        -1158758309,
        false,
        androidx.compose.material3.b3_2(20, 0.toByte())
    )
    val senderNameLambda = composableLambdaInstance(
        -1191424327,
        false,
        androidx.compose.foundation.lazy.layout.w1_2(15)
    )
    val avatarLambda = composableLambdaInstance(
        2102487098,
        false,
        androidx.compose.foundation.lazy.q0_2(12)
    )
    val reactionLambda = composableLambdaInstance(
        1101431227,
        false,
        androidx.compose.material.z3_2(13)
    )
    val selectionLambda = composableLambdaInstance(
        100375356,
        false,
        androidx.compose.foundation.text.selection.o1_2(20)
    )
    val menuLambda = composableLambdaInstance(
        -900680515,
        false,
        androidx.compose.material.v_2(15)
    )
    val listItemLambda = composableLambdaInstance(
        -1901736386,
        false,
        androidx.compose.foundation.lazy.s0_2(15)
    )
    val emptyStateLambda = composableLambdaInstance(
        -392560904,
        false,
        androidx.compose.material3.r2_2(18, 0.toByte())
    )
}
