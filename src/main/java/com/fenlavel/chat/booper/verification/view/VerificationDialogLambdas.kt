package com.fenlavel.chat.booper.verification.view

import androidx.compose.material.z_2
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import com.fenlavel.chat.booper.connect.ui.ConnectUiContent

/**
 * Dialog lambdas built once with this object, each under its own fixed composition key.
 */
object VerificationDialogLambdas {
    @JvmField
    val DialogTitleLambda = composableLambdaInstance(178497259, false, z_2(7))

    @JvmField
    val DialogBodyLambda = composableLambdaInstance(2072548642, false, ConnectUiContent(8))

    /**
     * Built only during initialization and never stored, so no caller can use it.
     */
    init {
        // Created but not kept in a field.
        composableLambdaInstance(733628192, false, ComposableSlotLambda(11))
    }
}
