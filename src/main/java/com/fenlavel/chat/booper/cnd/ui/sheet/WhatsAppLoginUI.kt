/*
 * Shows the WhatsApp sign-in sheet as three pages, phone entry, code display and error, inside a
 * NavHost whose current page follows the view model's sheet state. A LaunchedEffect keyed on the
 * state navigates to the matching route, and each page reads the same state to decide what to
 * draw. The typed phone number lives above the NavHost, so it is kept while the sheet moves
 * between pages. User actions leave only through the three callbacks; the next state has to come
 * back in through the state parameter.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import colors.RedWarning

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.ui.NetworkPermissionsList
import com.fenlavel.chat.booper.cnd.ui.TitlePillTextField
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.ui.theme.BooperTheme

@Composable
fun WhatsAppLoginUI(
    state: CNDViewModel.SheetState.WhatsApp,
    onSubmitPhone: (phone: String) -> Unit,
    onOpenWhatsApp: () -> Unit,
    onAckError: () -> Unit,
) {
    // Remembered so the back stack and current route survive recomposition; every page change goes
    // through this one controller.
    val navController = rememberNavController()

    // Follow the sheet state with the matching destination
    LaunchedEffect(state) {
        // The effect restarts whenever `state` changes by equality, so each new state navigates
        // again, popping the earlier pages so that back leaves the sheet. PhoneEntry.Error and
        // PhoneEntry.InProgress are subtypes of PhoneEntry, so both land on "phone" through the
        // first branch.
        when (state) {
            is CNDViewModel.SheetState.WhatsApp.PhoneEntry -> navController.navigate("phone") { popUpTo(navController.graph.id) }
            is CNDViewModel.SheetState.WhatsApp.CodeCopy -> navController.navigate("code") { popUpTo(navController.graph.id) }
            is CNDViewModel.SheetState.WhatsApp.Error -> navController.navigate("error") { popUpTo(navController.graph.id) }
        }
    }

    // Held outside the NavHost, so the number survives a trip to another page and back. For
    // example, after a PhoneEntry.Error the phone page is shown again with the text the user
    // typed.
    var phoneNumber by remember { mutableStateOf(TextFieldValue("+1 ")) }

    // The start destination is "phone", so that page is drawn first until the effect above has run
    // and navigated to the route for the state.
    NavHost(
        navController = navController,
        startDestination = "phone",
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .widthIn(min = 400.dp),
    ) {
        composable("phone") {
            // Only this page pads for the IME and the navigation bar, because it is the only page
            // with a text field that the keyboard could cover.
            Column(
                modifier = Modifier
                    .widthIn(min = 400.dp)
                    .windowInsetsPadding(WindowInsets.ime)
                    .navigationBarsPadding()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NetworkLinkSheetHeader(R.drawable.ic_bb_wa_color)

                // The smart cast to PhoneEntry.Error is what makes state.message readable here.
                // Plain PhoneEntry and InProgress show no message.
                if (state is CNDViewModel.SheetState.WhatsApp.PhoneEntry.Error) {
                    Text(
                        state.message,
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = RedWarning,
                        textAlign = TextAlign.Center,
                    )
                }

                Text(
                    text = stringResource(R.string.cnd_connect_sheet_subtitle),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.outline,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(0.8f),
                )

                NetworkPermissionsList(permissions = listOf(stringResource(R.string.cnd_permissions_network_here)))

                // Put the cursor after the prefilled country code
                LaunchedEffect(Unit) {
                    // Runs each time the phone destination enters composition, not only the first
                    // time. With the initial "+1 ", the selection becomes TextRange(3, 3), so the
                    // cursor sits after the space.
                    phoneNumber = phoneNumber.copy(
                        selection = TextRange(phoneNumber.text.length, phoneNumber.text.length)
                    )
                }
                Spacer(Modifier.size(5.dp))

                // The field edits the outer phoneNumber directly, so its text and selection are
                // shared with the cursor effect above.
                TitlePillTextField(
                    title = stringResource(R.string.cnd_textfield_hint_whatsapp),
                    value = phoneNumber,
                    onValueChange = { phoneNumber = it },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    contentType = AutofillType.PhoneNumberDevice
                )

                // While the state is InProgress the button is replaced by a spinner, so the number
                // cannot be submitted again until the state changes.
                when (state) {
                    is CNDViewModel.SheetState.WhatsApp.PhoneEntry.InProgress -> CircularProgressIndicator()

                    else -> Button(
                        onClick = { onSubmitPhone(phoneNumber.text) },
                        modifier = Modifier.fillMaxWidth(0.7f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White
                        )
                    ) { Text(stringResource(R.string.common_continue)) }
                }
            }
        }

        composable("code") {
            val keyboard = LocalSoftwareKeyboardController.current
            // Closes a keyboard that may still be open from the phone field when this page
            // appears. The null check means nothing happens when no controller is provided.
            LaunchedEffect(Unit) { keyboard?.hide() }

            Column(
                modifier = Modifier
                    .widthIn(min = 400.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NetworkLinkSheetHeader(R.drawable.ic_bb_wa_color)

                Text(
                    text = stringResource(R.string.cnd_connect_sheet_subtitle),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.outline,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(0.8f),
                )

                NetworkPermissionsList(permissions = listOf(stringResource(R.string.cnd_permissions_network_here)))

                // A page is drawn with whatever state is current, which can differ from its route
                // while navigation catches up. The code is therefore read only after checking that
                // the state is CodeCopy.
                if (state is CNDViewModel.SheetState.WhatsApp.CodeCopy) {
                    Text(
                        text = state.code,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 36.sp,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp,
                        ),
                    )
                }

                // Shows the four instruction strings in fixed order, as a narrower column under
                // the code.
                Column(modifier = Modifier.fillMaxWidth(0.75f)) {
                    Text(stringResource(R.string.cnd_whatsapp_code_step_1), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelMedium)
                    Text(stringResource(R.string.cnd_whatsapp_code_step_2), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelMedium)
                    Text(stringResource(R.string.cnd_whatsapp_code_step_3), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelMedium)
                    Text(stringResource(R.string.cnd_whatsapp_code_step_4), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.labelMedium)
                }
                // Only reports the tap. Opening the app and any later state change happen outside
                // this composable.
                Button(
                    onClick = { onOpenWhatsApp() },
                    modifier = Modifier.fillMaxWidth(0.7f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    )
                ) { Text(stringResource(R.string.cnd_button_open_whatsapp)) }
            }
        }

        composable("error") {
            val keyboard = LocalSoftwareKeyboardController.current
            // Same keyboard hiding as on the code page, for when an error arrives while the phone
            // field still has focus.
            LaunchedEffect(Unit) { keyboard?.hide() }

            Column(
                modifier = Modifier
                    .widthIn(min = 400.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_error),
                    contentDescription = "",
                    modifier = Modifier.size(60.dp),
                )

                // Remembered so the same TextStyle instance is reused across recompositions of
                // this page.
                val style = remember { TextStyle(fontSize = 16.sp, letterSpacing = 0.25.sp) }
                Text(stringResource(R.string.cnd_whatsapp_login_error), style = style, color = MaterialTheme.colorScheme.outline)

                // Reports that the error was seen. Leaving this page depends on a new state coming
                // back, since the effect at the top is the only thing that navigates.
                Button(
                    onClick = { onAckError() },
                    modifier = Modifier.fillMaxWidth(0.7f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    )
                ) { Text(stringResource(R.string.common_continue)) }
            }
        }
    }
}

/**
 * The tall preview height leaves room for the whole page. The preview passes a CodeCopy state with
 * a sample code and callbacks that do nothing, so only the layout can be checked.
 */
@Preview(heightDp = 1500)
@Composable
fun PreviewWhatsAppCodeLoginUI() {
    BooperTheme {
        WhatsAppLoginUI(
            state = CNDViewModel.SheetState.WhatsApp.CodeCopy("ABC-XYZ"),
            onSubmitPhone = { },
            onOpenWhatsApp = { },
            onAckError = { },
        )
    }
}
