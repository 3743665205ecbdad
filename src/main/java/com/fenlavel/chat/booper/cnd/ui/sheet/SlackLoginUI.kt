/*
 * Renders the post-setup screen of the Slack sheet inside a NavHost whose only route is the
 * post-setup destination, so the host always opens on it. The screen stacks the network header, a
 * centered completion message and an OK button in a column. Tapping the button hands control back
 * through onAckPostSetup, which leaves any dismissal or state change to the caller. The preview
 * wraps the sheet in MaterialTheme with a Slack state that has an inviter.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.background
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.cnd.ui.NetworkLinkSheetHeader
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

@Composable
fun SlackLoginUI(
    state: CNDViewModel.SheetState.Slack,
    onAckPostSetup: () -> Unit,
) {
    // One string serves as both the start destination and the composable route, so the two must
    // match or NavHost has no start destination to show.
    val postSetupPath = "post setup"

    // The controller is remembered so that the back stack survives recomposition.
    val navController = rememberNavController()

    // The host's 400dp minimum height matches the column's, so the surface background fills the
    // whole sheet even when the content is shorter.
    NavHost(
        navController = navController,
        startDestination = postSetupPath,
        modifier =
            Modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .heightIn(min = 400.dp),
    ) {
        composable(postSetupPath) {
            // SpaceEvenly spreads the spare height within the 400dp minimum evenly around the
            // header, the message and the button.
            Column(
                modifier =
                    Modifier
                        .heightIn(min = 400.dp)
                        .fillMaxWidth(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Drawable resource id of the Slack network icon
                NetworkLinkSheetHeader(2131231168)

                Text(
                    text = stringResource(R.string.cnd_slack_setup_completed),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )

                // The button spans 70% of the column width and draws white content on the theme's
                // primary colour.
                Button(
                    onClick = {
                        onAckPostSetup()
                    },
                    modifier =
                        Modifier
                            .fillMaxWidth(0.7f),
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White,
                        ),
                ) {
                    // The platform's own OK string is used, so the label is localized without an
                    // app resource.
                    Text(
                        text = stringResource(android.R.string.ok),
                    )
                }
            }
        }
    }
}

/**
 * showSystemUi draws the status and navigation bars around the preview.
 */
@Preview(showSystemUi = true)
@Composable
fun SlackLoginUIPreview() {
    MaterialTheme {
        SlackLoginUI(
            state =
                CNDViewModel.SheetState.Slack(
                    hasInviter = true,
                ),
            onAckPostSetup = {},
        )
    }
}
