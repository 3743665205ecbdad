/*
 * Builds the chat accounts list with Jetpack Compose. ChatAccountsScreenList reads a
 * ChatAccountListState and lays out, in order, an optional upgrade prompt, the accounts on this
 * device and the accounts on other devices. The prompt appears only when the state says no more
 * accounts can be added. upgradePlanComponent then picks the plan one step above the current one
 * and adds the card only when that plan has a known account limit. Clicks leave through callbacks
 * passed in by the caller, and none of the composables here keep state of their own.
 */
@file:JvmName("ChatAccountsScreenListKt")

package com.fenlavel.chat.booper.connect.ui.chataccounts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.ui.list.NetworkListItemDefaults
import com.fenlavel.chat.booper.connect.viewmodel.BeeperPlan
import com.fenlavel.chat.booper.connect.viewmodel.ChatAccountListState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemWithAccount
import modifiers.pressable

/**
 * Sums to 88.dp. It is used as LazyColumn content padding, so it scrolls with the list and adds
 * room below the last group instead of shrinking the viewport.
 */
private val ListBottomPadding = 56.dp + 16.dp + 16.dp

/**
 * Both the whole surface and the Upgrade button call the same onClick. Any maxAccounts of 0 or
 * less switches to the unlimited wording, so 5 gives the per-network limit text with 5, while 0
 * gives the unlimited text.
 */
@Composable
fun UpgradeDueToMaxAccountsPerNetworkReachedItem(modifier: Modifier = Modifier, planToSuggestText: String, maxAccounts: Int, onClick: () -> Unit = {}) {
    Surface(onClick = onClick, modifier = modifier.fillMaxWidth().height(72.dp), shape = NetworkListItemDefaults.getItemShape(true, true, false), color = MaterialTheme.colorScheme.surface, contentColor = MaterialTheme.colorScheme.onSurface) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            if (maxAccounts > 0) {
                Text(stringResource(R.string.upgrade_to_new_max_per_network_limit, planToSuggestText, maxAccounts), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                Text(stringResource(R.string.upgrade_to_unlimited_accounts_per_network, planToSuggestText), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Button(onClick = onClick, modifier = Modifier.padding(start = 16.dp)) {
                Text(stringResource(R.string.upgrade))
            }
        }
    }
}

/**
 * A card-style prompt with a title over a text-and-button row. The modifier chain clips before the
 * background so the fill is rounded. Padding comes after pressable, so the press area includes the
 * padding. pressable gets an empty first lambda and the click in the second.
 */
@Composable
private fun UpgradeDueToMaxAccountsReachedItem(planToSuggestText: String, maxAccounts: Int, onClick: () -> Unit = {}) {
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.surface).pressable({}, { onClick() }).padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.Center) {
        Text(stringResource(R.string.account_limit_reached), style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Same rule as the per-network item: a positive limit is shown as a number, anything
            // else uses the unlimited text.
            if (maxAccounts > 0) {
                Text(stringResource(R.string.upgrade_to_new_max_limit, planToSuggestText, maxAccounts), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                Text(stringResource(R.string.upgrade_to_unlimited_accounts, planToSuggestText), modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Button(onClick, modifier = Modifier.padding(start = 16.dp)) {
                Text(stringResource(R.string.upgrade))
            }
        }
    }
}

/**
 * Headers appear only for non-empty groups. The two account groups are always added as items, even
 * when they hold no accounts.
 */
@Composable
fun ChatAccountsScreenList(chatAccountListState: ChatAccountListState, onNetworkClicked: (Network, NetworkItemAccount) -> Unit, onOtherDeviceNetworkClicked: (Network, NetworkItemAccount) -> Unit, onUpgradePlanClicked: () -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), contentPadding = PaddingValues(bottom = ListBottomPadding), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (!chatAccountListState.canAddAccount) {
            upgradePlanComponent(chatAccountListState) { onUpgradePlanClicked() }
        }
        if (chatAccountListState.chatAccountsOnThisDevice.isNotEmpty()) {
            item { thisDeviceHeader() }
        }
        item {
            // Clipping one Column with 2.dp spacing makes the rows read as segments of a single
            // rounded group.
            Column(modifier = Modifier.clip(RoundedCornerShape(16.dp)), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Rows in this group report clicks to onNetworkClicked with the row's network and
                // account.
                chatAccountListState.chatAccountsOnThisDevice.forEach { networkWithAccount ->
                    ChatAccountScreenListItem(networkWithAccount) { onNetworkClicked(networkWithAccount.network, networkWithAccount.account) }
                }
            }
        }
        if (chatAccountListState.chatAccountsOnOtherDevices.isNotEmpty()) {
            item { otherDevicesHeader() }
        }
        item {
            Column(modifier = Modifier.clip(RoundedCornerShape(16.dp)), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Rows in this group report clicks to onOtherDeviceNetworkClicked instead.
                chatAccountListState.chatAccountsOnOtherDevices.forEach { networkWithAccount ->
                    ChatAccountScreenListItem(networkWithAccount) { onOtherDeviceNetworkClicked(networkWithAccount.network, networkWithAccount.account) }
                }
            }
        }
    }
}

