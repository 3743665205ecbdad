/*
 * Builds a consent screen for linking a network. It shows header images, a title naming the
 * network, a one-item permission list, and then a continue button and a learn-more link. The
 * screen holds no state; both actions go back through onContinue and onLearnMore, so the caller
 * decides what follows. The children are spread evenly down a column that is centered
 * horizontally.
 */
package com.fenlavel.chat.booper.cnd.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.cnd.LearnMoreText
import com.fenlavel.chat.booper.cnd.R
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PrivacyDisclaimerUI(
    networkName: String,
    @DrawableRes networkIcon: Int,
    onContinue: () -> Unit,
    onLearnMore: () -> Unit,
) {
    // Modifier order matters here: the 350dp minimum width applies to the outer bounds, then the
    // safe-content and keyboard insets become padding, and the column fills the width left inside
    // them.
    Column(
        modifier = Modifier
            .widthIn(min = 350.dp)
            .safeContentPadding()
            .imePadding()
            .fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        // Uses the default header, not the web-view one: 60dp outer images with 7dp gaps.
        NetworkLinkSheetHeader(iconId = networkIcon)

        Text(
            text = stringResource(
                R.string.network_privacy_disclaimer_title,
                networkName
            ),
            modifier = Modifier
                .fillMaxWidth(fraction = 0.8f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )

        // The list holds a single bullet, so only one check-circle entry is drawn.
        NetworkPermissionsList(
            permissions = persistentListOf(
                stringResource(R.string.network_privacy_disclaimer_first_bullet)
            )
        )

        // Keeps the button and the learn-more link together with a fixed 12dp gap, outside the
        // parent's even spacing.
        Column(
            modifier = Modifier.fillMaxWidth(fraction = 1.0f),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button spans 70% of the width, and its label also embeds networkName, like the
            // title.
            Button(
                onClick = { onContinue() },
                modifier = Modifier.fillMaxWidth(0.7f),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = Color.White
                )
            ) {
                Text(
                    text = stringResource(R.string.network_privacy_disclaimer_continue, networkName)
                )
            }
            LearnMoreText(onClick = onLearnMore)
        }
    }
}
