/*
 * Builds the state for a chat-account list screen. It merges bridge connection states, the
 * session, all and enabled networks, the Matrix sender profile, chat-account data, the stored plan
 * id, disabled notifications and feature flags into one ChatAccountListState. One combine rebuilds
 * the whole state whenever any of its sources emits and writes the result into a private
 * MutableStateFlow, which invoke exposes read-only. Devices are fetched separately once the SDK
 * reports a connection, and the combine reads them without observing them. Both collectors run in
 * the caller's scope.
 */
package com.fenlavel.chat.booper.connect.usecase

import android.content.Context
import com.fenlavel.bridge.ChatAccountsRepo
import com.fenlavel.bridge.OrderComparator
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.viewmodel.BeeperPlan
import com.fenlavel.chat.booper.connect.viewmodel.ChatAccountListState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkAccountState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItem
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDevice
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDeviceType
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemWithAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkState
import com.fenlavel.chat.booper.ipc.UserDevice
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.chat.booper.util.combine
import com.fenlavel.core.changes.impl.BridgeAccountStateChanges
import com.fenlavel.database.persistent.matrix.members.SenderDao
import com.fenlavel.database.persistent.notification.NotificationsRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.prefs.InternalPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import qs.Logger

class ChatAccountList(
    val scope: CoroutineScope,
) : KoinComponent {
    private val tag = "ChatAccountList"
    private val context: Context by inject()
    private val beeperSdk: BeeperSdk by inject()
    private val bridgeAccountStateChanges: BridgeAccountStateChanges by inject()
    private val featureFlagsRepository: FeatureFlagsRepository by inject()
    private val chatAccountsRepo: ChatAccountsRepo by inject()
    private val senderDao: SenderDao by inject()
    private val dataStore: BooperDataStore by inject()
    private val notificationsRepository: NotificationsRepository by inject()

    /**
     * Starts with empty lists, no device, no plan and canAddAccount false, so collectors see this
     * placeholder until the combined pipeline first produces a state.
     */
    private val state =
        MutableStateFlow(
            ChatAccountListState(
                cloudNetworks = emptyList(),
                localNetworks = emptyList(),
                chatAccountsOnThisDevice = emptyList(),
                chatAccountsOnOtherDevices = emptyList(),
                thisDevice = null,
                remainingAccounts = null,
                currentPlan = null,
                plans = emptyList(),
                canAddAccount = false,
                preferLocalNetworks = false,
            ),
        )
    /**
     * The stored subscription plan id. A null or empty value makes the plan lookup below fall back
     * to the plan with id "FREE".
     */
    private val currentPlanId = dataStore.observe(InternalPrefs.currentSubscriptionPlanId)

    /**
     * flatMapLatest drops the old sender observation when the session changes, so the profile
     * always follows the current user. distinctUntilChanged stops repeated equal values from
     * triggering a rebuild.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val matrixProfileFlow =
        beeperSdk.sessionState.flatMapLatest { session ->
            senderDao.observeSender(session.userId, "account")
        }.distinctUntilChanged()
    /**
     * The combine reads this flow but does not observe it. A new device list reaches the UI state
     * only on the next emission from one of the combined sources.
     */
    private val devicesFlow = MutableStateFlow<List<UserDevice>>(emptyList())
    private val featureFlagsFlow =
        combine(
            featureFlagsRepository.maxAccountsFlow,
            featureFlagsRepository.maxAccountsPerBridgeFlow,
            featureFlagsRepository.preferLocalBridgeAddAccountFlow,
        ) { maxAccounts, maxAccountsPerBridge, preferLocalBridgeAddAccount ->
            Triple(maxAccounts, maxAccountsPerBridge, preferLocalBridgeAddAccount)
        }

    init {
        // Reacts only to connection states that are true. The guard below makes the fetch run
        // once. If getDevices returns null or an empty list, a later connection tries again.
        beeperSdk.connectionState.filter { it }.onEach {
            if (devicesFlow.value.isNotEmpty()) return@onEach
            Logger.tag(tag).d("SDK started, fetching devices for ChatAccountList")
            devicesFlow.value = beeperSdk.getDevices() ?: emptyList()
            Logger.tag(tag).d("Devices (count: ${devicesFlow.value.size}) fetched for ChatAccountList")
        }.launchIn(scope)

        combine(
            // ui state flows
            bridgeAccountStateChanges.state,
            beeperSdk.sessionState,
            chatAccountsRepo.allNetworks,
            chatAccountsRepo.enabledNetworks,
            matrixProfileFlow,
            chatAccountsRepo.chatAccountsState,
            currentPlanId,
            notificationsRepository.dao.observeDisabledNotifications(),

            // feature flag related state flows
            featureFlagsFlow,
        ) { changes, sessionState, allNetworks, enabledNetworks, profile, chatAccountsState, planId,
            disabledNotifications, featureFlags ->

            val devices = devicesFlow.value
            val maxAccounts = featureFlags.first
            val maxAccountsPerBridge = featureFlags.second
            val preferLocalBridgeAddAccount = featureFlags.third

            // Holds (bridgeKey, accountId) pairs so the disabled checks below are set lookups.
            val disabledPairs =
                disabledNotifications.map {
                    Pair(it.bridgeKey, it.accountId)
                }.toSet()
            val deviceId = sessionState.deviceId
            // If this session's device is not yet among the fetched devices, a device carrying
            // only its id is built instead. As a result thisDevice is never null in the emitted
            // state.
            val thisDevice =
                devices.find { it.deviceId == deviceId }?.let {
                    NetworkItemDevice(
                        deviceId = deviceId,
                        deviceName = it.displayName,
                        deviceModel = it.deviceModel,
                        appVersionName = it.appVersion,
                        deviceType =
                            NetworkItemDeviceType.fromTypeString(
                                it.deviceType,
                            ),
                    )
                } ?: NetworkItemDevice(
                    deviceId = deviceId,
                    deviceName = null,
                    deviceModel = null,
                    appVersionName = null,
                    deviceType = null,
                )
            val bridgeStates = changes.item

            // Sorts with OrderComparator, then removes Beeper, IMessageCloud and IMessageGo. Each
            // remaining network is mapped with state NONE. sortedByPriority then re-sorts the
            // list, so the final order comes from NetworkListSort.
            val cloudNetworks = enabledNetworks.filterIsInstance<Network.Cloud>().sortedWith(OrderComparator())
                .filter { it !is Network.Cloud.Beeper && it !is Network.Cloud.IMessageCloud && it !is Network.Cloud.IMessageGo }
                .map { network ->
                    NetworkItem(
                        state = NetworkState.NONE,
                        bridgeKey = network.bridgeKey,
                        title = network.titleLabel,
                        icon = network.appIcon,
                        network = network,
                    )
                }.sortedByPriority()

            // A local network with a null bridge key is always shown as CONNECTING. Otherwise
            // NetworkState.from receives its first bridge state, which is null when the key has no
            // entry.
            val localNetworks =
                enabledNetworks.filterIsInstance<Network.Local>().map { network ->
                    val state = bridgeStates[network.bridgeKey]?.firstOrNull()
                    val networkState =
                        if (network.bridgeKey == null) {
                            NetworkState.CONNECTING
                        } else {
                            NetworkState.from(state)
                        }
                    NetworkItem(
                        state = networkState,
                        bridgeKey = network.bridgeKey,
                        title = network.titleLabel,
                        icon = network.officialPlayStoreAppIcon,
                        network = network,
                    )
                }.sortedByPriority()

            // The id falls back to "" until the sender profile loads. Below, the id is passed as
            // accountName and the display name as ownerName.
            val accountId = profile?.id ?: ""
            val accountName = profile?.displayName
            val accountAvatar = profile?.contactDisplayName
            // The fixed pair matches the bridgeKey "hungryserv" and accountId "beeper" used in the
            // Beeper item below.
            val accountDisabled = disabledPairs.contains(Pair("hungryserv", "beeper"))

            // A single Beeper entry with state ACTIVE. It is built from the session profile rather
            // than from chatAccountsState.
            val beeperAccountItems =
                listOf(
                    NetworkItemWithAccount(
                        bridgeKey = "hungryserv",
                        network = Network.Cloud.Beeper,
                        title = Network.Cloud.Beeper.titleLabel,
                        icon = Network.Cloud.Beeper.appIcon,
                        state = NetworkState.ACTIVE,
                        account =
                            NetworkItemAccount(
                                accountId = "beeper",
                                networkTitle = "Beeper",
                                accountName = accountId,
                                ownerName = accountName,
                                avatar = accountAvatar,
                                state = NetworkAccountState.NONE,
                                devices = emptyList(),
                                thisDeviceId = deviceId,
                                isLocal = false,
                                isSelfHosted = false,
                                isDisabled = accountDisabled,
                            ),
                    ),
                )

            // mapNotNull drops accounts for which mapNetworkItem returns null. The Beeper entry is
            // appended last, so this list always has at least one item.
            val thisDeviceAccounts =
                chatAccountsState
                    .chatAccountsOnThisDevice
                    .mapNotNull { account ->
                        val disabled = disabledPairs.contains(Pair(account.bridgeID, account.accountID))
                        chatAccountsRepo.mapNetworkItem(
                            account = account,
                            devices = devices,
                            thisDeviceId = deviceId,
                            allNetworks = allNetworks,
                            disabled = disabled,
                        )
                    }.plus(beeperAccountItems)

            // Accounts on other devices get a null thisDeviceId, unlike the list above, which
            // passes this session's device id.
            val otherDeviceAccounts = chatAccountsState.chatAccountsOnOtherDevices.mapNotNull { account ->
                val disabled = disabledPairs.contains(Pair(account.bridgeID, account.accountID))
                chatAccountsRepo.mapNetworkItem(
                    account = account,
                    devices = devices,
                    thisDeviceId = null,
                    allNetworks = allNetworks,
                    disabled = disabled,
                )
            }

            // Plans without features or with an unrecognised id are dropped, and a null plan list
            // becomes empty. Example: FREE with features, an unknown id with features, and PLUS
            // without features yield only Free.
            val subscriptionPlans =
                chatAccountsState.subscriptionPlans?.plans?.mapNotNull { plan ->
                    val features = plan.features ?: return@mapNotNull null
                    when (plan.id) {
                        "GRANDFATHERED_TEXTS",
                        -> BeeperPlan.GrandfatheredTexts(
                            maxAccounts = features.maxAccounts,
                            maxAccountsPerBridge = features.maxAccountsPerBridge,
                        )

                        "GRANDFATHERED_BEEPER",
                        -> BeeperPlan.GrandfatheredBeeper(
                            maxAccounts = features.maxAccounts,
                            maxAccountsPerBridge = features.maxAccountsPerBridge,
                        )

                        "FREE",
                        -> BeeperPlan.Free(
                            maxAccounts = features.maxAccounts,
                            maxAccountsPerBridge = features.maxAccountsPerBridge,
                        )

                        "PLUS",
                        -> BeeperPlan.Plus(
                            maxAccounts = features.maxAccounts,
                            maxAccountsPerBridge = features.maxAccountsPerBridge,
                        )

                        "PLUS_PLUS",
                        -> BeeperPlan.PlusPlus(
                            maxAccounts = features.maxAccounts,
                            maxAccountsPerBridge = features.maxAccountsPerBridge,
                        )

                        else -> null
                    }
                }.orEmpty()

            // A null or empty stored id selects the plan whose id is "FREE". Otherwise the plan
            // with the matching id is chosen. When nothing matches, currentPlan is null.
            val currentSubscriptionPlan =
                if (planId.isNullOrEmpty()) {
                    subscriptionPlans.find { it.id == "FREE" }
                } else {
                    subscriptionPlans.find { it.id == planId }
                }

            val networkAccountCounts = chatAccountsState.accountsUsedPerNetwork
            // Each call returns a pair, destructured into available and gated networks. The inputs
            // are the per-network account counts and the per-bridge limit. Local networks pass no
            // exempt keys.
            val (availableLocalNetworks, gatedLocalNetworks) =
                ChatAccountsRepo.gateNetworks(
                    networks = localNetworks,
                    existingAccountCountsByType = networkAccountCounts,
                    maxAccountsPerBridge = maxAccountsPerBridge,
                    exemptBridgeKeys = null,
                )
            // Cloud networks exempt the bridge keys of this device's accounts.
            val nets =
                ChatAccountsRepo.gateNetworks(
                    networks = cloudNetworks,
                    existingAccountCountsByType = networkAccountCounts,
                    maxAccountsPerBridge = maxAccountsPerBridge,
                    exemptBridgeKeys =
                        ArrayList(thisDeviceAccounts.map {
                            // The keys include "hungryserv" from the Beeper item and may repeat
                            // when several accounts share a bridge.
                            it.bridgeKey
                        }),
                )
            val (availableCloudNetworks, gatedCloudNetworks) = nets

            val remainingAccounts = chatAccountsState.remainingAccountsUnderCurrentPlan
            // canAddAccount is true when maxAccounts is -1 or remaining accounts are above zero.
            // For example, remaining 3 gives true, while remaining 0 or null gives false unless
            // maxAccounts is -1.
            ChatAccountListState(
                cloudNetworks = availableCloudNetworks,
                gatedCloudNetworks = gatedCloudNetworks,
                localNetworks = availableLocalNetworks,
                gatedLocalNetworks = gatedLocalNetworks,
                chatAccountsOnThisDevice = thisDeviceAccounts,
                chatAccountsOnOtherDevices = otherDeviceAccounts,
                thisDevice = thisDevice,
                remainingAccounts = remainingAccounts,
                currentPlan = currentSubscriptionPlan,
                plans = subscriptionPlans,
                accountsUsedPerNetwork = networkAccountCounts,
                canAddAccount = maxAccounts == -1 || (remainingAccounts != null && remainingAccounts > 0),
                preferLocalNetworks = preferLocalBridgeAddAccount,
            )
        }.onEach {
            Logger.tag(tag).d("Returning new ChatAccountListState $it")
            // Each rebuild replaces the whole state. StateFlow does not re-emit a value equal to
            // the current one.
            state.value = it
        }.launchIn(scope)
    }

    /**
     * Ordering is left to NetworkListSort, keyed by each item's networkId and given the injected
     * context.
     */
    private fun List<NetworkItem>.sortedByPriority(): List<NetworkItem> {
        return NetworkListSort.sort(
            this,
            context = context,
            mapItemToNetwork = { it.network.networkId },
        )
    }

    /**
     * Gives callers a read-only view, so only the collector in init can change the state.
     */
    operator fun invoke() = state.asStateFlow()
}
