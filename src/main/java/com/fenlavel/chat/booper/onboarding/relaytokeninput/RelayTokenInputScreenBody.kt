/*
 * Renders the token entry form: a single-line text field with Continue, Skip and Report a bug
 * buttons stacked below it in a scrollable ConstraintLayout. The typed text lives in local state
 * and leaves only through onValidateCode when Continue is tapped. The view state is read only to
 * mark the field as an error. Reporting a bug also sets the dialog flag shared with the caller.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The body of the [RelayTokenInputScreen], containing the input and buttons.
 *
 * Receives the inner padding of the enclosing Scaffold.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RelayTokenInputScreenBody(
    state: State<RelayTokenInputViewState>,
    context: Context,
    skipIMessageRegistration: () -> Unit,
    isReportBugDialogOpen: MutableState<Boolean>,
    onReportABugClicked: () -> Unit,
    onValidateCode: (code: String) -> Unit,
    innerPadding: PaddingValues,
) {
    // Reading state.value here subscribes this composable, so a new view state recomposes the body
    // and updates the field's error flag.
    val viewState = state.value
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.colorScheme.surface)
            .padding(innerPadding),
    ) {
        // There is one reference per child, and a new child needs its own reference added here
        // before constrainAs can use it.
        val (codeInput, validateButton, skipButton, reportButton) = createRefs()
        // remember keeps the typed text across recompositions, including view-state changes, but
        // not across activity recreation, since it is not rememberSaveable.
        var code by remember { mutableStateOf(TextFieldValue()) }

        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            isError = viewState is RelayTokenInputViewState.Error,
            singleLine = true,
            modifier = Modifier.constrainAs(codeInput) {
                // Each child is linked to both parent edges, which centres it horizontally, and
                // each is pinned below the one before; the field takes the top.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        )
        // The raw text is passed with no checks here, so an empty field yields an empty string.
        Button(
            onClick = { onValidateCode(code.text) },
            modifier = Modifier.constrainAs(validateButton) {
                top.linkTo(codeInput.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        ) {
            Text("Continue")
        }
        TextButton(
            onClick = skipIMessageRegistration,
            modifier = Modifier.constrainAs(skipButton) {
                top.linkTo(validateButton.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        ) {
            Text("Skip")
        }
        // The dialog flag is set before onReportABugClicked runs, so the callback already sees it
        // as true.
        TextButton(
            onClick = {
                isReportBugDialogOpen.value = true
                onReportABugClicked()
            },
            modifier = Modifier.constrainAs(reportButton) {
                top.linkTo(skipButton.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        ) {
            Text("Report a bug")
        }
    }
}
