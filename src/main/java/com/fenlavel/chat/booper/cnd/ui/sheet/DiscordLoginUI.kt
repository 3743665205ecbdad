/*
 * Shows the Discord linking sheet as a small navigation graph, and the screen it displays follows
 * the CNDViewModel.SheetState.Discord value passed in. A keyed effect turns each state family
 * (credential entry, code entry, post-setup) into a navigation call, while the NavHost starts on a
 * two-factor notice screen. The typed text lives in remembered state above the NavHost, so it
 * outlives screen switches. Each screen reports user actions only through the callbacks, and no
 * button navigates by itself. Moving forward therefore depends on the caller supplying a new state
 * value.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import colors.ErrorTextColor
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.ui.NetworkPermissionsList
import com.fenlavel.chat.booper.cnd.ui.TitlePillTextField
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.ui.theme.BooperTheme

/**
 * Preview built on the CredentialEntry.InProgress state with no-op callbacks, so its buttons do
 * nothing and the credential screen would show the spinner instead of its submit button.
 */
@Composable
@Preview
fun DiscordLoginPreview() {
    BooperTheme {
        DiscordLoginUI(state = CNDViewModel.SheetState.Discord.CredentialEntry.InProgress,
            onSubmit = { _,_ -> },
            onSubmitTOTP = {},
            onAckTOTP = {},
            onAckPostSetup = {}
        )
    }
}

/**
 * Stateless about the linking flow itself: the sheet only reads state and calls back. onSubmit
 * gets the raw email and password text, onSubmitTOTP the raw code text, and the two acknowledgment
 * callbacks take no arguments.
 */
