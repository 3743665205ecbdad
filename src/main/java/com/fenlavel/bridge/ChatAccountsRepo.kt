/*
 * Builds and keeps current the lists of chat networks and the per-device account summary used by
 * connection screens. The init block fetches subscription plans and caches them in the data store
 * only when they differ. It also subscribes to account states and bridge feature flags to rebuild
 * allNetworks and enabledNetworks, and refreshAvailableNetworks repeats that rebuild on demand
 * using the last flags seen. chatAccountsState combines the session, the account limit, the stored
 * plan id, the cached plan response and the account states into a ChatAccountsState, while
 * gateNetworks and mapNetworkItem turn networks and accounts into display items. bridgeStates is
 * the state shared between the stream and the manual refresh.
 */
package com.fenlavel.bridge

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import com.fenlavel.billing.BeeperSubscriptionApiResponse
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.connect.LocalChatNetworkRepository
import com.fenlavel.chat.booper.connect.model.CloudBridgeInfo
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.viewmodel.BeeperPlan
import com.fenlavel.chat.booper.connect.viewmodel.NetworkAccountState
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItem
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDevice
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemDeviceType
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemWithAccount
import com.fenlavel.chat.booper.connect.viewmodel.NetworkState
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.ipc.UserDevice
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.BridgeFeatureFlags
import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import com.fenlavel.database.persistent.bridges.BridgeProvider
import com.fenlavel.database.persistent.bridges.BridgeStateEvent
import com.fenlavel.database.persistent.bridges.RemoteStateEvent
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.getJsonSetting
import com.fenlavel.datastore.getJsonSettingFlow
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.setJsonSetting
import com.fenlavel.extensions.formatEmail
import com.fenlavel.extensions.isEmail
import com.fenlavel.chat.booper.sdk.getSessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import sr.inject

/**
 * Construction starts background work in init, so creating an instance immediately launches the
 * plan fetch and the network-list collection on scope.
 */
class ChatAccountsRepo : KoinComponent {
    /**
     * Every launch and launchIn below runs here, and the network lists are only written from
     * coroutines on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val bridgeAccountStateLazy = inject<BridgeAccountStateRepository>()
    private val dataStoreLazy = inject<BooperDataStore>()
    fun getDataStore(): BooperDataStore = dataStoreLazy.value
    private val beeperSdkLazy = inject<BeeperSdk>()
    private val sdkLazy = inject<FeatureFlagsRepository>()
    private val apiServerLazy = inject<ApiServerClient>()
    private val localNetworkRepoLazy = inject<LocalChatNetworkRepository>()

    /**
     * Ordered with self-hosted networks first, then every CloudBridgeInfo entry, then local
     * bridges; each change replaces the whole list rather than merging into it.
     */
    val allNetworks = MutableStateFlow<List<Network>>(emptyList())
    /**
     * Holds only networks whose feature flag is enabled and whose key resolves to a cloud or
     * "local-" bridge; self-hosted networks never appear here because only those two sources are
     * searched.
     */
    val enabledNetworks = MutableStateFlow<List<Network>>(emptyList())

    /**
     * Last flag list seen by the combine in init; refreshAvailableNetworks reads it to rebuild
     * enabledNetworks without waiting for a new flag emission. It is empty until the first
     * emission, so a refresh before then yields no enabled networks.
     */
    private val bridgeStates = MutableStateFlow<List<BridgeFeatureFlags>>(emptyList())

