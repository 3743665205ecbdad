/*
 * Renders the login sheet for the CNDViewModel.SheetState.GoogleMessages states, with one page for
 * each step: an error page, the default emoji page, a migrate page and a download page. The caller
 * passes the current state and four callbacks, and the sheet holds no flow state of its own beyond
 * the navigation controller; it only forwards button clicks. A LaunchedEffect keyed on the state
 * moves a NavHost to the page that matches the state's subtype, and each page then reads that same
 * state again to fill in its content. Navigation happens after composition, so a page can briefly
 * be composed with a state of another subtype, which is why most pages check the subtype before
 * reading its fields.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.ui.NetworkPermissionsList
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.util.openUrl
import kotlinx.collections.immutable.persistentListOf

/**
 * Every change of page or text comes from a new state argument. The four lambdas run only from
 * button clicks: onOpenStore on the download page, onOpenGMessages on the default page,
 * onMigrateButtonClick on the migrate page and onAckError on the error page.
 */
@Composable
fun GoogleMessagesLoginUI(
    state: CNDViewModel.SheetState.GoogleMessages,
    onOpenStore: () -> Unit,
    onOpenGMessages: () -> Unit,
    onMigrateButtonClick: () -> Unit,
    onAckError: () -> Unit
) {
    // Remembered across recompositions, so the page shown by the effect outlives each new state.
    val navController = rememberNavController()
    // Read during composition so that the help-link click handlers on the error page have a
    // Context to pass to openUrl.
    val context: Context = LocalContext.current

    // Show the page that matches the current sheet state.
    LaunchedEffect(state) {
        // Keyed on state, so the effect reruns only when the state changes by equality, and an
        // equal state never navigates again. Each navigate call pops the pages before it, so back
        // leaves the sheet, and states outside these four subtypes leave the current page as it is.
        when (state) {
            is CNDViewModel.SheetState.GoogleMessages.Download -> navController.navigate("download") { popUpTo(navController.graph.id) }
            is CNDViewModel.SheetState.GoogleMessages.Emoji -> navController.navigate("default") { popUpTo(navController.graph.id) }
            is CNDViewModel.SheetState.GoogleMessages.Migrate -> navController.navigate("migrate") { popUpTo(navController.graph.id) }
            is CNDViewModel.SheetState.GoogleMessages.Error -> navController.navigate("error") { popUpTo(navController.graph.id) }
            else -> Unit
        }
    }

    // The host starts on "default", so until the effect runs the first frame shows that page. With
    // an initial Download state, for example, that frame shows only the header, because the
    // default page draws its body only for Emoji. The host and each page's Column both keep a
    // minimum height of 400 dp, so the sheet does not shrink when it moves between pages.
    NavHost(
        navController = navController,
        startDestination = "default",
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .heightIn(min = 400.dp)
    ) {
        // This page is reached for Error states. All four pages share the same header drawable and
        // column layout, so they differ only in the body below the header.
        composable("error") {
            Column(
                modifier = Modifier.heightIn(min = 400.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NetworkLinkSheetHeader(2131231163)
                // This check lets the compiler smart-cast state so message and code can be read.
                // It also leaves the page with just the header while a state of another subtype is
                // passed in before the effect has navigated away.
                if (state is CNDViewModel.SheetState.GoogleMessages.Error) {
                    // A null message falls back to a generic string resource, so an Error state
                    // always shows some body text.
                    Text(
                        text = state.message ?: stringResource(2131886338),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center
                    )
                    // Only the codes "timeout" and "no-devices-found" add a help link, and both
                    // links share one label and differ only in the page they open. Any other code
                    // shows just the message and the OK button. For example, code "timeout" with a
                    // null message shows the fallback text, then the link, then the button.
                    if (state.code == "timeout") {
                        Text(
                            text = stringResource(2131886222),
                            modifier = Modifier.clickable {
                                // Opens the help page through openUrl with the Context read above.
                                // This click calls none of the sheet's callbacks, so the page
                                // stays where it is.
                                openUrl(
                                    context,
                                    "https://help.messenger.example/android/google-messages-how-to-switch-from-qr-to-google-sign-in"
                                )
                            },
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center
                        )
                    } else if (state.code == "no-devices-found") {
                        Text(
                            text = stringResource(2131886222),
                            modifier = Modifier.clickable {
                                openUrl(
                                    context,
                                    "https://help.messenger.example/android/google-messages-how-to-fix-no-devices-found-for-gaia-pairing-while-setting-up-connection"
                                )
                            },
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Calls onAckError. The sheet stays on this page until the caller passes a new
                    // state that the effect maps to another page.
                    Button(
                        onClick = { onAckError() },
                        modifier = Modifier.fillMaxWidth(0.7f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White
                        )
                    ) {
                        Text("OK")
                    }
                }
            }
        }
        // This is the start destination, and it is also the page shown for Emoji states.
        composable("default") {
            Column(
                modifier = Modifier.heightIn(min = 400.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NetworkLinkSheetHeader(2131231163)
                // This is the same guard as on the error page: state.value is reachable only after
                // this smart cast.
                if (state is CNDViewModel.SheetState.GoogleMessages.Emoji) {
                    NetworkPermissionsList(persistentListOf(stringResource(2131886350)))
                    Text(
                        text = stringResource(2131886336),
                        modifier = Modifier.fillMaxWidth(0.8f),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The state's value is the only dynamic text on this page and is set in
                    // headlineLarge between two fixed instruction strings.
                    Text(
                        text = state.value,
                        style = MaterialTheme.typography.headlineLarge
                    )
                    Text(
                        text = stringResource(2131886337),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center
                    )
                    // Forwards the click to onOpenGMessages and does nothing else.
                    Button(
                        onClick = { onOpenGMessages() },
                        modifier = Modifier.fillMaxWidth(0.7f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White
                        )
                    ) {
                        Text("Open Google Messages")
                    }
                }
            }
        }
        // Unlike the other pages, this one draws its texts and button without checking the state's
        // subtype. During a transition from a non-Migrate state, it therefore still shows both
        // fixed texts.
        composable("migrate") {
            Column(
                modifier = Modifier.heightIn(min = 400.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NetworkLinkSheetHeader(2131231163)
                Text(
                    text = stringResource(2131886356),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(2131886355),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Justify
                )
                // The button label depends on which Migrate subtype arrives, and EnableApp,
                // SendToHelp and Login each pick their own string. Any other state, such as the
                // previous one before navigation completes, gives a blank label.
                val label = when (state) {
                    is CNDViewModel.SheetState.GoogleMessages.Migrate.EnableApp -> stringResource(2131886320)
                    is CNDViewModel.SheetState.GoogleMessages.Migrate.SendToHelp -> stringResource(2131886322)
                    is CNDViewModel.SheetState.GoogleMessages.Migrate.Login -> stringResource(2131886321)
                    else -> ""
                }
                // The same onMigrateButtonClick runs for all three Migrate subtypes, so the caller
                // must tell them apart from its own state.
                Button(
                    onClick = { onMigrateButtonClick() },
                    modifier = Modifier.fillMaxWidth(0.7f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color.White
                    )
                ) {
                    Text(label)
                }
            }
        }
        // This page is reached for Download states.
        composable("download") {
            Column(
                modifier = Modifier.heightIn(min = 400.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                NetworkLinkSheetHeader(2131231163)
                // This page is guarded like the error and default pages even though it reads no
                // field of the state. Without a Download state, only the header is drawn.
                if (state is CNDViewModel.SheetState.GoogleMessages.Download) {
                    Text(
                        text = stringResource(2131886357),
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center
                    )
                    // Calls onOpenStore. The page changes only if the caller later passes a state
                    // of another subtype.
                    Button(
                        onClick = { onOpenStore() },
                        modifier = Modifier.fillMaxWidth(0.7f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White
                        )
                    ) {
                        Text("Download")
                    }
                }
            }
        }
    }
}
