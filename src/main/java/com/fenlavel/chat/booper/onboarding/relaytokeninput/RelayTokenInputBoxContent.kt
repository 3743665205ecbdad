/*
 * Builds the outer layer of the relay token input screen. It is a full-size box painted with the
 * surface colour and inset by paddingValues, and it holds the scaffold content wrapped in
 * AppTheme. Every other argument goes unchanged to RelayTokenInputScaffoldContent, so the state
 * and callbacks reach the screen body untouched.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import theme.AppTheme

@Composable
internal fun RelayTokenInputBoxContent(
    state: State<RelayTokenInputViewState>,
    context: Context,
    skipIMessageRegistration: () -> Unit,
    isReportBugDialogOpen: MutableState<Boolean>,
    onReportABugClicked: () -> Unit,
    onValidateCode: (code: String) -> Unit,
    paddingValues: PaddingValues,
) {
    // The background comes before the padding, so the padded margin is painted too. The colour is
    // read outside AppTheme, so it comes from the enclosing MaterialTheme.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(paddingValues),
        content = {
            AppTheme {
                RelayTokenInputScaffoldContent(
                    state = state,
                    context = context,
                    skipIMessageRegistration = skipIMessageRegistration,
                    isReportBugDialogOpen = isReportBugDialogOpen,
                    onReportABugClicked = onReportABugClicked,
                    onValidateCode = onValidateCode,
                )
            }
        },
    )
}