    init {
        qs.a_2.a.a("ChatAccountsRepo init")
        // The cached response is passed in and also re-read inside the callback, so a write
        // happens only when the fetched value differs from what is stored. Any exception is caught
        // and logged, so it does not escape the scope.
        scope.launch(Dispatchers.IO) {
            try {
                apiServerLazy.value.getSubscriptionPlans(
                    getDataStore().getJsonSetting<BeeperSubscriptionApiResponse>(
                        InternalPrefs.cachedSubscriptionApiServerResponse, PreferenceScope.GlobalScope
                    )
                ) { newInfo ->
                    // Only write the cached plan info when it changed
                    if (newInfo != getDataStore().getJsonSetting<BeeperSubscriptionApiResponse>(
                            InternalPrefs.cachedSubscriptionApiServerResponse, PreferenceScope.GlobalScope
                        )
                    ) {
                        // Writing here makes the getJsonSettingFlow source in chatAccountsState
                        // emit again, which recomputes the account summary with the new plans.
                        getDataStore().setJsonSetting(
                            InternalPrefs.cachedSubscriptionApiServerResponse, newInfo,
                            PreferenceScope.GlobalScope,
                        )
                    }
                }
            } catch (e: Exception) { qs.a_2.a.a("Couldn't load plan info: ${e.message}") }
        }
        // Rebuild the network lists whenever the accounts or the bridge flags change
        combine(
            bridgeAccountStateLazy.value.getBridgeAccountStatesStream(),
            sdkLazy.value.bridgesFlow
        ) { accounts, flags ->
            bridgeStates.value = flags

            // Local bridges are re-read on each emission rather than cached, so the lists reflect
            // the bridges that exist at that moment.
            val localChatNetworks = localNetworkRepoLazy.value.getAllExistingLocalBridges()
            // Only self-hosted accounts become networks here; cloud and local entries come from
            // CloudBridgeInfo.all and the local repository instead. Network name and title fall
            // back to the bridge ID when the account has no remote network.
            val cloudChatNetworks = accounts.filter { it.bridge.provider == BridgeProvider.SELF_HOSTED }.map { acc ->
                val bridgeId = acc.bridgeID
                val bridge = acc.bridge
                val remoteNetwork = acc.network
                // Each account yields one SelfHosted entry, so two accounts on the same bridge ID
                // give two entries with the same bridgeKey. warn is false only for type "signal".
                Network.SelfHosted(
                    bridgeKey = bridgeId,
                    network = remoteNetwork?.name ?: bridgeId,
                    titleLabel = remoteNetwork?.displayName ?: bridgeId,
                    appIcon = LocalChatNetworkRepository.appIconForBeeperBridgeType(bridge.type),
                    officialPlayStoreAppIcon = LocalChatNetworkRepository.onboardingAppIconForBeeperBridgeType(bridge.type),
                    tileGlyph = LocalChatNetworkRepository.glyphIconForBeeperBridgeType(bridge.type),
                    beeperBridgeType = bridge.type,
                    warn = bridge.type != "signal",
                )
            }
            allNetworks.value = cloudChatNetworks + (CloudBridgeInfo.all + localChatNetworks)
            // Example: flags for "local-a" and "b" both enabled give keys ["local-a", "b"]. The
            // first is matched against local bridges and the second against CloudBridgeInfo.all,
            // and a key found in neither is dropped by mapNotNull.
            val enabled = flags.filter { it.enabled }.map { it.id }
            enabledNetworks.value = enabled.mapNotNull { bridgeKey ->
                if (bridgeKey.startsWith("local-")) localChatNetworks.find {
                    it.bridgeKey == bridgeKey
                } else CloudBridgeInfo.all.find { it.bridgeKey == bridgeKey }
            }

        }.launchIn(scope)
    }

    /**
     * Repeats the rebuild done in init, but reads account states once instead of from the stream
     * and uses the flags cached in bridgeStates. Here enabledNetworks is assigned before
     * allNetworks, the reverse of the order in init.
     */
    fun refreshAvailableNetworks() {
        scope.launch(CoroutineScopes.ioDispatcher) {
            val localChatNetworks = localNetworkRepoLazy.value.getAllExistingLocalBridges()
            val newCloudChatNetworks = bridgeAccountStateLazy.value.getAllBridgeAccountStates()
                .filter { it.bridge.provider == BridgeProvider.SELF_HOSTED }.map { acc ->
                val bridgeId = acc.bridgeID
                val bridge = acc.bridge
                val remoteNetwork = acc.network
                Network.SelfHosted(
                    bridgeKey = bridgeId,
                    network = remoteNetwork?.name ?: bridgeId,
                    titleLabel = remoteNetwork?.displayName ?: bridgeId,
                    appIcon = LocalChatNetworkRepository.appIconForBeeperBridgeType(bridge.type),
                    officialPlayStoreAppIcon = LocalChatNetworkRepository.onboardingAppIconForBeeperBridgeType(bridge.type),
                    tileGlyph = LocalChatNetworkRepository.glyphIconForBeeperBridgeType(bridge.type),
                    beeperBridgeType = bridge.type,
                    warn = bridge.type != "signal",
                )
            }
            // Flags come from the cached copy, so this reflects the last emission of bridgesFlow
            // rather than a fresh read.
            val enabled = bridgeStates.value.filter { it.enabled }.map { it.id }
            enabledNetworks.value = enabled.mapNotNull { bridgeKey ->
                if (bridgeKey.startsWith("local-")) localChatNetworks.find {
                    it.bridgeKey == bridgeKey }
                else CloudBridgeInfo.all.find { it.bridgeKey == bridgeKey }
            }
            allNetworks.value = newCloudChatNetworks + (CloudBridgeInfo.all + localChatNetworks)
        }
    }

