/*
 * Shows a sign-out confirmation dialog with a title, a message and a bottom row holding either a
 * spinner or two buttons. The caller owns all state: it passes logoutInProgress and handles
 * onCancel and onProceed, so the dialog never closes itself or starts signing out. Dismissing the
 * dialog calls the same onCancel as the first button. A preview function renders it inside
 * AppTheme.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTheme
import kotlinx.coroutines.G_2
import s4.ThemeTypography

/**
 * logoutInProgress defaults to false, so callers that never track progress always get the buttons.
 * While it is true both buttons are gone, and dismissing the dialog is the only way out, which
 * still calls onCancel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SignOutModal(
    logoutInProgress: Boolean = false,
    onCancel: () -> Unit,
    onProceed: () -> Unit,
) {
    // This AlertDialog overload takes only a content slot, so the Column below supplies its own
    // surface-colored background and 12.dp rounded corners.
    AlertDialog(
        onDismissRequest = { onCancel() },
    ) {
        Column(
            modifier =
                Modifier
                    .background(
                        color = G_2.p(currentComposer, 0).surface,
                        shape = RoundedCornerShape(12.dp),
                    ),
        ) {
            // The title and message share a 24.dp start inset. Only the title has top padding and
            // only the message has an end inset, so long message text wraps 24.dp before the right
            // edge.
            Text(
                text = stringResource(2131886199),
                modifier = Modifier.padding(start = 24.dp, top = 24.dp),
                style = ThemeTypography.a(G_2.s(currentComposer, 0).titleMedium.copy(color = G_2.p(currentComposer, 0).onSurface)),
            )
            Spacer(Modifier.size(18.dp))
            Text(
                text = stringResource(2131886448),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                style = G_2.s(currentComposer, 0).bodyMedium.copy(color = G_2.p(currentComposer, 0).onSurface),
            )

            // The fixed 50.dp height keeps the row the same size whether it holds the 30.dp
            // spinner or the buttons.
            Row(
                modifier = Modifier.fillMaxWidth().height(50.dp),
                // While signing out only the centered spinner is shown, otherwise the buttons sit at the end
                horizontalArrangement = if (logoutInProgress) Arrangement.Center else Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (logoutInProgress) {
                    // The indicator is indeterminate, with no progress value, so it spins until
                    // the caller sets logoutInProgress back to false.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.CenterVertically).size(30.dp),
                        color = G_2.p(currentComposer, 0).primary,
                        trackColor = G_2.p(currentComposer, 0).onSurface,
                    )
                } else {
                    // Both buttons use identical colors, so only their order and content slots
                    // tell them apart: the first calls onCancel and the second calls onProceed.
                    Button(
                        onClick = { onCancel() },
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = H_2(H_2.k),
                                contentColor = G_2.p(currentComposer, 0).primary,
                            ),
                        content = `ComposableSingletons$SignOutModalKt`.a,
                    )
                    Button(
                        onClick = { onProceed() },
                        colors =
                            ButtonDefaults.buttonColors(
                                containerColor = H_2(H_2.k),
                                contentColor = G_2.p(currentComposer, 0).primary,
                            ),
                        content = `ComposableSingletons$SignOutModalKt`.b,
                    )
                }
            }
            // Leaves 12.dp of space below the button row before the dialog's bottom edge.
            Spacer(Modifier.size(12.dp))
        }
    }
}

@Composable
fun PreviewSignOutModal() {
    // Renders the preview content lambda c inside AppTheme.
    AppTheme(
        content = `ComposableSingletons$SignOutModalKt`.c,
    )
}
