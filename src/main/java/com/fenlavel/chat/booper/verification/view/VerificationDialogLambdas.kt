package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.connect.ui.ComposableSlotLambda
import androidx.compose.ui.res.stringResource
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.ui.ConnectUiContentLambda

/**
 * Dialog lambdas built once with this object, each under its own fixed composition key.
 */
object VerificationDialogLambdas {
    // The cancel button's label, the answer "No" (its shipped merged lambda, z_2's case 7, is not in the tree).
    @JvmField
    val DialogTitleLambda = composableLambdaInstance(178497259, false, NoAnswerLabel)

    @JvmField
    val DialogBodyLambda = composableLambdaInstance(2072548642, false, ConnectUiContentLambda(8))

    /**
     * Built only during initialization and never stored, so no caller can use it.
     */
    init {
        // Created but not kept in a field.
        composableLambdaInstance(733628192, false, ComposableSlotLambda(11))
    }
}

private val NoAnswerLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.answer_no)) }
