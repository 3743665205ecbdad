/*
 * Renders the screen's list of chat networks a user can connect, in one lazy column split into a
 * cloud section and an on-device section. Each section has a clickable info header, then its
 * connectable networks, then its gated networks, which are shown disabled. ChatAccountListState
 * supplies every list, the current plan and the section order. The `isOnboarding` flag changes
 * padding and spacing, hides the end icons and the upgrade prompts, and can hide sections that
 * hold only gated networks. Taps are passed out through the three callbacks.
 */
package com.fenlavel.chat.booper.connect.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.chataccounts.UpgradeDueToMaxAccountsPerNetworkReachedItem
import com.fenlavel.chat.booper.connect.ui.chataccounts.upgradePlanComponent
import com.fenlavel.chat.booper.connect.viewmodel.BeeperPlan
import com.fenlavel.chat.booper.connect.viewmodel.ChatAccountListState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItem
import com.fenlavel.chat.booper.connect.viewmodel.NetworkState
import kotlinx.collections.immutable.persistentListOf
import theme.AppTheme as PreviewTheme

/**
 * Preview with canAddAccount false and preferLocalNetworks false, so the upgrade component is
 * drawn and the cloud section comes before the local one.
 */
@Preview
@Composable
private fun ChatNetworkListPreview() {
    // Five cloud networks, where only WhatsApp is ACTIVE; the others take the NONE default from
    // createFakeNetworkUiState.
    val cloudList =
        persistentListOf(
            createFakeNetworkUiState(Network.Cloud.WhatsApp, state = NetworkState.ACTIVE),
            createFakeNetworkUiState(Network.Cloud.InstagramGo),
            createFakeNetworkUiState(Network.Cloud.Telegram),
            createFakeNetworkUiState(Network.Cloud.GoogleMessages),
            createFakeNetworkUiState(Network.Cloud.GoogleChat),
        )
    // Reuses the cloud items and prefixes each bridgeKey with "local-". Both sections share one
    // LazyColumn, whose item keys must be unique, so unchanged keys would clash with the cloud
    // items.
    val localList =
        cloudList
            .map {
                it.copy(bridgeKey = "local-${it.bridgeKey}")
            }
    // The gated lists, plans and accountsUsedPerNetwork are not passed here, so the preview
    // depends on the defaults of ChatAccountListState.
    val state =
        ChatAccountListState(
            cloudNetworks = cloudList,
            localNetworks = localList,
            currentPlan = null,
            chatAccountsOnThisDevice = emptyList(),
            preferLocalNetworks = false,
            canAddAccount = false,
        )

    PreviewTheme {
        Surface(color = MaterialTheme.colorScheme.surfaceContainerLowest) {
            ConnectNetworkList(
                state,
                onUpgradePlanClicked = {},
                onInfoClicked = {},
                onNetworkClicked = { _ -> },
            )
        }
    }
}

/**
 * Builds a NetworkItem from a Network by position: its bridgeKey, app icon and title, then the
 * network itself and the given state.
 */
private fun createFakeNetworkUiState(
    bridge: Network,
    state: NetworkState = NetworkState.NONE,
) = NetworkItem(
    bridge.bridgeKey,
    bridge.appIcon,
    bridge.titleLabel,
    bridge,
    state,
)

/**
 * `canAddAccount` only enables or disables the non-gated rows. The upgrade component depends on
 * `chatAccountListState.canAddAccount` instead, so the two values can differ.
 */
