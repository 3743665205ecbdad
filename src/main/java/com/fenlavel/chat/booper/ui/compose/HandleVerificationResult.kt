/*
 * Gives user feedback when verifying another device ends badly. If the observed state is Failed or
 * Dismissed, it shows a long toast with the matching string resource and navigates to the "inbox"
 * route. Any other state does nothing.
 */
package com.fenlavel.chat.booper.ui.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState

fun handleVerificationResult(
    verifyAnotherState: State<VerifyAnotherDeviceState>,
    context: Context,
    navController: NavHostController
) {
    // Only the State's current value is read, once per call, so the caller must call this again
    // after each state change to react to a later outcome.
    when (verifyAnotherState.value) {
        is VerifyAnotherDeviceState.Failed -> {
            Toast.makeText(
                context,
                context.getString(R.string.verify_code_error),
                Toast.LENGTH_LONG
            ).show()
            navController.navigate("inbox") {
                NavOptionsBuilder.b(this)
            }
        }
        is VerifyAnotherDeviceState.Dismissed -> {
            Toast.makeText(
                context,
                context.getString(R.string.verify_code_dismissed),
                Toast.LENGTH_LONG
            ).show()
            navController.navigate("inbox") {
                NavOptionsBuilder.b(this)
            }
        }
        else -> {}
    }
}
