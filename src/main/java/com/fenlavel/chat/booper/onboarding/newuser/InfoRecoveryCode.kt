/*
 * Draws an onboarding screen with the app's label at the top and, below it, an action area picked
 * from the given CopyRecoveryCodeState and a locally remembered error message. A non-null error
 * replaces the normal actions with that message and one button that calls onAdvancedClicked. With
 * no error, Loading shows a spinner and any other state shows the save and advanced buttons. The
 * save button hands the state, the composition's coroutine scope, the error holder, the email, the
 * context and onRecoveryCodeSaved to infoSaveAction. ContentRow lays out an icon beside a line of
 * text.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * The caller owns the state and both callbacks, while the error message lives only inside this
 * composable and is lost when it leaves the composition.
 */
@Composable
internal fun PwdManagerRecoveryCodeStorageScreen(
    state: CopyRecoveryCodeState,
    email: String,
    onRecoveryCodeSaved: () -> Unit,
    onAdvancedClicked: () -> Unit,
) {
    val context = LocalContext.current
    // This scope is tied to the composition, so work launched on it through infoSaveAction is
    // cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    // It starts as null, so the normal actions show first, and anything that writes a non-null
    // value here switches the screen to the error branch on the next recomposition.
    val errorStoringRecoveryCode = remember {
        mutableStateOf<String?>(null)
    }
    // The scaffold's insets are applied as padding on the inner column, so content stays clear of
    // any system bars the scaffold reports.
    Scaffold(modifier = Modifier.fillMaxSize()) { paddingValues ->
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(paddingValues)
        ) {
            // The weight of 1f gives the scrollable header all the height the bottom action box
            // does not need, which keeps the buttons pinned to the bottom.
            ConstraintLayout(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                val headerRef = createRef()
                // The header text is the label from the app's manifest, read through the package
                // manager, and is not a string resource.
                Text(
                    text = context.applicationInfo.loadLabel(context.packageManager).toString(),
                    modifier = Modifier.constrainAs(headerRef) {
                        top.linkTo(parent.top, margin = 32.dp)
                        linkTo(
                            start = parent.start,
                            end = parent.end
                        )
                    },
                    style = MaterialTheme.typography.headlineSmall
                )
            }
            // Reading the state once here gives the branch below a smart-castable local String
            // rather than a nullable state read.
            val errorMessage = errorStoringRecoveryCode.value
            Box(
                Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    Modifier.padding(top = 16.dp, bottom = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Errors take priority over every CopyRecoveryCodeState, so even a Loading
                    // state shows the message when one is set.
                    if (errorMessage == null) {
                        if (state !is CopyRecoveryCodeState.Loading) {
                            // Only FailedWithNoBiometrics adds the notice text above the buttons,
                            // while other failure states show the buttons without it.
                            val noBiometrics = state is CopyRecoveryCodeState.FailedWithNoBiometrics
                            if (noBiometrics) {
                                Text(
                                    text = stringResource(2131886860),
                                    modifier = Modifier.widthIn(max = 290.dp),
                                    color = Color(0xFFDC362E),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium.copy(
                                        color = MaterialTheme.colorScheme.onSurface
                                    )
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                            }
                            // The save button is enabled for Loaded and FailedWithNoBiometrics and
                            // disabled for any other non-Loading state, though it is still drawn.
                            val shouldEnableInfoButtonLabel =
                                state is CopyRecoveryCodeState.Loaded || noBiometrics
                            // The scope is passed both as receiver and as an argument, and the
                            // error holder is passed so the action can report a failure back into
                            // this screen.
                            Button(
                                onClick = {
                                    scope.infoSaveAction(
                                        state,
                                        scope,
                                        errorStoringRecoveryCode,
                                        email,
                                        context,
                                        onRecoveryCodeSaved
                                    )
                                },
                                modifier = Modifier
                                    .widthIn(min = 256.dp, max = 325.dp)
                                    .height(48.dp)
                                    .fillMaxWidth(),
                                enabled = shouldEnableInfoButtonLabel,
                                content = { infoButtonLabel() }
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The advanced action stays enabled in every non-Loading state, giving
                            // a way forward even when saving is disabled.
                            TextButton(
                                onClick = { onAdvancedClicked() },
                                modifier = Modifier
                                    .widthIn(min = 256.dp, max = 325.dp)
                                    .height(48.dp)
                                    .fillMaxWidth(),
                                content = { infoTextButtonLabel() }
                            )
                        } else {
                            // While Loading, only the spinner shows, so neither callback can be
                            // triggered.
                            CircularProgressIndicator()
                        }
                    } else {
                        // The message is shown as it was stored and is not looked up as a
                        // resource.
                        Text(
                            text = errorMessage,
                            modifier = Modifier.widthIn(max = 290.dp),
                            color = Color(0xFFDC362E),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = MaterialTheme.colorScheme.onSurface
                            )
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        // In the error state this primary button reuses the advanced label and
                        // callback, so the save path cannot be retried from here.
                        Button(
                            onClick = { onAdvancedClicked() },
                            modifier = Modifier
                                .widthIn(min = 256.dp, max = 325.dp)
                                .height(48.dp)
                                .fillMaxWidth(),
                            enabled = true,
                            content = { infoTextButtonLabel() }
                        )
                        // The larger bottom gap here stands in for the height of the second button
                        // that the normal branch shows.
                        Spacer(modifier = Modifier.height(48.dp))
                    }
                }
            }
        }
    }
}

/**
 * The caller supplies a drawable resource id and already-resolved text, and the icon is treated as
 * decoration with no content description.
 */
@Composable
private fun ContentRow(
    @DrawableRes res: Int,
    text: String
) =
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = res),
            contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // A square 24dp spacer in a Row acts as a horizontal gap between icon and text.
        Spacer(modifier = Modifier.size(24.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        )
    }
