/*
 * Builds two composable lambdas once, when the object is first initialised, and exposes them as
 * static fields. The init block builds a third that nothing keeps.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.material.w_2
import androidx.compose.material3.q2_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.list.ConnectListComposableLambda

object VerificationSheetLambdas {
    @JvmField
    val SheetHeaderLambda = composableLambdaInstance(-1446561920, false, q2_2(5))

    @JvmField
    val SheetBodyLambda = composableLambdaInstance(1110957115, false, ConnectListComposableLambda(10))

    init {
        // Created but not kept in a field.
        composableLambdaInstance(-528623818, false, w_2(7))
    }
}