// Adds an upgrade prompt for the next plan above the current one, if that plan has an account limit.
fun LazyListScope.upgradePlanComponent(chatAccountListState: ChatAccountListState, onClick: () -> Unit) {
    // Free and both grandfathered plans look for the first Plus entry in plans, and Plus looks for
    // PlusPlus. PlusPlus or no current plan gives null, so no prompt is added. If plans lacks the
    // wanted type, firstOrNull also yields null.
    val nextPlan = when (chatAccountListState.currentPlan) {
        is BeeperPlan.Free, is BeeperPlan.GrandfatheredBeeper, is BeeperPlan.GrandfatheredTexts -> chatAccountListState.plans.firstOrNull { it is BeeperPlan.Plus }
        is BeeperPlan.Plus -> chatAccountListState.plans.firstOrNull { it is BeeperPlan.PlusPlus }
        is BeeperPlan.PlusPlus, null -> null
    }
    val maxAccounts = nextPlan?.maxAccounts
    // A next plan whose maxAccounts is null adds nothing.
    if (nextPlan != null && maxAccounts != null) {
        // Given the lookup above, nextPlan can only be Plus or PlusPlus here. The other branches
        // keep the when exhaustive, and Free maps to null.
        val planToSuggest = when (nextPlan) {
            is BeeperPlan.Free -> null
            is BeeperPlan.Plus, is BeeperPlan.GrandfatheredBeeper, is BeeperPlan.GrandfatheredTexts -> "Example Plus"
            is BeeperPlan.PlusPlus -> "Example Plus Plus"
        }
        if (planToSuggest != null) {
            item { UpgradeDueToMaxAccountsReachedItem(planToSuggest, maxAccounts, { onClick() }) }
        }
    }
}

/** A click on an account of this device's list hands its network and account on. */
fun onAccountClick(onNetworkClicked: (Network, NetworkItemAccount) -> Unit, item: NetworkItemWithAccount) {
    onNetworkClicked(item.network, item.account)
}

/**
 * Used only when chatAccountsOnThisDevice is non-empty.
 */
@Composable
private fun thisDeviceHeader() = ChatAccountsSectionHeader(stringResource(R.string.bridge_management_on_this_device))

/**
 * Used only when chatAccountsOnOtherDevices is non-empty.
 */
@Composable
private fun otherDevicesHeader() = ChatAccountsSectionHeader(stringResource(R.string.bridge_management_on_other_devices))

/** The title over a group of the chat accounts list. */
@Composable
private fun ChatAccountsSectionHeader(title: String) {
    // Headers are LazyColumn items, so the 8.dp list spacing adds to this padding. That leaves 8 +
    // 16 = 24.dp above the title and 8 + 8 = 16.dp below it.
    Text(
        title,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}
