/*
 * Shows a login sheet as a Compose navigation graph that follows the view model's Dynamic sheet
 * state. Whenever the state changes, an effect maps it to a route and navigates there, except that
 * a Cookies state calls the cookie callback instead of changing screens. Every destination
 * receives the current state and reports user actions through the callbacks passed in. The preview
 * supplies an Acknowledgement state with sample values and no-op callbacks.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

@Composable
fun DynamicLoginPreview() {
    val dummyAck = Network.Local(
        "signal",
        "signal",
        "Signal",
        2131231167,
        2131231245,
        "signal",
        false
    )
    DynamicLoginUI(
        state = CNDViewModel.SheetState.Dynamic.Acknowledgement(
            dummyAck,
            ""
        ),
        onAck = {},
        onSubmitFields = {},
        onTextCopy = {},
        onOpenApp = {},
        onGetCookiesClicked = { _, _ -> },
        onCancel = {}
    )
}

@Composable
fun DynamicLoginUI(
    state: CNDViewModel.SheetState.Dynamic,
    onAck: (Network) -> Unit,
    onSubmitFields: (Map<String, String>) -> Unit,
    onTextCopy: (String) -> Unit,
    onOpenApp: (String) -> Unit,
    onGetCookiesClicked: (Network, String) -> Unit,
    onCancel: (Network.Local) -> Unit
) {
    val localContext = LocalContext.current
    val navController = rememberNavController()

    // The effect is keyed on state, so it runs again for each new state value. States not listed
    // here, such as Acknowledgement, leave the current destination in place.
    LaunchedEffect(state) {
        when (state) {
            is CNDViewModel.SheetState.Dynamic.UserInput ->
                navController.navigate("user_input")
            is CNDViewModel.SheetState.Dynamic.DisplayAndWaitForSignalQR ->
                navController.navigate("display_and_wait_signal")
            is CNDViewModel.SheetState.Dynamic.DisplayAndWait ->
                navController.navigate("display_and_wait")
            is CNDViewModel.SheetState.Dynamic.Cookies ->
                onGetCookiesClicked(state.network, state.url)
            else -> Unit
        }
    }

    // The graph opens on the start route, which handles the acknowledgement step, and each later
    // navigate call pushes its route on top of it.
    NavHost(
        navController = navController,
        startDestination = "start",
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .heightIn(min = 400.dp)
    ) {
        composable("start") {
            DynamicLoginStart(state) {
                // The cast requires the state to still be Acknowledgement when the start screen's
                // action fires.
                onAck((state as CNDViewModel.SheetState.Dynamic.Acknowledgement).network)
            }
        }
        composable("user_input") { DynamicLoginUserInput(state, onSubmitFields) }
        composable("display_and_wait") {
            DynamicLoginDisplayAndWait(state, onCancel, localContext)
        }
        composable("display_and_wait_signal") {
            DynamicLoginDisplayAndWaitSignal(state, onOpenApp, onCancel, onTextCopy)
        }
    }
}
