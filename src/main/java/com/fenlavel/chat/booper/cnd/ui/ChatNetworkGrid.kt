/*
 * Builds a vertically scrolling screen of network cards split into titled sections. Each card
 * reads its connected, connecting and unstable flags from bridgeStates under the network's
 * bridgeKey, and every tap is reported through onCardTapped with that card's Network. The first
 * section is a FlowRow of up to GRID_WIDTH cards per row, and weighted spacers, counted from a
 * running card total, fill its last row. The next two sections are fixed Rows. Local networks, if
 * any, are laid out in manual rows of GRID_WIDTH. Where a network has two variants, the key
 * present in the map decides which card is drawn; apart from the scroll position, nothing is
 * remembered between compositions.
 */
package com.fenlavel.chat.booper.cnd.ui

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.cnd.model.ChatNetworks
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.database.persistent.bridges.BridgeState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * Cards per row, used both by the first section's spacer count and by the step and slot count of
 * the local-network rows, so changing it changes all of these.
 */
private const val GRID_WIDTH = 3

/**
 * Grid of chat network cards grouped under section headers; local networks get their own section when
 * [availableLocalNetworks] is not empty. When [activeSetupNetwork] is null, no card is marked as being set up.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChatNetworkGrid(
    bridgeStates: Map<String, BridgeState> = persistentMapOf(),
    activeSetupNetwork: Network? = null,
    availableLocalNetworks: ImmutableList<Network> = persistentListOf(),
    additionalBottomPadding: Dp = 0.dp,
    onCardTapped: (Network) -> Unit,
) {
    // Remembered so that the scroll position survives recompositions, such as those caused by new
    // bridgeStates.
    val scrollState = rememberScrollState()

    // The bottom padding comes after verticalScroll in the chain, so it is added to the end of the
    // scrolled content instead of shrinking the viewport; the last cards can be scrolled clear of
    // that extra space.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .padding(bottom = additionalBottomPadding),
    ) {
        // Section header: a fixed 56dp tall row with its label inset 24dp and centred vertically.
        // The same pattern repeats before each later section.
        Row(
            modifier =
                Modifier
                    .height(56.dp)
                    .padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131886239),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }

        // maxItemsInEachRow makes the FlowRow wrap after GRID_WIDTH cards. The spacers added at
        // the end of this block fill out whatever remains of its last row.
        FlowRow(
            modifier =
                Modifier
                    .padding(horizontal = 17.dp, vertical = 5.dp)
                    .wrapContentHeight(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            maxItemsInEachRow = GRID_WIDTH,
        ) {
            // Counts the cards shown here so the last row can be filled up with spacers; starts with Beeper and Google Chat
            var recommendedCount = 2
            // A missing key gives null here, and each `?: false` below then draws the card as
            // inactive, not loading and without error. Every other card follows the same rule.
            val gcStates = bridgeStates[ChatNetworks.googleChat.bridgeKey]
            // Beeper is always shown as connected
            NetworkCard(
                title = ChatNetworks.beeper.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.beeper) },
                networkIcon = 2131231181,
                active = true,
            )
            // The googleChat card is drawn whether or not its key is in the map, unlike the
            // iMessage cards below.
            NetworkCard(
                title = ChatNetworks.googleChat.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.googleChat) },
                networkIcon = 2131231209,
                active = gcStates?.isConnected ?: false,
                loading = gcStates?.isConnecting ?: false,
                error = gcStates?.isUnstable ?: false,
                setupInProgress = activeSetupNetwork == ChatNetworks.googleChat,
            )

            // iMessageGo takes precedence when both iMessage keys are present. If neither key is
            // present, no iMessage card is drawn at all, and recommendedCount stays at 2.
            if (bridgeStates.containsKey(ChatNetworks.iMessageGo.bridgeKey)) {
                val imGoStates = bridgeStates[ChatNetworks.iMessageGo.bridgeKey]
                NetworkCard(
                    title = ChatNetworks.iMessageGo.titleLabel,
                    onTapped = { onCardTapped(ChatNetworks.iMessageGo) },
                    networkIcon = 2131231211,
                    active = imGoStates?.isConnected ?: false,
                    loading = imGoStates?.isConnecting ?: false,
                    error = imGoStates?.isUnstable ?: false,
                    setupInProgress = activeSetupNetwork == ChatNetworks.iMessageGo,
                )
                // Without this increment, the spacer count below would be computed for one card
                // too few, and the last row would be filled wrongly.
                recommendedCount++
            } else if (bridgeStates.containsKey(ChatNetworks.iMessageCloud.bridgeKey)) {
                // Reached only when the iMessageGo key is absent and the iMessageCloud key is
                // present.
                val imCloudStates = bridgeStates[ChatNetworks.iMessageCloud.bridgeKey]
                NetworkCard(
                    title = ChatNetworks.iMessageCloud.titleLabel,
                    onTapped = { onCardTapped(ChatNetworks.iMessageCloud) },
                    networkIcon = 2131231211,
                    active = imCloudStates?.isConnected ?: false,
                    loading = imCloudStates?.isConnecting ?: false,
                    error = imCloudStates?.isUnstable ?: false,
                    setupInProgress = activeSetupNetwork == ChatNetworks.iMessageCloud,
                )
                recommendedCount++
            }

            // The presence of the legacy key alone selects the legacy card. Otherwise the
            // facebookGo card is drawn even if its own key is absent, so exactly one Facebook card
            // always appears. This is why it is counted unconditionally in the += 5 below.
            if (bridgeStates.containsKey(ChatNetworks.facebookLegacy.bridgeKey)) {
                val fbStates = bridgeStates[ChatNetworks.facebookLegacy.bridgeKey]
                NetworkCard(
                    title = ChatNetworks.facebookLegacy.titleLabel,
                    onTapped = { onCardTapped(ChatNetworks.facebookLegacy) },
                    networkIcon = 2131231206,
                    active = fbStates?.isConnected ?: false,
                    loading = fbStates?.isConnecting ?: false,
                    error = fbStates?.isUnstable ?: false,
                    setupInProgress = activeSetupNetwork == ChatNetworks.facebookLegacy,
                )
            } else {
                // May be null when neither Facebook key is present, which yields an inactive card.
                val facebookStates = bridgeStates[ChatNetworks.facebookGo.bridgeKey]
                NetworkCard(
                    title = ChatNetworks.facebookGo.titleLabel,
                    onTapped = { onCardTapped(ChatNetworks.facebookGo) },
                    networkIcon = 2131231206,
                    active = facebookStates?.isConnected ?: false,
                    loading = facebookStates?.isConnecting ?: false,
                    error = facebookStates?.isUnstable ?: false,
                    setupInProgress = activeSetupNetwork == ChatNetworks.facebookGo,
                )
            }

            // From here to the end of this section, every card is drawn unconditionally in a fixed
            // order; only its flags depend on the map.
            val gmessagesState = bridgeStates[ChatNetworks.googleMessages.bridgeKey]
            NetworkCard(
                title = ChatNetworks.googleMessages.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.googleMessages) },
                networkIcon = 2131231210,
                active = gmessagesState?.isConnected ?: false,
                loading = gmessagesState?.isConnecting ?: false,
                error = gmessagesState?.isUnstable ?: false,
                setupInProgress = activeSetupNetwork == ChatNetworks.googleMessages,
            )

            val signalState = bridgeStates[ChatNetworks.signal.bridgeKey]
            NetworkCard(
                title = ChatNetworks.signal.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.signal) },
                networkIcon = 2131231245,
                active = signalState?.isConnected ?: false,
                loading = signalState?.isConnecting ?: false,
                error = signalState?.isUnstable ?: false,
                setupInProgress = activeSetupNetwork == ChatNetworks.signal,
            )

            val telegramState = bridgeStates[ChatNetworks.telegram.bridgeKey]
            NetworkCard(
                title = ChatNetworks.telegram.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.telegram) },
                networkIcon = 2131231250,
                active = telegramState?.isConnected ?: false,
                loading = telegramState?.isConnecting ?: false,
                error = telegramState?.isUnstable ?: false,
                setupInProgress = activeSetupNetwork == ChatNetworks.telegram,
            )

            val whatsAppState = bridgeStates[ChatNetworks.whatsApp.bridgeKey]
            NetworkCard(
                title = ChatNetworks.whatsApp.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.whatsApp) },
                networkIcon = 2131231259,
                active = whatsAppState?.isConnected ?: false,
                loading = whatsAppState?.isConnecting ?: false,
                error = whatsAppState?.isUnstable ?: false,
                setupInProgress = activeSetupNetwork == ChatNetworks.whatsApp,
            )

            // Facebook, Google Messages, Signal, Telegram and WhatsApp
            recommendedCount += 5
            // With an iMessage card the count is 8: 8 mod 3 = 2, so 3 - 2 = 1 spacer takes the
            // third slot of the last row. Without one the count is 7: 7 mod 3 = 1, so 2 spacers
            // are drawn. FlowRow children can take weight, so each spacer takes a share of the
            // last row's leftover width.
            repeat(GRID_WIDTH - recommendedCount.mod(GRID_WIDTH)) {
                Spacer(
                    modifier = Modifier.weight(1f),
                )
            }
        }

        // Header for the second section, again labelled from a string resource.
        Row(
            modifier =
                Modifier
                    .height(56.dp)
                    .padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131886242),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }

        // A plain Row rather than a FlowRow, so these three cards share one line and never wrap.
        // Exactly GRID_WIDTH cards are drawn here, and no trailing spacer is added.
        Row(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 17.dp, vertical = 5.dp)
                    .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Exactly one Instagram card is always shown, picked the same way as Facebook. The
            // legacy card's isActiveSetup is a comparison with activeSetupNetwork, like the
            // other cards.
            if (bridgeStates.containsKey(ChatNetworks.instagramLegacy.bridgeKey)) {
                val instagramLegacyState = bridgeStates[ChatNetworks.instagramLegacy.bridgeKey]
                NetworkCard(
                    title = ChatNetworks.instagramLegacy.titleLabel,
                    onTapped = { onCardTapped(ChatNetworks.instagramLegacy) },
                    networkIcon = 2131231212,
                    setupInProgress = activeSetupNetwork == ChatNetworks.instagramLegacy,
                    active = instagramLegacyState?.isConnected ?: false,
                    loading = instagramLegacyState?.isConnecting ?: false,
                    error = instagramLegacyState?.isUnstable ?: false,
                )
            } else {
                // instagramGoState is null when neither Instagram key is present, which gives an
                // inactive instagramGo card.
                val instagramGoState = bridgeStates[ChatNetworks.instagramGo.bridgeKey]
                NetworkCard(
                    title = ChatNetworks.instagramGo.titleLabel,
                    onTapped = { onCardTapped(ChatNetworks.instagramGo) },
                    networkIcon = 2131231212,
                    setupInProgress = activeSetupNetwork == ChatNetworks.instagramGo,
                    active = instagramGoState?.isConnected ?: false,
                    loading = instagramGoState?.isConnecting ?: false,
                    error = instagramGoState?.isUnstable ?: false,
                )
            }

            // The linkedIn and twitter cards are drawn unconditionally, completing the three cards
            // of this row.
            val linkedinState = bridgeStates[ChatNetworks.linkedIn.bridgeKey]
            NetworkCard(
                title = ChatNetworks.linkedIn.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.linkedIn) },
                networkIcon = 2131231216,
                setupInProgress = activeSetupNetwork == ChatNetworks.linkedIn,
                active = linkedinState?.isConnected ?: false,
                loading = linkedinState?.isConnecting ?: false,
                error = linkedinState?.isUnstable ?: false,
            )

            val twitterState = bridgeStates[ChatNetworks.twitter.bridgeKey]
            NetworkCard(
                title = ChatNetworks.twitter.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.twitter) },
                networkIcon = 2131231251,
                setupInProgress = activeSetupNetwork == ChatNetworks.twitter,
                active = twitterState?.isConnected ?: false,
                loading = twitterState?.isConnecting ?: false,
                error = twitterState?.isUnstable ?: false,
            )
        }

        // Header for the third section, whose row holds only two cards.
        Row(
            modifier =
                Modifier
                    .height(56.dp)
                    .padding(start = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131886240),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.primary,
            )
        }

        // Holds two cards followed by a weighted Spacer, giving three children in this row.
        Row(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 17.dp, vertical = 5.dp)
                    .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val discordState = bridgeStates[ChatNetworks.discord.bridgeKey]
            NetworkCard(
                title = ChatNetworks.discord.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.discord) },
                networkIcon = 2131231199,
                setupInProgress = activeSetupNetwork == ChatNetworks.discord,
                active = discordState?.isConnected ?: false,
                loading = discordState?.isConnecting ?: false,
                error = discordState?.isUnstable ?: false,
            )

            val slackState = bridgeStates[ChatNetworks.slack.bridgeKey]
            NetworkCard(
                title = ChatNetworks.slack.titleLabel,
                onTapped = { onCardTapped(ChatNetworks.slack) },
                networkIcon = 2131231246,
                setupInProgress = activeSetupNetwork == ChatNetworks.slack,
                active = slackState?.isConnected ?: false,
                loading = slackState?.isConnecting ?: false,
                error = slackState?.isUnstable ?: false,
            )

            // Takes a weighted share of the width that the two cards leave over, in the position a
            // third card would occupy.
            Spacer(modifier = Modifier.weight(1f))
        }

        // The local section, including its header, is composed only when the list has at least one
        // item; an empty list adds nothing below the third section.
        if (availableLocalNetworks.isNotEmpty()) {
            Row(
                modifier =
                    Modifier
                        .height(56.dp)
                        .padding(start = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(2131886241),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary,
                )
            }

            val localNetworks = availableLocalNetworks
            // Walks the list in steps of GRID_WIDTH, one Row per step. With 4 local networks, the
            // indices 0..3 give rowIndex 0 and 3, so two rows are drawn.
            for (rowIndex in localNetworks.indices step GRID_WIDTH) {
                Row(
                    modifier =
                        Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(horizontal = 17.dp, vertical = 5.dp)
                            .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    val localNetwork1Index = rowIndex
                    // The last slot index of this row is fixed at rowIndex + 2, so the loop below
                    // always runs three times, matching GRID_WIDTH as it now stands.
                    val localNetwork3Index = rowIndex + 2

                    for (localNetworkIndex in localNetwork1Index..localNetwork3Index) {
                        // getOrNull yields null past the end of the list instead of throwing. With
                        // 4 items, the row starting at 3 draws the card at index 3 and spacers for
                        // indices 4 and 5, so every row keeps three children.
                        val localNetwork = localNetworks.getOrNull(localNetworkIndex)
                        if (localNetwork != null) {
                            val networkStates = bridgeStates[localNetwork.bridgeKey]
                            // setupInProgress compares bridgeKey rather than the Network itself,
                            // so any activeSetupNetwork with the same key marks this card. The
                            // cast to Network.Local requires every item of availableLocalNetworks
                            // to be that subtype; any other Network throws ClassCastException
                            // during composition.
                            NetworkCard(
                                title = localNetwork.titleLabel,
                                onTapped = { onCardTapped(localNetwork) },
                                networkIcon = localNetwork.tileGlyph,
                                setupInProgress = activeSetupNetwork?.bridgeKey == localNetwork.bridgeKey,
                                active = networkStates?.isConnected ?: false,
                                loading = networkStates?.isConnecting ?: false,
                                error = networkStates?.isUnstable ?: false,
                                warn = (localNetwork as Network.Local).warn,
                            )
                        } else {
                            // Fills an empty slot in the last local row, so the cards before it
                            // keep the same width share as in the full rows.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewChatNetworkGrid() {
    BooperTheme {
        // With only the tap callback supplied, every default applies. The map is empty, so every
        // card is inactive, no iMessage card appears, and facebookGo and instagramGo are chosen.
        // The count is then 7, so two spacers end the first section. The local section is absent.
        ChatNetworkGrid(
            onCardTapped = {},
        )
    }
}
