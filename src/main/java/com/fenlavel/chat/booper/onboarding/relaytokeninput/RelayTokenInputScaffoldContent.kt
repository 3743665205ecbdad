/*
 * Places the screen body in a full-size Material3 Scaffold that is given no bars. It forwards the
 * state and callbacks unchanged and adds only the Scaffold's inner padding; the opt-in annotation
 * covers the experimental Material3 API.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RelayTokenInputScaffoldContent(
    state: State<RelayTokenInputViewState>,
    context: Context,
    skipIMessageRegistration: () -> Unit,
    isReportBugDialogOpen: MutableState<Boolean>,
    onReportABugClicked: () -> Unit,
    onValidateCode: (code: String) -> Unit,
) {
    // innerPadding is the space the Scaffold reserves for itself, and the body applies it to its
    // own layout; if the body dropped it, content could run into that space.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
    ) { innerPadding: PaddingValues ->
        RelayTokenInputScreenBody(
            state = state,
            context = context,
            skipIMessageRegistration = skipIMessageRegistration,
            isReportBugDialogOpen = isReportBugDialogOpen,
            onReportABugClicked = onReportABugClicked,
            onValidateCode = onValidateCode,
            innerPadding = innerPadding,
        )
    }
}