    /**
     * combine returns a cold flow: nothing is computed until it is collected, and each collector
     * reruns this block whenever any of the five sources emits. The three injected dependencies
     * are resolved when the property is initialized, during construction.
     */
    val chatAccountsState = combine(
        beeperSdkLazy.value.getSessionState(),
        sdkLazy.value.maxAccountsFlow,
        getDataStore().observe(InternalPrefs.currentSubscriptionPlanId, PreferenceScope.GlobalScope),
        getDataStore().getJsonSettingFlow<BeeperSubscriptionApiResponse>(
            InternalPrefs.cachedSubscriptionApiServerResponse,
            PreferenceScope.GlobalScope,
        ),
        bridgeAccountStateLazy.value.getBridgeAccountStatesStream(),
    ) { sdkStateInstance, maxSupportedChatNetworks, currentSubscriptionPlanId, subscriptionPlanInfo, allAccounts ->

        val deviceId = sdkStateInstance.deviceId

        // Filter out accounts that are deleted or logged out
        val filteredAccounts = allAccounts.filter { account ->
            val isValidState = account.bridge.state != BridgeStateEvent.DELETED &&
                               account.state?.state != RemoteStateEvent.LOGGED_OUT
            // Local-provider accounts are kept only when they carry a devices map; accounts of
            // other providers pass this check with or without one.
            val hasDeviceInfo = account.devices != null || !account.isLocalProvider()
            isValidState && hasDeviceInfo
        }

        // Drawn from allAccounts rather than filteredAccounts, so this selection looks only at
        // devices, not at bridge or remote state.
        val activeAccounts = allAccounts.filter { account ->
            when {
                // Example: an account whose devices map has keys "d1" and "d2" counts as this
                // device's when deviceId is "d1". An account with no map counts only when its
                // provider is not local.
                account.devices?.containsKey(deviceId) == true -> true
                account.devices == null -> !account.isLocalProvider()
                else -> false
            }
        }

        // Sorting by bridge type, then bridge ID, then account ID keeps the order stable across
        // emissions, whatever order the stream delivers accounts in.
        val thisDeviceAccounts = activeAccounts.sortedWith(
            compareBy<BridgeAccountState>({ it.bridge.type }, BridgeAccountState::bridgeID, BridgeAccountState::accountID)
        )
        // Set subtraction removes any account already listed for this device, so no account
        // appears in both lists.
        val otherDeviceAccounts = (filteredAccounts - thisDeviceAccounts.toSet()).sortedWith(
            compareBy<BridgeAccountState>({ it.bridge.type }, BridgeAccountState::bridgeID, BridgeAccountState::accountID)
        )

        // A limit of -1 means no limit and yields null, and self-hosted accounts do not count
        // against the limit. Example: a limit of 5 with two counted accounts here and one
        // elsewhere gives 2; the result goes below zero when usage exceeds the limit.
        val accountsRemaining = if (maxSupportedChatNetworks == -1) null else {
            maxSupportedChatNetworks -
                thisDeviceAccounts.count { it.bridge.provider != BridgeProvider.SELF_HOSTED } -
                otherDeviceAccounts.count { it.bridge.provider != BridgeProvider.SELF_HOSTED }
        }

        // Reads an integer "max-accounts" field from the fallback plan JSON; a missing field, a
        // non-object plan or a non-integer value all give null.
        val fallbackValue = (sdkLazy.value.fallbackPlan?.jsonObject?.get("max-accounts") as? JsonPrimitive)?.intOrNull

        // Same arithmetic as accountsRemaining, except that both a missing value and -1 yield
        // null.
        val accountsRemainingWithFallback = if (fallbackValue == null || fallbackValue == -1) null else {
            fallbackValue -
                thisDeviceAccounts.count { it.bridge.provider != BridgeProvider.SELF_HOSTED } -
                otherDeviceAccounts.count { it.bridge.provider != BridgeProvider.SELF_HOSTED }
        }

        // Counts non-self-hosted accounts per bridge type across both lists, with insertion order
        // following the sorted lists, this device first. Example: two accounts of type "t" on this
        // device and one elsewhere give t -> 3.
        val initialBridgeAccountStates = LinkedHashMap<String, Int>()
        thisDeviceAccounts.forEach { state ->
            if (state.bridge.provider != BridgeProvider.SELF_HOSTED) {
                val bridgeType = state.bridge.type
                initialBridgeAccountStates[bridgeType] = initialBridgeAccountStates.getOrDefault(bridgeType, 0) + 1
            }
        }
        otherDeviceAccounts.forEach { state ->
            if (state.bridge.provider != BridgeProvider.SELF_HOSTED) {
                val bridgeType = state.bridge.type
                initialBridgeAccountStates[bridgeType] = initialBridgeAccountStates.getOrDefault(bridgeType, 0) + 1
            }
        }

        val bridgeAccountsLimitGroupedByType = initialBridgeAccountStates

        // Map subscription plan data
        val subscriptionPlans = subscriptionPlanInfo?.plans?.mapNotNull { planData ->
            val features = planData.features ?: return@mapNotNull null
            when (planData.id) {
                "GRANDFATHERED_TEXTS" -> BeeperPlan.GrandfatheredTexts(features.maxAccounts, features.maxAccountsPerBridge)
                "GRANDFATHERED_BEEPER" -> BeeperPlan.GrandfatheredBeeper(features.maxAccounts, features.maxAccountsPerBridge)
                "FREE" -> BeeperPlan.Free(features.maxAccounts, features.maxAccountsPerBridge)
                "PLUS" -> BeeperPlan.Plus(features.maxAccounts, features.maxAccountsPerBridge)
                "PLUS_PLUS" -> BeeperPlan.PlusPlus(features.maxAccounts, features.maxAccountsPerBridge)
                else -> {
                    null
                }
            }
        } ?: emptyList()

        // A blank stored plan id falls back to the plan with id "FREE". A stored id that matches
        // no mapped plan, or an empty plan list, gives a null current plan.
        val bridgePlan = if (currentSubscriptionPlanId.isBlank()) subscriptionPlans.firstOrNull {
            it.id == "FREE"
        } else {
            subscriptionPlans.firstOrNull { it.id == currentSubscriptionPlanId }
        }

        // subscriptionPlans receives the raw cached response, not the mapped list; the mapped list
        // is used only to pick currentPlan.
        val chatAccountsState = ChatAccountsState(
            chatAccountsOnThisDevice = thisDeviceAccounts,
            chatAccountsOnOtherDevices = otherDeviceAccounts,
            remainingAccountsUnderCurrentPlan = accountsRemaining,
            remainingAccountsUnderFallbackPlan = accountsRemainingWithFallback,
            currentPlan = bridgePlan,
            accountsUsedPerNetwork = bridgeAccountsLimitGroupedByType,
            subscriptionPlans = subscriptionPlanInfo,
        )
        qs.a_2.a.m("ChatAccountsRepo")
        qs.a_2.a.a("Returning new ChatAccountsState $chatAccountsState")
        chatAccountsState
    }

