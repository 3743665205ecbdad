/*
 * Renders the sheet body shown while a dynamic login waits: the network icon header, a formatted
 * title, the state's instructions, an optional code with a copy button, and a red cancel button.
 * The sheet state is cast to DisplayAndWait once per state object. The copy and cancel handlers
 * are built from that state as CopyCodeAction and CancelAction and remembered, so recomposition
 * reuses them. Clicking cancel ends in onCancel with the state's network.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import android.content.Context

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry

import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

import theme.ErrorColor

internal class DynamicLoginDisplayContent(
    private val state: CNDViewModel.SheetState.Dynamic,
    private val onCancel: (Network.Local) -> Unit,
    private val context: Context,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // heightIn keeps the sheet at least 400dp tall, and the content is centred vertically
        // within that height.
        Column(
            Modifier.heightIn(min = 400.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Keyed on state, so the cast runs again only when a different state object arrives;
            // any state that is not a DisplayAndWait throws here on the first composition.
            val state1 = remember(state) { state as CNDViewModel.SheetState.Dynamic.DisplayAndWait }

            NetworkLinkSheetHeader(state1.network.appIcon)

            // The title string resource gets the network's titleLabel as its format argument.
            Text(
                stringResource(2131886330, state1.network.titleLabel),
                Modifier.fillMaxWidth(0.8f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(Modifier.height(5.dp))

            Text(
                state1.instructions,
                Modifier.fillMaxWidth(0.8f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(Modifier.height(5.dp))

            // The code row appears only when type is exactly "code" and data is non-null; any
            // other type shows just the instructions and the cancel button.
            if ((state1.type == "code") && (state1.data != null)) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val data = state1.data
                    Text(
                        data,
                        style = TextStyle(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 36.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp,
                        ),
                    )

                    Spacer(Modifier.width(8.dp))

                    // Remembered per context and state, so the same CopyCodeAction is passed to
                    // IconButton on every recomposition until either one changes.
                    val size = remember(context, state1) { CopyCodeAction(context, state1) }
                    IconButton(size) {
                        Icon(Icons.Default.ContentCopy, contentDescription = null)
                    }
                }
            }
            Spacer(Modifier.height(5.dp))
            // Rebuilt only when onCancel or the state changes. On click it passes the state's
            // network to onCancel, and that network must be a Network.Local.
            val state2 = remember(onCancel, state1) { CancelAction(onCancel, state1) }
            // buttonColors takes the container colour first and the content colour second, so this
            // button is ErrorColor with white text.
            Button(
                state2,
                Modifier.fillMaxWidth(0.7f),
                colors = ButtonDefaults.buttonColors(
                    ErrorColor,
                    Color.White,
                ),
            ) {
                Text("Cancel")
            }
        }
    }
}
