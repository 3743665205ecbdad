/*
 * Draws a vertically scrolling grid of network cards in titled sections, with each heading taken
 * from a string resource. Every card's flags are read from bridgeStates by the network's
 * bridgeKey. A missing entry yields a card that is not logged in, not in error, not loading and
 * not deactivated. A fixed set of cloud cards comes first, laid out in a FlowRow and two
 * hand-built rows. Then, only when networks is non-empty, the passed networks and the persisted
 * bridge setups follow, GRID_WIDTH per row, with weighted spacers filling the empty slots. All
 * cards except persisted setups report taps through onCardTapped, and the grid holds no state of
 * its own beyond its scroll position.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.model.Status
import com.fenlavel.chat.booper.connect.model.asStatus
import com.fenlavel.database.persistent.bridges.BridgeEntity
import com.fenlavel.database.persistent.bridges.BridgeSetup
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import theme.AppTheme

/**
 * Cards per row. It caps the FlowRow, drives the spacer count that pads its last row, and sets the
 * chunk size for the local and persisted sections.
 */
private const val GRID_WIDTH = 3

/**
 * Renders every section from the inputs alone. bridgeStates is keyed by bridgeKey, and
 * activeSetupNetwork marks the selected card. hiddenKeys filters the local section only, and
 * persistentBridges are paired with entries of networks by bridgeKey. bottomPadding is added at
 * the end of the scrolled content.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChatNetworkGrid(
    bridgeStates: Map<String, BridgeEntity> = persistentMapOf(),
    persistentBridges: ImmutableList<BridgeSetup> = persistentListOf(),
    activeSetupNetwork: Network? = null,
    networks: ImmutableList<Network> = persistentListOf(),
    hiddenKeys: ImmutableList<String> = persistentListOf(),
    bottomPadding: Dp = 0.dp,
    onCardTapped: (Network) -> Unit,
) {
    val context = LocalContext.current
    // rememberScrollState keeps the scroll offset across recompositions, so new bridge states do
    // not jump the list back to the top.
    val scrollState = rememberScrollState()
    // verticalScroll comes before padding in the chain, so the bottom padding belongs to the
    // scrolled content rather than shrinking the visible area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(scrollState)
            .padding(bottom = bottomPadding),
    ) {
        // Section heading pattern, repeated for every section: a 56dp row indented 24dp holding a
        // primary-coloured label.
        Row(
            modifier = Modifier.height(56.dp).padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131886276),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // FlowRow wraps after GRID_WIDTH items, so the cards below form rows of three without
        // manual chunking.
        FlowRow(
            modifier = Modifier.padding(horizontal = 17.dp, vertical = 5.dp).wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            maxItemsInEachRow = GRID_WIDTH,
        ) {
            // Counts the cards emitted into this FlowRow so the trailing spacers can complete the
            // last row. It starts at 2 for the first card and the GoogleChat card, which are
            // always drawn.
            var cardCount = 2
            // This card is hard-wired as logged in and never loading. It takes no bridge state and
            // no selection flag.
            NetworkCard(
                title = Network.Cloud.Beeper.titleLabel,
                onClick = { onCardTapped(Network.Cloud.Beeper) },
                iconRes = 2131231166,
                isLoggedIn = true,
                isLoading = false,
            )
            // Each flag uses a safe call compared with true, so a missing map entry gives false
            // instead of null. isLoading holds only when asStatus() returns a Status.Transient.
            val googleChat: Network = Network.Cloud.GoogleChat
            NetworkCard(
                title = googleChat.titleLabel,
                isDeactivated = bridgeStates[googleChat.bridgeKey]?.isDeactivated == true,
                hasError = bridgeStates[googleChat.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[googleChat.bridgeKey]?.asStatus() is Status.Transient,
                isSelected = activeSetupNetwork == googleChat,
                isLoggedIn = bridgeStates[googleChat.bridgeKey]?.isLoggedIn == true,
                onClick = { onCardTapped(Network.Cloud.GoogleChat) },
                iconRes = 2131231195,
            )
            val iMessageGo: Network = Network.Cloud.IMessageGo
            // IMessageGo wins when its key is present, even if IMessageCloud's key is present as
            // well. With neither key in bridgeStates, no card is drawn and cardCount stays at 2.
            if (bridgeStates.containsKey(iMessageGo.bridgeKey)) {
                NetworkCard(
                    title = iMessageGo.titleLabel,
                    isDeactivated = bridgeStates[iMessageGo.bridgeKey]?.isDeactivated == true,
                    hasError = bridgeStates[iMessageGo.bridgeKey]?.hasError == true,
                    isLoading = bridgeStates[iMessageGo.bridgeKey]?.asStatus() is Status.Transient,
                    isSelected = activeSetupNetwork == iMessageGo,
                    isLoggedIn = bridgeStates[iMessageGo.bridgeKey]?.isLoggedIn == true,
                    onClick = { onCardTapped(Network.Cloud.IMessageGo) },
                    iconRes = 2131231197,
                )
                // Records the extra card so the spacer calculation sees 3 fixed cards before the
                // remaining five.
                cardCount = 3
            } else {
                val iMessageCloud: Network = Network.Cloud.IMessageCloud
                if (bridgeStates.containsKey(iMessageCloud.bridgeKey)) {
                    NetworkCard(
                        title = iMessageCloud.titleLabel,
                        isDeactivated = bridgeStates[iMessageCloud.bridgeKey]?.isDeactivated == true,
                        hasError = bridgeStates[iMessageCloud.bridgeKey]?.hasError == true,
                        isLoading = bridgeStates[iMessageCloud.bridgeKey]?.asStatus() is Status.Transient,
                        isSelected = activeSetupNetwork == iMessageCloud,
                        isLoggedIn = bridgeStates[iMessageCloud.bridgeKey]?.isLoggedIn == true,
                        onClick = { onCardTapped(Network.Cloud.IMessageCloud) },
                        iconRes = 2131231197,
                    )
                    // Same bump as the IMessageGo branch, because at most one of the two cards is
                    // ever drawn.
                    cardCount = 3
                }
            }
            val facebookLegacy: Network = Network.Cloud.FacebookLegacy
            // Exactly one card is drawn either way, so cardCount is not touched here. FacebookGo
            // is shown whenever the legacy key is absent, even if FacebookGo has no entry itself.
            if (bridgeStates.containsKey(facebookLegacy.bridgeKey)) {
                NetworkCard(
                    title = facebookLegacy.titleLabel,
                    isDeactivated = bridgeStates[facebookLegacy.bridgeKey]?.isDeactivated == true,
                    hasError = bridgeStates[facebookLegacy.bridgeKey]?.hasError == true,
                    isLoading = bridgeStates[facebookLegacy.bridgeKey]?.asStatus() is Status.Transient,
                    isSelected = activeSetupNetwork == facebookLegacy,
                    isLoggedIn = bridgeStates[facebookLegacy.bridgeKey]?.isLoggedIn == true,
                    onClick = { onCardTapped(Network.Cloud.FacebookLegacy) },
                    iconRes = 2131231192,
                )
            } else {
                val facebookGo: Network = Network.Cloud.FacebookGo
                NetworkCard(
                    title = facebookGo.titleLabel,
                    isDeactivated = bridgeStates[facebookGo.bridgeKey]?.isDeactivated == true,
                    hasError = bridgeStates[facebookGo.bridgeKey]?.hasError == true,
                    isLoading = bridgeStates[facebookGo.bridgeKey]?.asStatus() is Status.Transient,
                    isSelected = activeSetupNetwork == facebookGo,
                    isLoggedIn = bridgeStates[facebookGo.bridgeKey]?.isLoggedIn == true,
                    onClick = { onCardTapped(Network.Cloud.FacebookGo) },
                    iconRes = 2131231192,
                )
            }
            val googleMessages: Network = Network.Cloud.GoogleMessages
            NetworkCard(
                title = googleMessages.titleLabel,
                isDeactivated = bridgeStates[googleMessages.bridgeKey]?.isDeactivated == true,
                hasError = bridgeStates[googleMessages.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[googleMessages.bridgeKey]?.asStatus() is Status.Transient,
                isSelected = activeSetupNetwork == googleMessages,
                isLoggedIn = bridgeStates[googleMessages.bridgeKey]?.isLoggedIn == true,
                onClick = { onCardTapped(Network.Cloud.GoogleMessages) },
                iconRes = 2131231196,
            )
            val signal: Network = Network.Cloud.Signal
            NetworkCard(
                title = signal.titleLabel,
                isDeactivated = bridgeStates[signal.bridgeKey]?.isDeactivated == true,
                hasError = bridgeStates[signal.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[signal.bridgeKey]?.asStatus() is Status.Transient,
                isSelected = activeSetupNetwork == signal,
                isLoggedIn = bridgeStates[signal.bridgeKey]?.isLoggedIn == true,
                onClick = { onCardTapped(Network.Cloud.Signal) },
                iconRes = 2131231245,
            )
            val telegram: Network = Network.Cloud.Telegram
            NetworkCard(
                title = telegram.titleLabel,
                isSelected = activeSetupNetwork == telegram,
                hasError = bridgeStates[telegram.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[telegram.bridgeKey]?.asStatus() is Status.Transient,
                isLoggedIn = bridgeStates[telegram.bridgeKey]?.isLoggedIn == true,
                isDeactivated = bridgeStates[telegram.bridgeKey]?.isDeactivated == true,
                onClick = { onCardTapped(Network.Cloud.Telegram) },
                iconRes = 2131231252,
            )
            val whatsApp: Network = Network.Cloud.WhatsApp
            NetworkCard(
                title = whatsApp.titleLabel,
                isSelected = activeSetupNetwork == whatsApp,
                hasError = bridgeStates[whatsApp.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[whatsApp.bridgeKey]?.asStatus() is Status.Transient,
                isLoggedIn = bridgeStates[whatsApp.bridgeKey]?.isLoggedIn == true,
                isDeactivated = bridgeStates[whatsApp.bridgeKey]?.isDeactivated == true,
                onClick = { onCardTapped(Network.Cloud.WhatsApp) },
                iconRes = 2131231261,
            )
            // Adds the Facebook, GoogleMessages, Signal, Telegram and WhatsApp cards, giving a
            // total of 7 without an iMessage card or 8 with one.
            cardCount += 5
            // Fill the last row with spacers so the cards keep equal widths
            repeat(GRID_WIDTH - cardCount.mod(GRID_WIDTH)) {
                // With 7 cards, 7 mod 3 = 1, so 2 spacers fill the third row beside its single
                // card. With 8 cards, 8 mod 3 = 2, so 1 spacer completes it.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        Row(
            modifier = Modifier.height(56.dp).padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131886280),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // A plain Row with exactly three cards fills all GRID_WIDTH slots, so no spacer is needed.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 17.dp, vertical = 5.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val instagramLegacy: Network = Network.Cloud.InstagramLegacy
            // The legacy Instagram card is chosen whenever its key exists and is never shown as
            // selected. Otherwise InstagramGo is drawn and can be selected through
            // activeSetupNetwork.
            if (bridgeStates.containsKey(instagramLegacy.bridgeKey)) {
                NetworkCard(
                    title = instagramLegacy.titleLabel,
                    hasError = bridgeStates[instagramLegacy.bridgeKey]?.hasError == true,
                    isLoading = bridgeStates[instagramLegacy.bridgeKey]?.asStatus() is Status.Transient,
                    isLoggedIn = bridgeStates[instagramLegacy.bridgeKey]?.isLoggedIn == true,
                    isDeactivated = bridgeStates[instagramLegacy.bridgeKey]?.isDeactivated == true,
                    onClick = { onCardTapped(Network.Cloud.InstagramLegacy) },
                    iconRes = 2131231198,
                    isSelected = false,
                )
            } else {
                val instagramGo: Network = Network.Cloud.InstagramGo
                NetworkCard(
                    title = instagramGo.titleLabel,
                    isSelected = activeSetupNetwork == instagramGo,
                    hasError = bridgeStates[instagramGo.bridgeKey]?.hasError == true,
                    isLoading = bridgeStates[instagramGo.bridgeKey]?.asStatus() is Status.Transient,
                    isLoggedIn = bridgeStates[instagramGo.bridgeKey]?.isLoggedIn == true,
                    isDeactivated = bridgeStates[instagramGo.bridgeKey]?.isDeactivated == true,
                    onClick = { onCardTapped(Network.Cloud.InstagramGo) },
                    iconRes = 2131231198,
                )
            }
            val linkedIn: Network = Network.Cloud.LinkedIn
            NetworkCard(
                title = linkedIn.titleLabel,
                isSelected = activeSetupNetwork == linkedIn,
                hasError = bridgeStates[linkedIn.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[linkedIn.bridgeKey]?.asStatus() is Status.Transient,
                isLoggedIn = bridgeStates[linkedIn.bridgeKey]?.isLoggedIn == true,
                isDeactivated = bridgeStates[linkedIn.bridgeKey]?.isDeactivated == true,
                onClick = { onCardTapped(Network.Cloud.LinkedIn) },
                iconRes = 2131231205,
            )
            val twitter: Network = Network.Cloud.Twitter
            NetworkCard(
                title = twitter.titleLabel,
                isSelected = activeSetupNetwork == twitter,
                hasError = bridgeStates[twitter.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[twitter.bridgeKey]?.asStatus() is Status.Transient,
                isLoggedIn = bridgeStates[twitter.bridgeKey]?.isLoggedIn == true,
                isDeactivated = bridgeStates[twitter.bridgeKey]?.isDeactivated == true,
                onClick = { onCardTapped(Network.Cloud.Twitter) },
                iconRes = 2131231253,
            )
        }
        Row(
            modifier = Modifier.height(56.dp).padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131886277),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // Two cards plus the trailing weighted Spacer occupy three slots, matching the
        // three-column width of the rows above.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(horizontal = 17.dp, vertical = 5.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val discord: Network = Network.Cloud.Discord
            NetworkCard(
                title = discord.titleLabel,
                isSelected = activeSetupNetwork == discord,
                hasError = bridgeStates[discord.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[discord.bridgeKey]?.asStatus() is Status.Transient,
                isLoggedIn = bridgeStates[discord.bridgeKey]?.isLoggedIn == true,
                isDeactivated = bridgeStates[discord.bridgeKey]?.isDeactivated == true,
                onClick = { onCardTapped(Network.Cloud.Discord) },
                iconRes = 2131231185,
            )
            val slack: Network = Network.Cloud.Slack
            NetworkCard(
                title = slack.titleLabel,
                isSelected = activeSetupNetwork == slack,
                hasError = bridgeStates[slack.bridgeKey]?.hasError == true,
                isLoading = bridgeStates[slack.bridgeKey]?.asStatus() is Status.Transient,
                isLoggedIn = bridgeStates[slack.bridgeKey]?.isLoggedIn == true,
                isDeactivated = bridgeStates[slack.bridgeKey]?.isDeactivated == true,
                onClick = { onCardTapped(Network.Cloud.Slack) },
                iconRes = 2131231246,
            )
            // Takes the empty third slot so Discord and Slack keep the same width as cards in full
            // rows.
            Spacer(modifier = Modifier.weight(1f))
        }
        // Both the local section and the persisted-bridge section below sit inside this check.
        // When networks is empty, neither renders, even if persistentBridges has entries.
        if (networks.isNotEmpty()) {
            // Networks not named in hiddenKeys, or already logged in
            val visibleLoginRooms = networks.filter { network ->
                network.bridgeKey !in hiddenKeys || bridgeStates[network.bridgeKey]?.isLoggedIn == true
            }
            Row(
                modifier = Modifier.height(56.dp).padding(start = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(2131886278),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // Splits the filtered list into chunks of GRID_WIDTH. With 5 visible networks,
            // rowStart takes 0 and 3. The second row gets indices 3 and 4, and a spacer takes the
            // slot for index 5.
            for (rowStart in 0 until visibleLoginRooms.size step GRID_WIDTH) {
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 17.dp, vertical = 5.dp)
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    for (column in 0 until GRID_WIDTH) {
                        // getOrNull returns null past the end of the list, which turns the missing
                        // tail positions of the last row into spacers.
                        val network = visibleLoginRooms.getOrNull(rowStart + column)
                        if (network != null) {
                            // Selection here compares bridgeKey rather than the Network objects
                            // themselves. The icon comes from tileGlyph. The cast requires every
                            // entry of networks to be a Network.Local; any other subtype throws
                            // ClassCastException.
                            NetworkCard(
                                title = network.titleLabel,
                                iconRes = network.tileGlyph,
                                isSelected = activeSetupNetwork?.bridgeKey == network.bridgeKey,
                                hasError = bridgeStates[network.bridgeKey]?.hasError == true,
                                isLoading = bridgeStates[network.bridgeKey]?.asStatus() is Status.Transient,
                                isLoggedIn = bridgeStates[network.bridgeKey]?.isLoggedIn == true,
                                isDeactivated = bridgeStates[network.bridgeKey]?.isDeactivated == true,
                                warn = (network as Network.Local).warn,
                                onClick = { onCardTapped(network) },
                            )
                        } else {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
            // Persisted setups are listed only when there is at least one, and they are chunked
            // the same way as the local networks.
            if (persistentBridges.isNotEmpty()) {
                Row(
                    modifier = Modifier.height(56.dp).padding(start = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(2131886279),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                for (rowStart in 0 until persistentBridges.size step GRID_WIDTH) {
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(horizontal = 17.dp, vertical = 5.dp)
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        for (column in 0 until GRID_WIDTH) {
                            val setup = persistentBridges.getOrNull(rowStart + column)
                            // Pairs the setup with the first network sharing its bridgeKey. A
                            // setup with no matching network leaves a spacer in its slot, and
                            // later setups do not move up to fill it.
                            val network = setup?.let { bridge ->
                                networks.firstOrNull { it.bridgeKey == bridge.bridgeKey }
                            }
                            if (setup != null && network != null) {
                                // The title puts the network name above the setup's displayName.
                                // hasError is false only when state is "CONNECTED" and kind is
                                // "SETUP". For example, state "CONNECTED" with any other kind
                                // shows an error. These cards are always shown as logged in, and
                                // tapping them does nothing.
                                NetworkCard(
                                    title = network.titleLabel + "\n" + setup.displayName,
                                    iconRes = network.tileGlyph,
                                    hasError = setup.state != "CONNECTED" || setup.kind != "SETUP",
                                    onClick = {},
                                    isLoggedIn = true,
                                    isDeactivated = false,
                                    isLoading = false,
                                    isSelected = false,
                                )
                            } else {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Uses every default, so bridgeStates is empty. Only the unconditional cards appear, plus
 * FacebookGo and InstagramGo, while the local and persisted sections are skipped because networks
 * is empty.
 */
@Preview
@Composable
fun PreviewChatNetworkGrid() {
    AppTheme(null) {
        ChatNetworkGrid(
            onCardTapped = {},
        )
    }
}
