/*
 * Renders a login sheet for a network that is waiting on a Signal QR step: a header with the
 * network icon, a congratulation line, a permissions disclaimer, the link URL with a copy button,
 * and buttons to open the system app or cancel. The class holds the sheet state and three
 * callbacks from its creator. invoke narrows the state once and passes it to
 * displayDataForSignalQRContent. That function wires each button to a lambda built by the small
 * private factories at the end. The callbacks receive only the URL or the network, never the whole
 * state.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry

import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.ui.NetworkPermissionsList
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

import theme.CancelButtonColor

/**
 * Calling an instance like a function draws the sheet; the state is fixed at construction, so a
 * different state needs a new instance.
 */
@Suppress("TooManyFunctions")
internal class DynamicLoginContent(
    private val state: CNDViewModel.SheetState.Dynamic,
    private val onOpenApp: (String?) -> Unit,
    private val onCancel: (Network.Local) -> Unit,
    private val onTextCopy: (String?) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        Column(
            modifier = Modifier.widthIn(max = 400.dp).fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The cast runs once per state instance. The state must be DisplayAndWaitForSignalQR;
            // any other Dynamic subtype throws ClassCastException on first composition.
            val signalQrState = remember(state) {
                state as CNDViewModel.SheetState.Dynamic.DisplayAndWaitForSignalQR
            }
            NetworkLinkSheetHeader(networkIcon = signalQrState.network.appIcon)

            Text(
                text = stringResource(R.string.login_signal_congratulations),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.fillMaxWidth(0.8f),
                textAlign = TextAlign.Center,
            )

            // Called as a ColumnScope extension, so its children join this column's SpaceEvenly
            // layout as siblings of the header and title.
            displayDataForSignalQRContent(signalQrState)
        }
    }

    @Suppress("MagicNumber")
    @Composable
    private fun ColumnScope.displayDataForSignalQRContent(state: CNDViewModel.SheetState.Dynamic.DisplayAndWaitForSignalQR) {
        NetworkPermissionsList(
            listOf(stringResource(R.string.login_permissions_disclaimer)),
        )

        Box(
            modifier = Modifier.size(60.dp),
        ) {
            Text(
                text = state.url,
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(horizontal = 12.dp).align(Alignment.Center),
                textAlign = TextAlign.Center,
            )
            // Keyed on the callback and the state, so the lambda is rebuilt only when either
            // changes. IconButton therefore does not get a new onClick on every recomposition.
            val copyToClipboard = remember(onTextCopy, state) { copyUrlAction(onTextCopy, state) }

            // The offset moves the icon 20 dp right and 12 dp up from the box's top-end corner, so
            // it sits partly outside the 60 dp box.
            IconButton(
                onClick = copyToClipboard,
                modifier = Modifier.align(Alignment.TopEnd).offset(20.dp, -12.dp),
                content = { Icon(Icons.Default.ContentCopy, null) }
            )
        }

        Text(
            text = stringResource(R.string.login_signal_congratulations_subtitle),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(horizontal = 12.dp),
            textAlign = TextAlign.Center,
        )

        // Only the URL string reaches onOpenApp, through openAppAction.
        Button(
            onClick = remember(onOpenApp, state) { openAppAction(state.url) },
            modifier = Modifier.fillMaxWidth(0.7f),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = Color.White,
            ),
            content = { Text(text = stringResource(R.string.open_system_app)) }
        )

        // The Network.Local cast inside cancelAction runs at click time, not composition time; a
        // network that is not local throws ClassCastException when Cancel is pressed.
        Button(
            onClick = remember(onCancel, state) { onCancel.cancelAction(network = state.network) },
            modifier = Modifier.fillMaxWidth(0.7f),
            content = { Text(text = stringResource(R.string.cancel)) },
            colors = ButtonDefaults.buttonColors(
                containerColor = CancelButtonColor,
                contentColor = Color.White,
            ),
        )
    }

    /**
     * Reads state.url when invoked, so the copied text is the URL of the state captured when
     * remember last ran.
     */
    private fun copyUrlAction(
        onTextCopy: (String?) -> Unit,
        state: CNDViewModel.SheetState.Dynamic.DisplayAndWaitForSignalQR
    ): () -> Unit = {
        onTextCopy(state.url)
    }

    private fun openAppAction(url: String): () -> Unit {
        return { onOpenApp(url) }
    }

    /**
     * Written as an extension on the cancel callback so the call site reads onCancel.cancelAction.
     * The cast is deferred into the returned lambda.
     */
    private fun Function1<Network.Local, Unit>.cancelAction(
        network: Network
    ): () -> Unit = {
        this(network as Network.Local)
    }

}