@Composable
fun DiscordLoginUI(
    state: CNDViewModel.SheetState.Discord,
    onSubmit: (email: String, password: String) -> Unit,
    onSubmitTOTP: (totp: String) -> Unit,
    onAckTOTP: () -> Unit,
    onAckPostSetup: () -> Unit,
) {
    // Remembered with the sheet, so the back stack is kept across the recompositions that each new
    // state value causes.
    val navController = rememberNavController()
    // Held here rather than inside a destination, so typed email, password and code survive route
    // changes and the swaps between error and in-progress states; nothing in this function clears
    // them.
    var email by remember { mutableStateOf(TextFieldValue("")) }
    var password by remember { mutableStateOf(TextFieldValue("")) }
    var totp by remember { mutableStateOf(TextFieldValue("")) }
    // Moves to the screen that matches the current sheet state
    LaunchedEffect(state) {
        // Because the effect is keyed on state, every new state value restarts it. For example,
        // CredentialEntry.InProgress followed by CredentialEntry.Error navigates to "credentials"
        // a second time, and launchSingleTop keeps that from stacking another copy of the
        // destination. These route strings must match the composable registrations exactly,
        // including the space in "post setup".
        when (state) {
            is CNDViewModel.SheetState.Discord.CredentialEntry -> navController.navigate("credentials") { launchSingleTop = true }
            is CNDViewModel.SheetState.Discord.TOTPEntry -> navController.navigate("totp") { launchSingleTop = true }
            is CNDViewModel.SheetState.Discord.PostSetup -> navController.navigate("post setup") { launchSingleTop = true }
        }
    }
    // Read once for the NavHost background; the screens below read MaterialTheme.colorScheme on
    // their own.
    val colorScheme = MaterialTheme.colorScheme
    // "fyi" is only the start destination, and the effect above never navigates to it. It is shown
    // only until the first state-driven navigation, and leaving it after its button is pressed
    // depends on the caller producing a new state.
    NavHost(navController = navController, startDestination = "fyi",
        modifier = Modifier
            .background(colorScheme.surface, RectangleShape)
            .widthIn(min = 400.dp),
    ) {
        // Credential screen; it reads state each time it composes to choose between error text,
        // spinner and submit button.
        composable("credentials") {
            Column(
                modifier = Modifier
                    .widthIn(min = 400.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NetworkLinkSheetHeader(img = com.fenlavel.chat.booper.R.drawable.discord)
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    stringResource(com.fenlavel.chat.booper.res.R.string.trouble_giving_us_hitchhikers_permission_click_here),
                    modifier = Modifier
                        .fillMaxWidth(0.8f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(5.dp))
                NetworkPermissionsList(
                    listOf(
                        stringResource(id = com.fenlavel.chat.booper.res.R.string.message_requests_heading)
                    )
                )
                Spacer(modifier = Modifier.height(5.dp))
                // Only the Error subtype adds a message here, taken straight from state.message;
                // the other credential states add nothing at this spot.
                when(state) {
                    is CNDViewModel.SheetState.Discord.CredentialEntry.Error -> {
                        Text(
                            text = state.message,
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = ErrorTextColor,
                            textAlign = TextAlign.Center,
                        )
                    }
                    else -> {}
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(space = 30.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The email keyboard and autofill type only help input; the field accepts any
                    // text, which is sent unchanged on submit.
                    TitlePillTextField(
                        stringResource(com.fenlavel.chat.booper.res.R.string.username_or_e_mail),
                        email,
                        { email = it },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email
                        ),
                        autofillType = AutofillType.EmailAddress,
                    )
                    // PasswordVisualTransformation masks only what is displayed; password.text
                    // still holds the plain characters passed to onSubmit.
                    TitlePillTextField(
                        stringResource(com.fenlavel.chat.booper.res.R.string.password),
                        password,
                        { password = it },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Password
                        ),
                        visualTransformation = PasswordVisualTransformation(),
                        autofillType = AutofillType.Password,
                    )
                }
                // While the state is InProgress, the spinner replaces the button, so this screen
                // offers no way to send a second submission. The fields above stay editable.
                when (state) {
                    is CNDViewModel.SheetState.Discord.CredentialEntry.InProgress -> CircularProgressIndicator()
                    else -> {
                        // Sends the current text of both fields with no trimming or validation, so
                        // empty or whitespace-only values reach onSubmit as they are.
                        Button(
                            onClick = { onSubmit(email.text, password.text) },
                            modifier = Modifier
                                .fillMaxWidth(0.7f)
                                .height(47.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = Color.White
                            )
                        ) {
                            Text(stringResource(id = com.fenlavel.chat.booper.res.R.string.okay))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
        // Code-entry screen. Its layout follows the credential screen, but with a single field and
        // its own Error and InProgress subtypes.
        composable("totp") {
            Column(
                modifier = Modifier
                    .widthIn(min = 400.dp)
                    .fillMaxWidth(),
               verticalArrangement = Arrangement.SpaceEvenly,
               horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NetworkLinkSheetHeader(img = com.fenlavel.chat.booper.R.drawable.discord)
                // An Error message takes the place of the instructions rather than appearing
                // beside them, so a user who gets an error no longer sees the totp_desc text.
                when (state) {
                    is CNDViewModel.SheetState.Discord.TOTPEntry.Error -> {
                        Text(
                            text = state.message,
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = ErrorTextColor,
                            textAlign = TextAlign.Center
                        )
                    }
                    else -> {
                        Text(
                            stringResource(id = com.fenlavel.chat.booper.res.R.string.totp_desc),
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The number keyboard is only a hint; no length or digit check is enforced, and
                // the whole text, empty or not, goes to onSubmitTOTP.
                TitlePillTextField(
                    stringResource(com.fenlavel.chat.booper.res.R.string.six_digit_autentication_code),
                    totp,
                    { totp = it },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    )
                )
                // Same rule as the credential screen: the TOTPEntry.InProgress state swaps the
                // button for a spinner until the caller moves to another state.
                when (state) {
                    is CNDViewModel.SheetState.Discord.TOTPEntry.InProgress -> CircularProgressIndicator()
                    else -> {
                        Button(
                            onClick = { onSubmitTOTP(totp.text) },
                            modifier = Modifier.fillMaxWidth(0.7f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = Color.White
                            )
                        ) {
                            Text(stringResource(id = com.fenlavel.chat.booper.res.R.string.okay))
                        }
                    }
                }
            }
        }
        // Start screen with the two-factor notice. It does not look at state, so it looks the same
        // whatever the sheet state is.
        composable("fyi") {
            Column(
                modifier = Modifier
                    .widthIn(min = 400.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NetworkLinkSheetHeader(img = com.fenlavel.chat.booper.R.drawable.discord)
                Text(
                    text = stringResource(id = com.fenlavel.chat.booper.res.R.string.on_two_factor_authentication),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Inner column without vertical arrangement, so the two explanation texts stay
                // stacked together inside the evenly spaced outer column.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(id = com.fenlavel.chat.booper.res.R.string.discord_we_need_you_to_confirm_your_identity),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                    Text(
                        stringResource(id = com.fenlavel.chat.booper.res.R.string.you_ll_be_asked_for_your_authentication_code),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge,
                        textAlign = TextAlign.Center
                    )
                }
                // Only reports the acknowledgment. The screen changes when the caller answers with
                // a state that the effect above maps to a route.
                Button(
                    onClick = { onAckTOTP() },
                    modifier = Modifier.fillMaxWidth(0.7f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    )
                ) {
                    Text(stringResource(id = com.fenlavel.chat.booper.res.R.string.okay))
                }
            }
        }
        // Final screen, reached when the state is PostSetup. It shows the reimport notice and
        // offers a single acknowledgment.
        composable("post setup") {
            Column(
                modifier = Modifier
                    .widthIn(min = 400.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NetworkLinkSheetHeader(img = com.fenlavel.chat.booper.R.drawable.discord)
                Text(
                    text = stringResource(id = com.fenlavel.chat.booper.res.R.string.your_existing_discord_chats_will_be_reimported),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center
                )
                // onAckPostSetup is the only exit the sheet offers from this screen. Anything that
                // follows, such as closing the sheet, is up to the caller.
                Button(
                    onClick = { onAckPostSetup() },
                    modifier = Modifier.fillMaxWidth(0.7f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    )
                ) {
                    Text(stringResource(id = com.fenlavel.chat.booper.res.R.string.okay))
                }
            }
        }
    }
}
