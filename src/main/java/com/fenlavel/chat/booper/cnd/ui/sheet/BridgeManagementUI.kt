/*
 * Draws the management panel for one chat bridge. The header shows the network glyph, its label, a
 * status label and a status dot, followed by an optional status message. Below that come the
 * notification toggle, the inbox-visibility dropdowns, and the reconnect and delete actions. All
 * data comes in through `info` and `toggleableSettings`, and every user action is passed out
 * through a callback without changing `info`. The caller must therefore supply updated info for
 * the panel to show a change. The one piece of local state is the `deleting` flag, which switches
 * the delete link to a confirmation step.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.cnd.model.BridgeManagementInfo
import com.fenlavel.chat.booper.cnd.model.BridgeSetting
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.model.Status
import com.fenlavel.chat.booper.cnd.ui.BridgeManagementRow
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import styles.DestructiveRed
import styles.semiBold

/**
 * The callbacks get identifiers and the chosen value, not edited copies of `info`.
 * `onInboxVisibilityChanged` gets the network id and, as its second argument, either a sub-network
 * id or null when the choice applies to the whole network.
 */
@Composable
internal fun BridgeManagementUI(
    info: BridgeManagementInfo,
    toggleableSettings: Set<BridgeSetting>,
    onSettingToggled: (Network, BridgeSetting) -> Unit,
    onReconnect: (Network) -> Unit,
    onDeleteBridge: (Network) -> Unit,
    onInboxVisibilityChanged: (networkId: String, accountId: String?, visibility: InboxVisibility) -> Unit,
) {
    // Sets a minimum height of 300dp so the panel keeps its size when the settings and actions
    // below it are short or absent. The transparent background leaves the container behind it
    // visible.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 300.dp)
            .background(Color.Transparent),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The header row has a fixed height of 28dp. `SpaceBetween` pushes the glyph-and-label
            // group to the start and the status group to the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(28.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The tint replaces the drawable's own colours with `textPrimary`, so the
                    // glyph follows the theme's text colour.
                    Image(
                        painter = painterResource(info.chatNetwork.tileGlyph),
                        contentDescription = stringResource(R.string.network_icon_content_description),
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(BooperTheme.colors.textPrimary),
                    )

                    Text(
                        text = info.label,
                        style = BooperTheme.typography.body.semiBold(),
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // When `info.status` is null, the label text is an empty string, but the dot
                    // below is still drawn, using the fallback brush.
                    val status = info.status?.getLabel()
                    Text(
                        text = status ?: "",
                        style = BooperTheme.typography.body,
                    )

                    // Chooses the dot's gradient. `Connected` gets the first gradient, and the
                    // three failure kinds share the second. Every other status, null included,
                    // falls to the `else` gradient, because a null subject matches none of the
                    // listed cases.
                    val statusBrush = when (info.status) {
                        Status.Connected ->
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFF6DF183),
                                    Color(0xFF1EC843),
                                ),
                            )

                        is Status.BridgeAuthFailure, is Status.BadCredentials, is Status.Error ->
                            Brush.verticalGradient(
                                listOf(
                                    Color(0xFFFF657B),
                                    Color(0xFFCD1577),
                                ),
                            )

                        else -> Brush.verticalGradient(
                            listOf(
                                Color(0xFFF1EB6D),
                                Color(0xFFD8D362),
                            ),
                        )
                    }
                    Box(
                        modifier =
                        Modifier
                            .size(8.dp)
                            .background(statusBrush, CircleShape),
                    )
                }
            }

            // The message box appears only when the status is non-null and carries a non-null
            // message. Otherwise the `let` block is skipped along with its spacer.
            val message = info.status?.message
            message?.let {
                Spacer(modifier = Modifier.size(12.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .background(BooperTheme.colors.surfaceVariant, RoundedCornerShape(20.dp)),
                ) {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(12.dp)
                            .fillMaxWidth(),
                        color = BooperTheme.colors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = BooperTheme.typography.caption,
                    )
                }
            }

            // Sets a minimum height of 200dp so the action buttons below keep roughly the same
            // position even when both the notification row and the visibility section are hidden.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .heightIn(min = 200.dp),
            ) {
                // The notification row appears only if the caller included `Notifications` in
                // `toggleableSettings`. Its checked state is the inverse of
                // `notificationsDisabled`. The callback passes only the network and the setting,
                // not the new value, so the caller must flip the stored flag itself.
                if (toggleableSettings.contains(BridgeSetting.Notifications)) {
                    BridgeManagementRow(
                        rememberVectorPainter(Icons.Outlined.Notifications),
                        stringResource(R.string.bridge_notifications),
                        !info.notificationsDisabled,
                        {
                            onSettingToggled(info.chatNetwork, BridgeSetting.Notifications)
                        },
                    )
                }

                // Networks whose `bridgeKey` is exactly `"hungryserv"` show no inbox-visibility
                // section at all: no heading, no spacers and no dropdowns.
                if (info.chatNetwork.bridgeKey != "hungryserv") {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        stringResource(R.string.bridge_inbox_visibility),
                        modifier = Modifier.padding(start = 4.dp),
                        style = BooperTheme.typography.body.semiBold(),
                    )
                    Spacer(modifier = Modifier.height(4.dp))

                    // A non-empty `subNetworkVisibility` list gives one dropdown per sub-network.
                    // Each dropdown offers all three options and reports that sub-network's id. An
                    // empty list falls back to a single network-wide dropdown that reports a null
                    // account id.
                    if (info.subNetworkVisibility.isNotEmpty()) {
                        info.subNetworkVisibility.forEach { networkVisibility ->
                            InboxVisibilityDropdown(
                                networkVisibility.inboxVisibility,
                                listOf(
                                    InboxVisibility.ShowDms,
                                    InboxVisibility.ShowAll,
                                    InboxVisibility.DoNotShow,
                                ),
                                networkVisibility.name,
                            ) { onInboxVisibilityChanged(info.chatNetwork.networkId, networkVisibility.id, it) }
                            // The 8dp spacer follows every dropdown, the last one included, so the
                            // section ends with a gap before the actions.
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    } else {
                        InboxVisibilityDropdown(
                            info.networkVisibility,
                            if (!info.chatNetwork.bridgeKey.startsWith("discord")) {
                                listOf(
                                    InboxVisibility.ShowAll,
                                    InboxVisibility.DoNotShow,
                                )
                            } else {
                                listOf(
                                    InboxVisibility.ShowDms,
                                    InboxVisibility.DoNotShow,
                                )
                            },
                        ) { onInboxVisibilityChanged(info.chatNetwork.networkId, null, it) }
                    }
                }
            }

            // Holds reconnect and delete. The 16dp spacing applies only between the children that
            // are actually shown.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // `remember` keeps the flag across recompositions of this panel. It starts as
                // false again whenever the composable leaves and re-enters composition.
                var deleting by remember { mutableStateOf(false) }

                // `BridgeAuthFailure` always shows the button. `BadCredentials` shows it only when
                // the network reports `canReconnect()` and the status is `recoverable`. For
                // example, a recoverable `BadCredentials` on a network where `canReconnect()` is
                // false shows no button. Any other status, or null, shows none.
                val showReconnect =
                    info.status is Status.BridgeAuthFailure ||
                        (
                            info.status is Status.BadCredentials && info.chatNetwork.canReconnect() &&
                                (info.status as Status.BadCredentials).recoverable
                            )

                if (showReconnect) {
                    // The click passes only the network, leaving the reconnect flow to the caller.
                    Button(
                        onClick = { onReconnect(info.chatNetwork) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(47.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.primary,
                            contentColor = Color.White,
                        ),
                    ) {
                        Text("Reconnect")
                    }
                }

                // Delete takes two steps. The link sets `deleting` to true, and Cancel sets it
                // back. The Delete button calls `onDeleteBridge` but does not reset the flag, so
                // the confirmation stays visible until the caller removes or replaces this panel.
                if (deleting) {
                    // Confirmation step with delete and cancel actions
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.bridge_delete_confirmation),
                            modifier = Modifier.fillMaxWidth(),
                            color = BooperTheme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            style = BooperTheme.typography.body.semiBold(),
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // `weight(0.3f, fill = false)` gives each button a share of the row as
                            // an upper bound without stretching it. Combined with `SpaceBetween`,
                            // this places Delete at the start and Cancel at the end.
                            Button(
                                onClick = { onDeleteBridge(info.chatNetwork) },
                                modifier = Modifier
                                    .weight(0.3f, fill = false)
                                    .height(47.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = DestructiveRed,
                                    contentColor = Color.White,
                                ),
                            ) {
                                Text("Delete")
                            }
                            // Cancel is a clickable `Box` rather than a `Button`, so it has no
                            // container colour. Its 47dp height matches the Delete button, keeping
                            // the row level.
                            Box(
                                modifier = Modifier
                                    .weight(0.3f, fill = false)
                                    .height(47.dp)
                                    .clickable { deleting = false },
                            ) {
                                Text(
                                    text = stringResource(R.string.cancel),
                                    modifier = Modifier.align(Alignment.Center),
                                    color = BooperTheme.colors.accent,
                                    textAlign = TextAlign.Center,
                                    style = BooperTheme.typography.body,
                                )
                            }
                        }
                    }
                } else if (info.chatNetwork !is Network.Cloud.Beeper && info.status !is Status.BridgeAuthFailure) {
                    // The delete link is offered only when the network is not
                    // `Network.Cloud.Beeper` and the status is not `BridgeAuthFailure`. In those
                    // cases the user cannot enter the confirmation step at all. A failing bridge
                    // of that kind sees only the reconnect action.
                    Box(
                        modifier =
                        Modifier
                            .height(47.dp)
                            .clickable { deleting = true },
                    ) {
                        Text(
                            text = stringResource(R.string.bridge_delete),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewBridgeManagementUI() {
    BooperTheme {
    }
}
