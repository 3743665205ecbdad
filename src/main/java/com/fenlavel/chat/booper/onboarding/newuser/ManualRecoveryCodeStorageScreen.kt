/*
 * Shows a Compose screen where the user types a recovery code into a single field and then
 * continues, goes back or reports a bug. The screen keeps no state of its own. The typed text
 * comes in through CodeState.checkedCode, and every edit goes out through onCheckedCodeChanged.
 * The caller must write that text back into the state, or the field will not change. The system
 * back key, the top-bar arrow and the cancel button all call onBackPressed, so they leave the
 * screen the same way.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import recovery.CodeState
import ui.screenPadding

/**
 * The opt-in is needed because TopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckRecoveryCodeScreen(
    state: CodeState,
    onCheckedCodeChanged: (newRecoveryCode: String) -> Unit,

    onNextClicked: () -> Unit,
    onBackPressed: () -> Unit,

    submitBugReport: () -> Unit
) {
    // The context is read once per composition and is used only to resolve the field label with
    // getString.
    val context: Context = LocalContext.current
    // This intercepts the system back gesture so that it runs the caller's onBackPressed instead
    // of the default back handling.
    BackHandler { onBackPressed() }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .screenPadding(),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(id = R.string.check_recovery_code)) },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = submitBugReport) {
                        Icon(imageVector = Icons.Default.Info, contentDescription = null)
                    }
                }
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(paddingValues)
            ) {
                // weight(1f) makes this area take all the height left over after the button block,
                // so the field is centred in the space above the buttons.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // The reference exists only so constrainAs can attach centering constraints to
                    // the text field.
                    val codeField = createRef()
                    // This is a controlled field: it always shows state.checkedCode, and typed
                    // characters appear only after the caller updates the state from
                    // onCheckedCodeChanged.
                    OutlinedTextField(
                        value = state.checkedCode,
                        onValueChange = onCheckedCodeChanged,
                        label = { Text(text = context.getString(R.string.recovery_code)) },
                        modifier = Modifier.constrainAs(codeField) {
                            // centerTo(parent) centres the field both horizontally and vertically
                            // within the weighted area.
                            centerTo(parent)
                        }
                    )
                }
                // The button block has two Box/Column layers, each with 16dp top and 8dp bottom
                // padding. Together they put 32dp above the buttons and 16dp below them.
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier
                            .padding(
                                top = 16.dp,
                                bottom = 8.dp
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.surface)
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(
                                modifier = Modifier
                                    .padding(
                                        top = 16.dp,
                                        bottom = 8.dp
                                    ),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // widthIn comes before fillMaxWidth, so the button fills the width
                                // available but stays between 256dp and 325dp. In a 400dp column
                                // it is 325dp wide; in a 200dp column the 256dp minimum still
                                // applies. Next is enabled only when checkedCode has a
                                // non-whitespace character, so an empty or all-space entry keeps
                                // it disabled. The code is not checked against anything here.
                                Button(
                                    onClick = onNextClicked,
                                    modifier = Modifier
                                        .widthIn(256.dp, 325.dp)
                                        .height(48.dp)
                                        .fillMaxWidth(),
                                    enabled = state.checkedCode.isNotBlank()
                                ) {
                                    Text(text = stringResource(id = R.string.next_step))
                                }
                                Spacer(modifier = Modifier.height(8.dp))
                                // Despite its cancel-setup label, this button calls the same
                                // onBackPressed as the back arrow and the system back gesture.
                                TextButton(
                                    onClick = onBackPressed,
                                    modifier = Modifier
                                        .widthIn(256.dp, 325.dp)
                                        .height(48.dp)
                                        .fillMaxWidth()
                                ) {
                                    Text(text = stringResource(id = R.string.cancel_setup))
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * The preview renders CheckRecoveryCodeErrorScreen rather than CheckRecoveryCodeScreen.
 */
@Preview
@Composable
private fun CheckRecoveryCodeErrorPreview() {
    BooperTheme() {
        // It passes an empty lambda, false and a trailing lambda that ignores its one argument, so
        // interacting with the preview has no effect.
        CheckRecoveryCodeErrorScreen({}, false) { _ -> }
    }
}