    data class GatedNetworksResult(
        val available: List<NetworkItem>,
        val gated: List<NetworkItem>,
    )

    companion object {
        @JvmStatic
        fun gateNetworks(
            networks: List<NetworkItem>,
            existingAccountCountsByType: LinkedHashMap<String, Int>,
            maxAccountsPerBridge: Int,
            exemptBridgeKeys: ArrayList<String>?,
        ): GatedNetworksResult {
            // A per-bridge limit of -1 means unlimited, so every network is available and none is
            // gated.
            if (maxAccountsPerBridge == -1) return GatedNetworksResult(networks, emptyList())

            // An item stays available only while its bridge type is below the limit and its key is
            // not in exemptBridgeKeys; listed keys go to gated whatever their count. Example: a
            // limit of 1 with one existing account of that type puts the network in gated, and a
            // type with no entry counts as 0.
            val available = networks.filter { item ->
                val currentCount = existingAccountCountsByType[item.network.beeperBridgeType] ?: 0
                currentCount < maxAccountsPerBridge && !(exemptBridgeKeys != null && exemptBridgeKeys.contains(item.bridgeKey))
            }
            // Removal is by equality, so every copy of an item that failed the filter goes to
            // gated.
            val gated = networks - available.toSet()

            return GatedNetworksResult(available, gated)
        }
    }

