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
 * Number of cards per row in the first section and in each row of local networks.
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
    val scrollState = rememberScrollState()

    // The bottom padding comes after verticalScroll, so it is part of the scrolled content and
    // only shows once the list is scrolled to its end.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .verticalScroll(scrollState)
                .padding(bottom = additionalBottomPadding),
    ) {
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

        // Only this section wraps through FlowRow; the sections below use plain Rows with a fixed
        // set of cards.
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
            // Google Chat is always shown; with no entry in bridgeStates its card shows as not
            // connected, not connecting and not unstable.
            val gcStates = bridgeStates[ChatNetworks.GoogleChat.bridgeKey]
            // Beeper is always shown as connected
            NetworkCard(
                titleLabel = ChatNetworks.Beeper.titleLabel,
                onTap = { onCardTapped(ChatNetworks.Beeper) },
                glyph = 2131231181,
                connected = true,
            )
            NetworkCard(
                titleLabel = ChatNetworks.GoogleChat.titleLabel,
                onTap = { onCardTapped(ChatNetworks.GoogleChat) },
                glyph = 2131231209,
                connected = gcStates?.isConnected ?: false,
                isConnecting = gcStates?.isConnecting ?: false,
                isUnstable = gcStates?.isUnstable ?: false,
                isActiveSetup = activeSetupNetwork == ChatNetworks.GoogleChat,
            )

            // Unlike the cards that are always shown, the iMessage card appears only when its key
            // is present in bridgeStates, and the Go variant wins when both keys are present. A
            // key mapped to null still shows the card, with every state flag false.
            if (bridgeStates.containsKey(ChatNetworks.IMessageGo.bridgeKey)) {
                val imGoStates = bridgeStates[ChatNetworks.IMessageGo.bridgeKey]
                NetworkCard(
                    titleLabel = ChatNetworks.IMessageGo.titleLabel,
                    onTap = { onCardTapped(ChatNetworks.IMessageGo) },
                    glyph = 2131231211,
                    connected = imGoStates?.isConnected ?: false,
                    isConnecting = imGoStates?.isConnecting ?: false,
                    isUnstable = imGoStates?.isUnstable ?: false,
                    isActiveSetup = activeSetupNetwork == ChatNetworks.IMessageGo,
                )
                recommendedCount++
            } else if (bridgeStates.containsKey(ChatNetworks.IMessageCloud.bridgeKey)) {
                val imCloudStates = bridgeStates[ChatNetworks.IMessageCloud.bridgeKey]
                NetworkCard(
                    titleLabel = ChatNetworks.IMessageCloud.titleLabel,
                    onTap = { onCardTapped(ChatNetworks.IMessageCloud) },
                    glyph = 2131231211,
                    connected = imCloudStates?.isConnected ?: false,
                    isConnecting = imCloudStates?.isConnecting ?: false,
                    isUnstable = imCloudStates?.isUnstable ?: false,
                    isActiveSetup = activeSetupNetwork == ChatNetworks.IMessageCloud,
                )
                recommendedCount++
            }

            // Exactly one Facebook card is always shown: the legacy one only when its key is
            // present, otherwise the Go one even without any state. The fixed count of five below
            // relies on this.
            if (bridgeStates.containsKey(ChatNetworks.FacebookLegacy.bridgeKey)) {
                val fbStates = bridgeStates[ChatNetworks.FacebookLegacy.bridgeKey]
                NetworkCard(
                    titleLabel = ChatNetworks.FacebookLegacy.titleLabel,
                    onTap = { onCardTapped(ChatNetworks.FacebookLegacy) },
                    glyph = 2131231206,
                    connected = fbStates?.isConnected ?: false,
                    isConnecting = fbStates?.isConnecting ?: false,
                    isUnstable = fbStates?.isUnstable ?: false,
                    isActiveSetup = activeSetupNetwork == ChatNetworks.FacebookLegacy,
                )
            } else {
                val facebookStates = bridgeStates[ChatNetworks.FacebookGo.bridgeKey]
                NetworkCard(
                    titleLabel = ChatNetworks.FacebookGo.titleLabel,
                    onTap = { onCardTapped(ChatNetworks.FacebookGo) },
                    glyph = 2131231206,
                    connected = facebookStates?.isConnected ?: false,
                    isConnecting = facebookStates?.isConnecting ?: false,
                    isUnstable = facebookStates?.isUnstable ?: false,
                    isActiveSetup = activeSetupNetwork == ChatNetworks.FacebookGo,
                )
            }

            val gmessagesState = bridgeStates[ChatNetworks.GoogleMessages.bridgeKey]
            NetworkCard(
                titleLabel = ChatNetworks.GoogleMessages.titleLabel,
                onTap = { onCardTapped(ChatNetworks.GoogleMessages) },
                glyph = 2131231210,
                connected = gmessagesState?.isConnected ?: false,
                isConnecting = gmessagesState?.isConnecting ?: false,
                isUnstable = gmessagesState?.isUnstable ?: false,
                isActiveSetup = activeSetupNetwork == ChatNetworks.GoogleMessages,
            )

            val signalState = bridgeStates[ChatNetworks.Signal.bridgeKey]
            NetworkCard(
                titleLabel = ChatNetworks.Signal.titleLabel,
                onTap = { onCardTapped(ChatNetworks.Signal) },
                glyph = 2131231245,
                connected = signalState?.isConnected ?: false,
                isConnecting = signalState?.isConnecting ?: false,
                isUnstable = signalState?.isUnstable ?: false,
                isActiveSetup = activeSetupNetwork == ChatNetworks.Signal,
            )

            val telegramState = bridgeStates[ChatNetworks.Telegram.bridgeKey]
            NetworkCard(
                titleLabel = ChatNetworks.Telegram.titleLabel,
                onTap = { onCardTapped(ChatNetworks.Telegram) },
                glyph = 2131231250,
                connected = telegramState?.isConnected ?: false,
                isConnecting = telegramState?.isConnecting ?: false,
                isUnstable = telegramState?.isUnstable ?: false,
                isActiveSetup = activeSetupNetwork == ChatNetworks.Telegram,
            )

            val whatsAppState = bridgeStates[ChatNetworks.WhatsApp.bridgeKey]
            NetworkCard(
                titleLabel = ChatNetworks.WhatsApp.titleLabel,
                onTap = { onCardTapped(ChatNetworks.WhatsApp) },
                glyph = 2131231259,
                connected = whatsAppState?.isConnected ?: false,
                isConnecting = whatsAppState?.isConnecting ?: false,
                isUnstable = whatsAppState?.isUnstable ?: false,
                isActiveSetup = activeSetupNetwork == ChatNetworks.WhatsApp,
            )

            // Facebook, Google Messages, Signal, Telegram and WhatsApp
            recommendedCount += 5
            // The count here is only ever 7 or 8 (two fixed cards, at most one iMessage card, five
            // more), so 7 mod 3 = 1 adds two spacers and 8 mod 3 = 2 adds one, which fills the
            // last row to three slots.
            repeat(GRID_WIDTH - recommendedCount.mod(GRID_WIDTH)) {
                Spacer(
                    modifier = Modifier.weight(1f),
                )
            }
        }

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
            // legacy card's isActiveSetup is the constant false rather than a comparison with
            // activeSetupNetwork.
            if (bridgeStates.containsKey(ChatNetworks.InstagramLegacy.bridgeKey)) {
                val instagramLegacyState = bridgeStates[ChatNetworks.InstagramLegacy.bridgeKey]
                NetworkCard(
                    titleLabel = ChatNetworks.InstagramLegacy.titleLabel,
                    onTap = { onCardTapped(ChatNetworks.InstagramLegacy) },
                    glyph = 2131231212,
                    isActiveSetup = false,
                    connected = instagramLegacyState?.isConnected ?: false,
                    isConnecting = instagramLegacyState?.isConnecting ?: false,
                    isUnstable = instagramLegacyState?.isUnstable ?: false,
                )
            } else {
                val instagramGoState = bridgeStates[ChatNetworks.InstagramGo.bridgeKey]
                NetworkCard(
                    titleLabel = ChatNetworks.InstagramGo.titleLabel,
                    onTap = { onCardTapped(ChatNetworks.InstagramGo) },
                    glyph = 2131231212,
                    isActiveSetup = activeSetupNetwork == ChatNetworks.InstagramGo,
                    connected = instagramGoState?.isConnected ?: false,
                    isConnecting = instagramGoState?.isConnecting ?: false,
                    isUnstable = instagramGoState?.isUnstable ?: false,
                )
            }

            val linkedinState = bridgeStates[ChatNetworks.LinkedIn.bridgeKey]
            NetworkCard(
                titleLabel = ChatNetworks.LinkedIn.titleLabel,
                onTap = { onCardTapped(ChatNetworks.LinkedIn) },
                glyph = 2131231216,
                isActiveSetup = activeSetupNetwork == ChatNetworks.LinkedIn,
                connected = linkedinState?.isConnected ?: false,
                isConnecting = linkedinState?.isConnecting ?: false,
                isUnstable = linkedinState?.isUnstable ?: false,
            )

            val twitterState = bridgeStates[ChatNetworks.Twitter.bridgeKey]
            NetworkCard(
                titleLabel = ChatNetworks.Twitter.titleLabel,
                onTap = { onCardTapped(ChatNetworks.Twitter) },
                glyph = 2131231251,
                isActiveSetup = activeSetupNetwork == ChatNetworks.Twitter,
                connected = twitterState?.isConnected ?: false,
                isConnecting = twitterState?.isConnecting ?: false,
                isUnstable = twitterState?.isUnstable ?: false,
            )
        }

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

        Row(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 17.dp, vertical = 5.dp)
                    .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val discordState = bridgeStates[ChatNetworks.Discord.bridgeKey]
            NetworkCard(
                titleLabel = ChatNetworks.Discord.titleLabel,
                onTap = { onCardTapped(ChatNetworks.Discord) },
                glyph = 2131231199,
                isActiveSetup = activeSetupNetwork == ChatNetworks.Discord,
                connected = discordState?.isConnected ?: false,
                isConnecting = discordState?.isConnecting ?: false,
                isUnstable = discordState?.isUnstable ?: false,
            )

            val slackState = bridgeStates[ChatNetworks.Slack.bridgeKey]
            NetworkCard(
                titleLabel = ChatNetworks.Slack.titleLabel,
                onTap = { onCardTapped(ChatNetworks.Slack) },
                glyph = 2131231246,
                isActiveSetup = activeSetupNetwork == ChatNetworks.Slack,
                connected = slackState?.isConnected ?: false,
                isConnecting = slackState?.isConnecting ?: false,
                isUnstable = slackState?.isUnstable ?: false,
            )

            // Takes up the width left over after the two cards in this row.
            Spacer(modifier = Modifier.weight(1f))
        }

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
            // Steps through the list in chunks of GRID_WIDTH, one Row each; with 4 local networks
            // the rows start at indices 0 and 3.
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
                    val localNetwork3Index = rowIndex + 2

                    for (localNetworkIndex in localNetwork1Index..localNetwork3Index) {
                        // Indices past the end of the list give null, so a short last row gets
                        // spacers instead of cards; with 4 networks the second row holds index 3
                        // plus two spacers.
                        val localNetwork = localNetworks.getOrNull(localNetworkIndex)
                        if (localNetwork != null) {
                            val networkStates = bridgeStates[localNetwork.bridgeKey]
                            NetworkCard(
                                titleLabel = localNetwork.titleLabel,
                                onTap = { onCardTapped(localNetwork) },
                                glyph = localNetwork.tileGlyph,
                                isActiveSetup = activeSetupNetwork?.bridgeKey == localNetwork.bridgeKey,
                                connected = networkStates?.isConnected ?: false,
                                isConnecting = networkStates?.isConnecting ?: false,
                                isUnstable = networkStates?.isUnstable ?: false,
                                isWarning = (localNetwork as Network.Local).warn,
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

/**
 * Uses every default, so only the Beeper card is connected, no card is marked as being set up and
 * the local section is left out.
 */
@Preview
@Composable
fun PreviewChatNetworkGrid() {
    BooperTheme {
        ChatNetworkGrid(
            onCardTapped = {},
        )
    }
}