@Composable
fun ConnectNetworkList(
    chatAccountListState: ChatAccountListState,
    isOnboarding: Boolean = false,
    canAddAccount: Boolean = true,
    onUpgradePlanClicked: () -> Unit,
    onInfoClicked: () -> Unit,
    onNetworkClicked: (Network) -> Unit,
) {
    // Keyed on isOnboarding, so the padding is built again only when that flag changes. Onboarding
    // pads the top only; otherwise all four sides get 16dp.
    val contentPadding =
        remember(isOnboarding) {
            if (isOnboarding) {
                PaddingValues(top = 16.dp)
            } else {
                PaddingValues(16.dp)
            }
        }
    // Onboarding packs the rows with no gap; otherwise the rows are 2dp apart.
    val spacing =
        remember(isOnboarding) {
            if (isOnboarding) {
                Arrangement.Top
            } else {
                Arrangement.spacedBy(2.dp)
            }
        }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
        contentPadding = contentPadding,
        verticalArrangement = spacing,
    ) {
        // Local functions that add items to this LazyListScope. Items appear in the order the
        // functions are called, which is how preferLocalNetworks sets which section comes first.
        fun renderCloudNetworksList() {
            // Leaves out the whole section, header included, when there are no cloud networks and
            // either no gated ones exist or we are onboarding. For example, 0 cloud and 3 gated
            // hides it while onboarding but shows it otherwise. If any cloud network exists, the
            // gated ones are drawn even during onboarding.
            if (chatAccountListState.cloudNetworks.isEmpty() &&
                (chatAccountListState.gatedCloudNetworks.isEmpty() || isOnboarding)
            ) {
                return
            }
            item {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = NetworkListItemDefaults.getItemShape(true, true, false),
                    color = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ) {
                    // Tapping the header fires the shared onInfoClicked, the same callback the
                    // local header uses.
                    NetworkListSectionHeader(
                        modifier =
                            Modifier
                                .height(48.dp)
                                .padding(horizontal = 16.dp),
                        title = stringResource(R.string.add_chat_accounts_beeper_cloud_title),
                        titleColor = Color(0xFF881BDF),
                        icon = {
                            Icon(
                                imageVector = Icons.Filled.Info,
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        },
                        onClick = { onInfoClicked() },
                    )
                }
            }
            // Keys are bridgeKey, so a bridgeKey used in both the cloud list and the gated cloud
            // list would clash in the LazyColumn.
            itemsIndexed(chatAccountListState.cloudNetworks, key = { _, item -> item.bridgeKey }) { index, item ->
                // Apart from Slack, a cloud network can't be added again while a cloud account for it exists on this device
                val canConnectAgain =
                    item.bridgeKey.startsWith("slack") ||
                        !chatAccountListState.chatAccountsOnThisDevice.any {
                            it.bridgeKey == item.bridgeKey && !it.account.isLocal && !it.account.isSelfHosted
                        }
                // isLastOfGroup looks only at this list, so the last cloud row is marked last even
                // when gated rows follow it.
                NetworkListItem(
                    item = item,
                    isLastOfGroup = index == chatAccountListState.cloudNetworks.size - 1,
                    showEndIcon = !isOnboarding,
                    renderInsertBackground = isOnboarding,
                    onNetworkClicked = onNetworkClicked,
                    enabled = canAddAccount && canConnectAgain,
                )
            }
            // Gated cloud rows are always disabled. Their own first and last flags are counted
            // within the gated list.
            itemsIndexed(chatAccountListState.gatedCloudNetworks, key = { _, item -> item.bridgeKey }) { index, item ->
                NetworkListItem(
                    item = item,
                    isFirstOfGroup = index == 0,
                    isLastOfGroup = index == chatAccountListState.gatedCloudNetworks.size - 1,
                    showEndIcon = !isOnboarding,
                    renderInsertBackground = isOnboarding,
                    onNetworkClicked = onNetworkClicked,
                    enabled = false,
                )
            }
        }

        fun renderLocalNetworksList() {
            // The same hiding rule as the cloud section, applied to the local and gated local
            // lists.
            if (chatAccountListState.localNetworks.isEmpty() &&
                (chatAccountListState.gatedLocalNetworks.isEmpty() || isOnboarding)
            ) {
                return
            }
            item {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = NetworkListItemDefaults.getItemShape(true, true, isOnboarding),
                    color = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ) {
                    NetworkListSectionHeader(
                        modifier =
                            Modifier
                                .height(48.dp)
                                .padding(horizontal = 16.dp),
                        title = stringResource(R.string.add_chat_accounts_on_device_title),
                        titleColor = MaterialTheme.colorScheme.primary,
                        icon = {
                            Icon(
                                imageVector = Icons.Filled.Info,
                                contentDescription = "",
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        },
                        onClick = { onInfoClicked() },
                    )
                }
            }
            // Local rows are never marked first, and they are enabled only by canAddAccount.
            // Unlike cloud rows, there is no check for an existing account on this device.
            itemsIndexed(chatAccountListState.localNetworks, key = { _, item -> item.bridgeKey }) { index, item ->
                NetworkListItem(
                    item = item,
                    isFirstOfGroup = false,
                    isLastOfGroup = index == chatAccountListState.localNetworks.size - 1,
                    showEndIcon = !isOnboarding,
                    renderInsertBackground = isOnboarding,
                    onNetworkClicked = onNetworkClicked,
                    enabled = canAddAccount,
                )
            }

            // The upgrade prompt is its own item. The early returns only leave that item empty; it
            // is still added to the list.
            item {
                if (isOnboarding || chatAccountListState.gatedLocalNetworks.isEmpty()) {
                    return@item
                }
                Spacer(Modifier.height(16.dp))
                // The plan to upgrade to from the current one, if any
                val nextPlan =
                    when (chatAccountListState.currentPlan) {
                        is BeeperPlan.Free,
                        is BeeperPlan.GrandfatheredBeeper,
                        is BeeperPlan.GrandfatheredTexts,
                        -> chatAccountListState.plans.firstOrNull { it is BeeperPlan.Plus }

                        is BeeperPlan.Plus -> chatAccountListState.plans.firstOrNull { it is BeeperPlan.PlusPlus }

                        else -> null
                    }

                // Returns when no next plan was found or when the next plan has no per-bridge
                // limit, so the prompt is shown only when it can state a number.
                if (nextPlan?.maxAccountsPerBridge == null) {
                    return@item
                }
                // Given how nextPlan was picked above, only the Plus and PlusPlus branches can
                // match here. The when has no else branch, so every subtype is still listed.
                val beeperPlanText =
                    when (nextPlan) {
                        is BeeperPlan.Free -> null
                        is BeeperPlan.Plus,
                        is BeeperPlan.GrandfatheredBeeper,
                        is BeeperPlan.GrandfatheredTexts,
                        -> "Beeper Plus"

                        is BeeperPlan.PlusPlus -> "Beeper Plus Plus"
                    }
                if (beeperPlanText == null) {
                    return@item
                }
                // nextPlan is a val and the earlier check returned when its limit was null, so the
                // `!!` sees a value.
                UpgradeDueToMaxAccountsPerNetworkReachedItem(
                    Modifier,
                    beeperPlanText,
                    nextPlan.maxAccountsPerBridge!!,
                    onUpgradePlanClicked,
                )
            }

            // Gated local rows are disabled and their taps do nothing. The map lookup gives null
            // for a bridge type with no entry. They are marked first only during onboarding, when
            // the upgrade prompt above them is empty.
            itemsIndexed(chatAccountListState.gatedLocalNetworks, key = { _, item -> item.bridgeKey }) { index, item ->
                NetworkListItem(
                    item = item,
                    isFirstOfGroup = index == 0 && isOnboarding,
                    isLastOfGroup = index == chatAccountListState.gatedLocalNetworks.size - 1,
                    showEndIcon = !isOnboarding,
                    renderInsertBackground = isOnboarding,
                    onNetworkClicked = { _ -> },
                    enabled = false,
                    maxAccountsAllowed = chatAccountListState.accountsUsedPerNetwork[item.network.beeperBridgeType],
                )
            }
        }

        // Outside onboarding, when the state says no more accounts can be added, the upgrade
        // component goes at the very top, above both sections.
        if (!isOnboarding && !chatAccountListState.canAddAccount) {
            upgradePlanComponent(chatAccountListState) { onUpgradePlanClicked() }
        }
        // preferLocalNetworks only swaps the order of the two sections. Each section still applies
        // its own hiding rule, so the 16dp spacer is added even when one section or both are left
        // out.
        if (chatAccountListState.preferLocalNetworks) {
            renderLocalNetworksList()

            // Gap between the two sections
            item {
                Spacer(Modifier.height(16.dp))
            }

            renderCloudNetworksList()
        } else {
            renderCloudNetworksList()

            // Gap between the two sections
            item {
                Spacer(Modifier.height(16.dp))
            }

            renderLocalNetworksList()
        }
    }
}
