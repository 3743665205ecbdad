/*
 * Draws one entry of the chat accounts list: a header line with avatar, network title, an optional
 * mute icon and either device icons or a cloud icon, then a line with an optional disabled label
 * and the account name, then a trailing area. ChatAccountsScreenAccountItem chooses that trailing
 * area from account.thisDeviceId: a status indicator driven by state plus an arrow when it is set,
 * or a connect button wired to onConnectClicked when it is null. Device icons go through
 * FittingItemsRow, which reads its own width after layout and shows only as many icons as fit,
 * swapping the last shown one for an ellipsis icon when some are left out. toIcon gives the
 * drawable id each device type is drawn with.
 */
package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Error
import androidx.compose.material.icons.outlined.MoreHoriz
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.avatars.Avatar
import com.fenlavel.avatars.AvatarTypes
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.list.NetworkItemButton
import com.fenlavel.chat.booper.connect.viewmodel.NetworkAccountState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDeviceType
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDevice
import com.fenlavel.chat.booper.connect.viewmodel.NetworkState

@Composable
fun ChatAccountsScreenAccountItem(
    modifier: Modifier = Modifier,
    account: NetworkItemAccount,
    state: NetworkState?,
    onConnectClicked: () -> Unit,
    connectEnabled: Boolean,
    muted: Boolean,
    network: Network? = null
) {
    // Shared by the account name text and the trailing arrow so both use the same muted tone.
    val contentColor = MaterialTheme.colorScheme.onSurfaceVariant
    val isConnected = remember(account.state) { account.state != NetworkAccountState.NONE }

    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take all width left after the trailing status or button,
        // so long titles and names ellipsize instead of pushing the trailing content off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier.padding(end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Avatar(
                    avatar = AvatarTypes.fromNameAndUrl("", account.avatar),
                    size = 16.dp
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Self-hosted accounts get a fixed English suffix after the network title;
                    // maxLines 1 with ellipsis keeps the header to one line.
                    Text(
                        text = if (account.isSelfHosted) "${account.networkTitle} (self-hosted)" else account.networkTitle,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.titleMedium
                    )
                    val iconSize = 16.dp

                    if (muted) {
                        Icon(
                            imageVector = Icons.Outlined.NotificationsOff,
                            contentDescription = stringResource(R.string.action_mute),
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }

                    // Local accounts, and accounts on the Beeper cloud network, list their
                    // devices; every other account shows a single cloud icon instead.
                    if (account.isLocal || network is Network.Cloud.Beeper) {
                        // The weighted Box hands FittingItemsRow whatever width is left after the
                        // title and mute icon, which is the width it measures to decide how many
                        // device icons fit.
                        Box(modifier = Modifier.weight(1f)) {
                            FittingItemsRow(
                                items = account.devices,
                                itemSize = iconSize,
                            )
                        }
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.ic_cloud),
                            contentDescription = "cloud",
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the account is disabled, an error-colored label is placed before the
                // account name on the same line.
                if (account.isDisabled) {
                    Text(
                        text = stringResource(R.string.action_disabled),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelMedium
                    )
                }

                Text(
                    text = account.accountName,
                    color = contentColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // A non-null thisDeviceId switches the trailing area from the connect button to a status
        // indicator followed by a navigation arrow.
        if (account.thisDeviceId != null) {
            // ERROR shows an error icon plus a 4dp gap, TRANSIENT_ERROR shows a spinner padded to
            // about the same footprint, and any other state, including null, shows only the arrow.
            when (state) {
                NetworkState.ERROR -> {
                    Icon(
                        imageVector = Icons.Outlined.Error,
                        contentDescription = null,
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }

                NetworkState.TRANSIENT_ERROR -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(start = 2.dp, end = 6.dp)
                            .size(22.dp)
                    )
                }

                else -> Unit
            }
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                tint = contentColor
            )
        } else {
            // The button is always given NONE state. connectEnabled sets both whether it is
            // enabled and whether it is selected.
            NetworkItemButton(
                state = NetworkState.NONE,
                enabled = connectEnabled,
                onClick = { onConnectClicked() },
                selected = connectEnabled
            )
        }
    }
}

@Composable
fun FittingItemsRow(
    modifier: Modifier = Modifier,
    items: List<NetworkItemDevice>,
    itemSize: Dp,
    spacing: Dp = 0.dp
) {
    // Starts at items.size so the first frame draws every item; once the box is positioned, the
    // measured count replaces it and triggers a recomposition.
    var visibleCount by remember { mutableIntStateOf(items.size) }
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(16.dp)
            .onGloballyPositioned { coordinates ->
                // How many items, each followed by the spacing, fit into the measured width
                val itemWidth = with(density) { itemSize.toPx() }
                val spacingWidth = with(density) { spacing.toPx() }
                val availableWidth = coordinates.size.width
                // Fitting n items needs n widths and n-1 gaps, so n*w + (n-1)*s <= W gives n <=
                // (W+s)/(w+s), truncated by toInt. With spacing 0, a 16dp item at density 2 is
                // 32px; a 100px box gives 100/32 = 3.125, so 3 items.
                visibleCount = ((availableWidth + spacingWidth) / (itemWidth + spacingWidth)).toInt()
            }
    ) {
        Row(
            verticalAlignment = Alignment.Bottom
        ) {
            // Both values are keyed on items and visibleCount, so they are recomputed after the
            // measurement updates the count; take returns the whole list when the count is larger
            // than it.
            val visibleItems = remember(items, visibleCount) { items.take(visibleCount) }
            val hasHiddenItems = remember(items, visibleCount) { items.size > visibleCount }

            // When items are left out, the last visible slot shows an ellipsis instead of a
            // device, so the count of device icons is one less than visibleCount. With 5 devices
            // and a count of 3, two device icons are shown, then the ellipsis.
            visibleItems.forEachIndexed { index, item ->
                if (hasHiddenItems && index == visibleCount - 1) {
                    Icon(
                        imageVector = Icons.Outlined.MoreHoriz,
                        contentDescription = "",
                        modifier = Modifier.size(itemSize),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                } else {
                    Icon(
                        painter = painterResource(toIcon(item.deviceType)),
                        contentDescription = "",
                        modifier = Modifier.size(itemSize),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }
    }

}

/** The icon of a device of an account: phone, tablet or computer (unknown types show the phone). */
internal fun toIcon(deviceType: NetworkItemDeviceType?): Int = when (deviceType) {
    NetworkItemDeviceType.Computer -> 2131231183
    NetworkItemDeviceType.Phone -> 2131231247
    NetworkItemDeviceType.Tablet -> 2131231251
    NetworkItemDeviceType.iPad -> 2131231199
    NetworkItemDeviceType.iPhone -> 2131231200
    // A null device type returns the same id as Phone; iPad and iPhone have their own ids,
    // separate from Tablet and Phone.
    null -> 2131231247
}
