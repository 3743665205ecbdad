/*
 * Draws one clickable list row for a network account, with an avatar, the network title and the
 * account name on the left and an optional status label and a trailing arrow on the right. The
 * status text combines the network-level state passed in with the account's own state, and a
 * disabled account always shows the disabled text. Clicks go straight to the caller's onClick.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.connect.viewmodel.NetworkAccountState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkState
import icons.trailingArrowIcon
import preview.PreviewSurface

@Composable
fun NetworkAccountItem(
    modifier: Modifier = Modifier,
    account: NetworkItemAccount,
    state: NetworkState?,
    onClick: () -> Unit,
) {
    // One muted color is shared by the account name and, through LocalContentColor, by the status
    // label and the arrow, so the trailing group matches the secondary text.
    val contentColor = MaterialTheme.colorScheme.onSurfaceVariant

    // Here enabled only decides whether the status label appears; the row stays clickable whatever
    // its value. It is recomputed only when account.state changes.
    val enabled = remember(account.state) { account.state != NetworkAccountState.NONE }

    // clickable comes before both paddings, so the touch target and ripple cover the padded area.
    // The two padding calls add up to 32 dp at the start, 16 dp at the end and 16 dp at the top
    // and bottom.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 32.dp, end = 16.dp)
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this group the width left after the trailing label and arrow are
        // measured, so a long title or name is ellipsized instead of pushing the arrow off screen.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Avatar(
                avatarOpts =
                    AvatarTypes.fromNameAndUrl(
                        name = account.accountName,
                        url = account.avatar,
                    ),
                size = 32.dp,
            )

            Column {
                Text(
                    text = account.networkTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )

                Text(
                    text = account.accountName,
                    color = contentColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        CompositionLocalProvider(LocalContentColor provides contentColor) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Status label is only shown for set-up or disabled accounts
                if (enabled || account.isDisabled) {
                    // The strings are resolved here, outside remember, because the calculation
                    // block of remember does not allow composable calls such as stringResource.
                    val disconnectedText = stringResource(R.string.bridge_management_disconnected)
                    val connectedText = stringResource(R.string.bridge_management_connected)
                    val disabledText = stringResource(R.string.action_disabled)
                    // Disabled wins first, then a network error, then the account state. For
                    // example, network TRANSIENT_ERROR with account SETUP gives the disconnected
                    // text, and a null network state with SETUP gives connected. Any other account
                    // state gives disconnected.
                    val statusText = remember(state, account.state, account.isDisabled) {
                        if (account.isDisabled) {
                            disabledText
                        } else {
                            when (state) {
                                NetworkState.ERROR, NetworkState.TRANSIENT_ERROR -> disconnectedText
                                else -> when (account.state) {
                                    NetworkAccountState.SETUP -> connectedText
                                    else -> disconnectedText
                                }
                            }
                        }
                    }
                    Text(
                        text = statusText,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }

                // The arrow is decorative, so it has no content description, and it takes its tint
                // from the LocalContentColor provided above.
                Icon(
                    imageVector = trailingArrowIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun NetworkAccountItemPreview() {
    PreviewSurface {
        AccountItemPreviewContent()
    }
}