        /**
         * Returns null when no network in allNetworks has the account's bridge ID, so that account
         * yields no item. The disabled argument is passed through as isMuted, separately from the
         * account's own disabled flag.
         */
        fun mapNetworkItem(
            account: BridgeAccountState,
            devices: List<UserDevice>,
            thisDeviceId: String?,
            allNetworks: List<Network>,
            disabled: Boolean,
        ): NetworkItemWithAccount? {
            val bridgeKey = account.bridgeID
            
            // Extract identifiers from BridgeAccountState profile
            val emailIdentifier = account.profile?.email?.ifEmpty { null }
            // ifEmpty turns empty strings into null, so the priority chain below skips them and
            // falls through to the next identifier.
            val phoneIdentifier = account.profile?.phone?.ifEmpty { null }
            val usernameIdentifier = account.profile?.username?.ifEmpty { null }
            val nameIdentifier = account.profile?.name?.ifEmpty { null }
            val title = account.displayName.ifEmpty { null }
            val accountLine2 = title

            val network = allNetworks.find { it.bridgeKey == bridgeKey }
            if (network == null) {
                qs.a_2.a.m("ChatAccountsRepo")
                qs.a_2.a.k("Network for bridge $bridgeKey not found")
                return null
            }

            // Determine account identifier with priority order: email > phone > username > name > title > account ID
            val (accountIdentifier, isUsername) = when {
                // Only a username sets isUsername, which later controls the "@" prefix. Example:
                // with no email or phone but username "abc", the pair is ("abc", true).
                emailIdentifier != null -> emailIdentifier to false
                phoneIdentifier != null -> phoneIdentifier to false
                usernameIdentifier != null -> usernameIdentifier to true
                nameIdentifier != null -> nameIdentifier to false
                accountLine2 != null -> accountLine2 to false
                else -> account.accountID to false
            }

            // Email formatting applies to whichever identifier was picked, as long as it looks
            // like an email.
            val isEmail = isEmail(accountIdentifier)
            val formattedIdentifier = if (isEmail) formatEmail(accountIdentifier) else accountIdentifier

            val bridgeType = network.beeperBridgeType
            // Discord shares the Twitter path, matched either by class or by a case-insensitive
            // substring of the bridge type.
            val isTwitter = network is Network.Cloud.Twitter || network is Network.Cloud.Discord ||
                bridgeType.contains("twitter", ignoreCase = true) || bridgeType.contains("discord", ignoreCase = true)
            val isSlack = network is Network.Cloud.Slack || bridgeType.contains("slack", ignoreCase = true)

            // Handle username display with proper "@" prefix
            val displayedAccountField = when {
                // Username identifier and it's a Twitter or Discord network
                isTwitter && isUsername && !isEmail && !accountIdentifier.startsWith("@") ->
                    "@${accountIdentifier}"
                // Slack prefers the account title
                isSlack -> accountLine2 ?: accountIdentifier
                // Default case use the (formatted) identifier
                else -> formattedIdentifier
            }

            qs.a_2.a.m("ChatAccountsRepo")
            qs.a_2.a.a("mapNetworkItem: result for $bridgeKey -> isDisabled=%s", account.disabled)
            
            return NetworkItemWithAccount(
                bridgeKey = account.bridgeID,
                icon = network.appIcon,
                title = network.titleLabel,
                network = network,
                state = run {
                    // A network without a bridge key is reported as CONNECTING instead of deriving
                    // its state from the account.
                    if (network.bridgeKey == null) NetworkState.CONNECTING
                    else NetworkState.from(account)
                },
                account = NetworkItemAccount(
                    accountId = account.accountID,
                    networkTitle = network.titleLabel,
                    accountName = displayedAccountField,
                    ownerName = account.profile?.name,
                    avatar = account.profile?.avatar,
                    state = NetworkAccountState.from(account),
                    devices = account.devices?.map { (deviceId, _) ->
                        val device = devices.find { it.deviceId == deviceId }
                        // Each key in the account's devices map yields one device entry. Name,
                        // model and version are null when the key matches no UserDevice in the
                        // list, and an account with no map gets an empty list.
                        NetworkItemDevice(
                            deviceId = deviceId,
                            deviceName = device?.displayName,
                            deviceModel = device?.deviceModel,
                            appVersionName = device?.appVersion,
                            deviceType = NetworkItemDeviceType.fromTypeString(device?.deviceType),
                        )
                    } ?: emptyList(),
                    thisDeviceId = thisDeviceId,
                    isLocal = account.isLocalProvider(),
                    isSelfHosted = account.bridge.provider == BridgeProvider.SELF_HOSTED,
                    isDisabled = account.disabled,
                ),
                isMuted = disabled,
            )
        }
}
