package com.fenlavel.conversation.ui.components.details

import androidx.compose.material.z3_2
import androidx.compose.material3.r2_2
import androidx.compose.foundation.text.selection.o1_2
import androidx.compose.material.v_2
import androidx.compose.material.x_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl

/**
 * EmptyStateComposables' singletons that nothing reads, moved here unchanged: their lambda bodies
 * are kinds of R8-merged holders (material's z3_2, v_2, x_2, material3's r2_2, selection's o1_2)
 * that the tree lacks. Stays out of the build (README).
 */
internal object EmptyStateComposablesUnread {
    val emptyLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1529490300, z3_2(12), false)
    val selectionLambda: ComposableLambdaImpl = ComposableLambdaImpl(-78583645, o1_2(18), false)
    val cardLambda: ComposableLambdaImpl = ComposableLambdaImpl(-1092802512, v_2(13), false)
    val rowLambda: ComposableLambdaImpl = ComposableLambdaImpl(-257477482, r2_2(16, 0.toByte()), false)
    val materialLambda: ComposableLambdaImpl = ComposableLambdaImpl(-941707787, x_2(18), false)
}
