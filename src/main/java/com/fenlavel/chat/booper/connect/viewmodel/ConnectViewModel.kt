/*
 * Runs the chat-account connect and management screens. It keeps MutableStateFlows for the setup
 * sheet, the account list info and the screen navigation, and handle turns each user event into
 * sign-in, sub-network, inbox-visibility or analytics work on viewModelScope. Sign-in goes through
 * the NetworkConnector, whose state stream is collected from init: a "cookies" step opens the web
 * view through the launcher given to setWebviewActivityResultLauncher, and a "complete" step
 * reports completion only when its bridge matches the setup key stored when sign-in began. A
 * visibility change is first written into a per-account optimistic map, which visibilityByNetwork
 * lays over the database rules. It is then sent in bulk to the SDK and dropped once the database
 * confirms it or the call fails. Sub-network metadata is kept per bridge key and combined with
 * that merged visibility into subNetworkStates.
 */
package com.fenlavel.chat.booper.connect.viewmodel

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chatlist.ChatListRulesDao
import app.chatlist.ChatListRulesEntity
import app.chatlist.normalizeRule
import app.chatlist.ruleForKey
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.PremiumCTASource
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.bridge.ChatAccountsRepo
import com.fenlavel.chat.booper.connect.LocalChatNetworkRepository
import com.fenlavel.chat.booper.connect.WebViewAuthRequirementsInput
import com.fenlavel.chat.booper.connect.model.BridgeManagementInfo
import com.fenlavel.chat.booper.connect.model.BridgeStatus
import com.fenlavel.chat.booper.connect.model.CloudChatNetworkRepository
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.connect.model.NetworkConnector
import com.fenlavel.chat.booper.connect.model.SubNetworkVisibilityInfo
import com.fenlavel.chat.booper.connect.model.chooseBridgeStatus
import com.fenlavel.chat.booper.connect.ui.sheet.ChatListVisibility
import com.fenlavel.chat.booper.connect.usecase.ChatAccountList
import com.fenlavel.chat.booper.core.CoroutineScopes as AppDispatchers
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.services.ChatNetworkSetupKeepAliveLauncher
import com.fenlavel.core.changes.impl.BridgeAccountStateChanges
import com.fenlavel.core.changes.impl.BeeperReactiveData as ChangesFeed
import com.fenlavel.database.persistent.bridges.LocalBridgeStateDao
import com.fenlavel.database.persistent.bridges.LocalBridgeStateEntity
import com.fenlavel.database.persistent.inboxrules.ChatListRulesData
import com.fenlavel.database.persistent.inboxrules.ChatListVisibilityRule
import com.fenlavel.database.persistent.notification.NotificationsRepository
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.util.AppUtils
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.UUID

/**
 * Collaborators declared with by inject() are resolved lazily through Koin, so each lookup happens
 * on first use. All coroutines run in viewModelScope, which the framework cancels when the
 * ViewModel is cleared.
 */
class ConnectViewModel : ViewModel(), KoinComponent, DefaultLifecycleObserver {
    /**
     * Used with Logger.tag for most log lines here. completeSignIn logs under "BridgeSetupDBG" and
     * handle logs under "ConnectState" instead.
     */
    val tag = "ConnectViewModel"

    private val bridgeAccountStateRepository: BridgeAccountStateRepository by inject()
    private val localBridgeStateDao: LocalBridgeStateDao by inject()
    private val applicationContext: Context by inject()
    internal val localChatNetworkRepository: LocalChatNetworkRepository by inject()
    internal val cloudChatNetworkRepository: CloudChatNetworkRepository by inject()
    private val analytics: Analytics by inject()
    internal val booperDataStore: BooperDataStore by inject()
    private val beeperSdk: BeeperSdk by inject()
    internal val bridgeAccountStateChanges: BridgeAccountStateChanges by inject()
    private val chatListRulesDao: ChatListRulesDao by inject()
    private val chatAccountsRepo: ChatAccountsRepo by inject()
    private val networkConnector: NetworkConnector by inject()
    private val chatNetworkSetupKeepAliveLauncher: ChatNetworkSetupKeepAliveLauncher by inject()

    /**
     * Bound to viewModelScope. It is invoked once, for chatAccountListState, and that StateFlow
     * feeds connectUiState.
     */
    private val chatAccountListUseCase = ChatAccountList(scope = viewModelScope)
    internal val disabledNotificationsForAccountRepository: NotificationsRepository by inject()

    // Sub-networks per bridge key. Holds WHAT sub-networks exist only.
    internal val subNetworkMetadataStates = MutableStateFlow<Map<String, DynamicLoadState<List<SubNetworkMetadata>>>>(emptyMap())

    // Optimistic per-account visibility overrides for instant UI updates.
    // Key = account key → Map<chatListRuleKey, ChatListVisibility>.
    // When empty for an account, the database state is used directly.
    private val optimisticVisibilityByNetwork = MutableStateFlow<Map<String, Map<String, ChatListVisibility>>>(emptyMap())

    // Reactive database state for all chat list rules (single observation point)
    private val chatListRules: ChangesFeed<ChatListRulesEntity> = get(named("chatListVisibilityRules"))

    // Merged visibility map: database state overridden by optimistic per-account overrides
    private val visibilityByNetwork = combine(
        chatListRules.data,
        optimisticVisibilityByNetwork
    ) { entityRules: ChatListRulesEntity?, optimistic: Map<String, Map<String, ChatListVisibility>> ->
        val dbVisibility = entityRules?.data?.visibility ?: emptyMap()
        // Each stored rule is normalized against its own key before conversion, so stored rules
        // and defaults go through the same normalization before becoming a ChatListVisibility.
        val mutableMap = dbVisibility.mapValues { (key: String, rule: ChatListVisibilityRule) ->
            rule.normalizeRule(key).asChatListVisibility()
        }.toMutableMap()
        // Overlay per-account optimistic overrides on top of database state.
        optimistic.forEach { (_: String, pending: Map<String, ChatListVisibility>) ->
            mutableMap.putAll(pending)
        }
        // The overrides of every account are flattened into one map, so a key is only safe when it
        // is unique across accounts, which is why rule keys start with their account key. Example:
        // the database has "discord.g1" as ALL and account "discord" holds "discord.g1" to
        // DoNotShow, so the result maps "discord.g1" to DoNotShow.
        mutableMap.toMap()
    }

    // Combined sub-networks with visibility — derived from metadata + visibility map.
    private val subNetworkStates: StateFlow<Map<String, DynamicLoadState<List<SubNetworkVisibilityInfo>>>> =
        combine(
            subNetworkMetadataStates,
            visibilityByNetwork
        ) { metadataMap: Map<String, DynamicLoadState<List<SubNetworkMetadata>>>, visibilityMap: Map<String, ChatListVisibility> ->
            metadataMap.mapValues { (_: String, metadataState: DynamicLoadState<List<SubNetworkMetadata>>) ->
                when (metadataState) {
                    is DynamicLoadState.Success -> {
                        // A key that is absent from the merged map falls back to the default rule
                        // that ruleForKey gives for that key, so every sub-network gets a
                        // visibility even before any rule is stored.
                        val data = metadataState.data.map { meta: SubNetworkMetadata ->
                            val visibility = visibilityMap[meta.chatListVisibilityKey]
                                ?: meta.chatListVisibilityKey.ruleForKey.asChatListVisibility()
                            // Copies the metadata field by field and adds only the resolved
                            // visibility. canToggle defaults to true in the metadata.
                            SubNetworkVisibilityInfo(
                                id = meta.id,
                                accountKey = meta.accountKey,
                                name = meta.name,
                                enabled = meta.enabled,
                                chatListVisibility = visibility,
                                chatListVisibilityKey = meta.chatListVisibilityKey,
                                canToggle = meta.canToggle
                            )
                        }
                        // Only Success lists are rebuilt. Loading passes through, and Error keeps
                        // its message, so a bridge keeps its load state while visibility changes.
                        DynamicLoadState.Success(data)
                    }
                    is DynamicLoadState.Loading -> DynamicLoadState.Loading
                    is DynamicLoadState.Error -> DynamicLoadState.Error(metadataState.message)
                }
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptyMap()
        )

    /**
     * Must be set through setWebviewActivityResultLauncher before an InitiateWebviewLogin event or
     * a "cookies" connector step. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var launcher: ActivityResultLauncher<WebViewAuthRequirementsInput>

    /**
     * Holds the job most recently launched by handle for a connect, select, details, reconnect or
     * delete event. Each assignment replaces the reference without cancelling the previous job,
     * and cancelBackgroundWork cancels only the one held here.
     */
    private var job: Job? = null

    /**
     * Plain copy of the onboarding flag, read when setup analytics are reported. markAsOnboarding
     * writes it together with isOnboardingState.
     */
    private var isOnboarding: Boolean = false

    /**
     * The three load states of a per-bridge value. T is covariant and Error and Loading are typed
     * Nothing, so both fit any list type, and the when blocks over this interface need no else.
     */
    sealed interface DynamicLoadState<out T> {
        data class Success<T>(val data: T) : DynamicLoadState<T>
        /**
         * loadSubNetworks creates this with a null message when the fetch of the guilds fails.
         */
        data class Error(val message: String? = null) : DynamicLoadState<Nothing>
        data object Loading : DynamicLoadState<Nothing>
    }

    /**
     * Raw facts about one sub-network, with no visibility. chatListVisibilityKey is the key looked
     * up in the merged visibility map. Example from loadSubNetworks: bridge "discord" with guild
     * "g1" gives accountKey "discord" and chatListVisibilityKey "discord.g1".
     */
    data class SubNetworkMetadata(
        val id: String,
        val name: String,
        val enabled: Boolean,
        val accountKey: String,
        val chatListVisibilityKey: String,
        val canToggle: Boolean = true
    )

    /** Composite key for per-account optimistic storage. Local networks join with "_", all others with ".". */
    internal fun buildAccountKey(networkId: String, localBridgeAccountId: String?): String =
        if (localBridgeAccountId != null) {
            "${networkId}${if (networkId.startsWith("local-")) "_" else "."}${localBridgeAccountId}"
        } else networkId

    /** Parent networks use accountKey, sub-networks use accountKey.subspaceId */
    internal fun buildRuleKey(accountKey: String, subspaceId: String?): String =
        if (subspaceId != null) "${accountKey}.$subspaceId" else accountKey

    // to keep track of waiting on bridge set ups
    private var bridgeSetupKey: Pair<String, String> = "" to ""

    /**
     * A null accountSetupInfo means no sign-in is in progress. initiateSignIn tests it to tear
     * down earlier work, and showSetupErrorPane only writes an error sheet while its network
     * equals the failed one.
     */
    private val accountSetupState: MutableStateFlow<AccountSetupState> = MutableStateFlow(
        AccountSetupState()
    )

    /**
     * bridgeAccountStates is keyed by bridge key. It is read to exclude other accounts at login,
     * to pick a managed account's status and to find accounts after a failed bulk send.
     */
    internal val accountListInfoState: MutableStateFlow<AccountListInfo> = MutableStateFlow(
        AccountListInfo()
    )

    /**
     * Reactive mirror of isOnboarding, written together with it in markAsOnboarding.
     */
    private val isOnboardingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Replaced with every emission of localBridgeStateDao.getAll(), which is collected in init.
     */
    private val localConnections: MutableStateFlow<List<LocalBridgeStateEntity>> = MutableStateFlow(
        emptyList()
    )

    /**
     * Starts on the account list. The nav methods and showManagementPane move it between
     * AccountList, AddAccount and AccountDetails.
     */
    internal val accountScreenNavState: MutableStateFlow<AccountScreenNavState> = MutableStateFlow(
        AccountScreenNavState.AccountList
    )

    /**
     * These getters return the mutable flows themselves, so a caller can write state directly
     * without going through this class's methods.
     */
    fun getAccountListInfoState(): MutableStateFlow<AccountListInfo> {
        return accountListInfoState
    }

    fun getAccountScreenNavState(): MutableStateFlow<AccountScreenNavState> {
        return accountScreenNavState
    }

    fun getAccountSetupState(): MutableStateFlow<AccountSetupState> {
        return accountSetupState
    }

    fun getChatAccountListState(): StateFlow<ChatAccountListState> {
        return chatAccountListState
    }

    /**
     * visibilityByNetwork is a cold combine that is not shared with stateIn, so each collector
     * runs its own combination of the database feed and the optimistic map.
     */
    fun getVisibilityByNetwork(): Flow<Map<String, ChatListVisibility>> {
        return visibilityByNetwork
    }

    /**
     * Writes to this map show up at once through visibilityByNetwork and are sent by the next
     * bulkSendCurrentOptimistic for that account.
     */
    fun getOptimisticVisibilityByNetwork(): MutableStateFlow<Map<String, Map<String, ChatListVisibility>>> {
        return optimisticVisibilityByNetwork
    }

    fun getSubNetworkStates(): StateFlow<Map<String, DynamicLoadState<List<SubNetworkVisibilityInfo>>>> {
        return subNetworkStates
    }

    /**
     * Runs after the property initializers above it. chatAccountListState, carouselNavigator and
     * connectUiState below are initialized only after this block finishes.
     */
    init {
        Logger.d("ConnectViewModel init")

        // Log the state changes as they come in so we can see them
        viewModelScope.launch(AppDispatchers.io) {
            // Each collector is launched into the outer coroutine's scope, so all of them live
            // until viewModelScope is cancelled.
            accountListInfoState.onEach { Logger.d("accountListInfoState: $it") }.launchIn(this)
            accountSetupState.onEach { Logger.d("accountSetupState: $it") }.launchIn(this)
            accountScreenNavState.onEach { Logger.d("accountScreenNavState: $it") }.launchIn(this)
            // Every bridge account state event triggers a refresh of the available networks.
            bridgeAccountStateChanges.events.onEach { refreshAdditionalViewModelData() }.launchIn(this)
        }

        viewModelScope.launch(AppDispatchers.io) {
            // Keeps localConnections in step with the local bridge state table.
            localBridgeStateDao.getAll().onEach { localConnections.value = it }.launchIn(this)
        }

        // Starts collecting connector state. The launcher is only read when a "cookies" step
        // arrives.
        subscribeToConnectorUpdates()

        // Requests the network list once at creation, before any account state event arrives.
        refreshAdditionalViewModelData()
    }

    /**
     * Initialized after init, since Kotlin runs initializers and init blocks in textual order.
     */
    private val chatAccountListState: StateFlow<ChatAccountListState> = chatAccountListUseCase()

    /**
     * One navigator instance shared by every ConnectUiState emitted, including the initial value.
     */
    private val carouselNavigator = com.fenlavel.chat.booper.connect.ui.CarouselNavigator()

    /** The older chat accounts screen's state: the account list's networks, and the connect carousel. */
    val connectUiState: StateFlow<ConnectUiState> = chatAccountListState.map { listState ->
        val toItemState = { item: NetworkItem -> NetworkItemState(item.bridgeKey, item.icon, item.title, item.network, item.state, null) }
        // Cloud and local networks stay in separate lists. Each item becomes a NetworkItemState
        // with the last field left null.
        ConnectUiState(listState.cloudNetworks.map(toItemState), listState.localNetworks.map(toItemState), carouselNavigator)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ConnectUiState(carouselNavigator = carouselNavigator))

    /** Sends the full current optimistic state for an account to the SDK and clears confirmed entries. */
    private suspend fun bulkSendCurrentOptimistic(accountKey: String) {
        // Takes a snapshot of this account's overrides. Each visibility event launches its own
        // send, so changes made later are carried by that later call.
        val currentOptimistic = optimisticVisibilityByNetwork.value[accountKey]
            ?: emptyMap<String, ChatListVisibility>()
        // With nothing pending the SDK is not called. This happens when an earlier send already
        // removed the confirmed entries.
        if (currentOptimistic.isEmpty()) return

        // Each visibility is turned back into a rule, normalized against its key and serialized.
        // The key-to-string map is then encoded as one JSON object, for example {"discord.g1":
        // "<rule json>"}.
        val jsonMap: Map<String, String> = currentOptimistic.mapValues { (key, visibility: ChatListVisibility) ->
            visibility.asChatListRule().normalizeRule(key).asJsonString()
        }
        val response = Json.encodeToString(jsonMap)
        // The SDK reports success as a Boolean. Success leads to confirmation polling, and failure
        // leads to the toast and reload below.
        if (beeperSdk.bulkUpdateChatListRules(response)) {
            // Entries are checked one after another, each polling for up to 2.5 s, so three
            // entries the database never confirms take about 7.5 s before this filter ends.
            val confirmed = currentOptimistic.filter { (key, visibility: ChatListVisibility) ->
                waitForVisibilityConfirmation(key, visibility)
            }.keys
            if (confirmed.isNotEmpty()) {
                // Removes only the confirmed keys and drops the account entry when none are left,
                // so an empty override map never lingers and the database state shows directly.
                optimisticVisibilityByNetwork.update { map: Map<String, Map<String, ChatListVisibility>> ->
                    val updated = map[accountKey]
                        ?.filterKeys { it !in confirmed }
                        ?.takeIf { it.isNotEmpty() }
                    if (updated == null) map - accountKey
                    else map + (accountKey to updated)
                }
            }
            // A successful send ends here, which skips the failure handling below.
            return
        }
        // Bulk failed: show toast and reload fresh state so the UI reflects reality.
        withContext(Dispatchers.Main) {
            // Toast must be shown on the main thread, hence the switch to Dispatchers.Main.
            Toast
                .makeText(
                    applicationContext,
                    R.string.toast_failed_to_update_inbox_visibility,
                    Toast.LENGTH_LONG
                )
                .show()
        }
        // Only the rejected entries are dropped; a newer choice made while this call ran stays.
        optimisticVisibilityByNetwork.update { map ->
            val updated = map[accountKey]
                ?.filter { (key, visibility) -> currentOptimistic[key] != visibility }
                ?.takeIf { it.isNotEmpty() }
            // Example: the send carried a to ShowAll and b to ShowDms, and meanwhile the user set
            // b to DoNotShow. Only b to DoNotShow is left for the account.
            if (updated == null) map - accountKey else map + (accountKey to updated)
        }
        // Recovers the bridge key by cutting the account key at its first separator, the reverse
        // of buildAccountKey. Example: "local-x_a1" gives "local-x", "net.a1" gives "net", and a
        // key with no separator is used whole.
        val bridgeKey = when {
            accountKey.startsWith("local-") && accountKey.contains("_") -> {
                val sep = accountKey.indexOf("_")
                accountKey.substring(0, sep)
            }
            accountKey.contains(".") -> {
                val dot = accountKey.indexOf(".")
                accountKey.substring(0, dot)
            }
            else -> accountKey
        }
        // The account id is whatever follows that first separator, or null when the key has none.
        // Example: "local-x_a1" gives "a1".
        val localBridgeAccountId = when {
            accountKey.startsWith("local-") && accountKey.contains("_") -> {
                val sep = accountKey.indexOf("_")
                accountKey.substring(sep + 1)
            }
            accountKey.contains(".") -> {
                val dot = accountKey.indexOf(".")
                accountKey.substring(dot + 1)
            }
            else -> null
        }
        // Reloads the sub-network metadata of the matching network so the UI drops the rejected
        // values. If no network has this bridge key, nothing is reloaded.
        chatAccountsRepo.allNetworks.value.firstOrNull { it.bridgeKey == bridgeKey }
            ?.let { network: Network ->
                val accounts = accountListInfoState.value.bridgeAccountStates[bridgeKey]
                // loadSubNetworks reads the account id only for local networks. Cloud networks get
                // their account key from the bridge key alone.
                loadSubNetworks(
                    network,
                    if (accounts?.firstOrNull() != null && localBridgeAccountId != null) {
                        // The placeholder account is built only when the bridge has at least one
                        // known account state and an id was parsed. Only its id and title come
                        // from the data.
                        NetworkItemAccount(
                            localBridgeAccountId,
                            network.titleLabel,
                            "",
                            null,
                            null,
                            NetworkAccountState.NONE,
                            emptyList(),
                            null,
                            true,
                            false,
                            false
                        )
                    } else null
                )
            }
    }

    /**
     * Tears down setup work in a fixed order: the held job, the cloud login session of the network
     * in setup, the repository coroutines, the keep-alive and then the connector login.
     */
    private suspend fun cancelBackgroundWork() {
        Logger.tag(tag).d("Cancelling VM background work")

        job?.cancel()

        // Read before the first suspension. A caller that clears the setup state right after
        // launching this only reaches that network if this read has already run.
        val network = accountSetupState.value.accountSetupInfo?.network

        if (network != null) {
            // The cloud login session is cancelled on the IO dispatcher. The rest of the teardown
            // runs on the caller's dispatcher.
            withContext(Dispatchers.IO) {
                cloudChatNetworkRepository.cancelLoginSession(network)
            }
        }

        cloudChatNetworkRepository.clearCoroutines()

        clearCNDWorkers()

        networkConnector.cancelLogin()
    }

    /**
     * Builds the key "networkId_accountId", or just networkId without an account, and takes the
     * stored rule normalized against it. With no stored rule it falls back to the key's default.
     * Example: "local-x" with account "a1" looks up "local-x_a1".
     */
    private fun getNetworkVisibilityInfo(
        chatListRulesData: ChatListRulesData?,
        networkId: String,
        accountId: String? = null
    ): ChatListVisibility {
        // Account-specific rules are keyed as networkId_accountId
        val ruleKey = if (accountId != null) "${networkId}_$accountId" else networkId
        val rule = chatListRulesData?.visibility?.get(ruleKey)?.let { it.normalizeRule(ruleKey) }
            ?: ruleKey.ruleForKey
        // Maps the three rules one to one. The when is exhaustive over the enum, so a new rule
        // value would have to be handled here.
        return when (rule) {
            ChatListVisibilityRule.ALL -> ChatListVisibility.ShowAll
            ChatListVisibilityRule.DM_ONLY -> ChatListVisibility.ShowDms
            ChatListVisibilityRule.NONE -> ChatListVisibility.DoNotShow
        }
    }

    /**
     * Lists the other account ids of this bridge so the login ignores them, and mapNotNull also
     * drops null ids. Example: states with ids a and b when reconnecting a give [b]. A new
     * connection passes null, so every non-null id is returned.
     */
    private fun ignoredAccountIdsForConnection(network: Network, accountId: String?): List<String> {
        return accountListInfoState.value.bridgeAccountStates[network.bridgeKey]
            ?.mapNotNull { state -> state.accountID.takeUnless { it == accountId } }
            ?: emptyList()
    }

    /**
     * Starts a fresh login for a network. A setup that is still in progress is torn down first, a
     * new setup key is recorded and reported, and the connector is restarted on IO.
     */
    private fun initiateSignIn(chatNetwork: Network, account: NetworkItemAccount?, isReconnect: Boolean) {
        var cleanup: Job? = null
        if (accountSetupState.value.accountSetupInfo != null) {
            Logger.tag(tag).d("Clearing in progress sign in")
            // UNDISPATCHED runs cancelBackgroundWork up to its first suspension right here, so it
            // still reads the old setup's network before clearInProgressSignIn resets the state.
            cleanup = viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
                cancelBackgroundWork()
            }
            clearInProgressSignIn("initiateSignIn() Clearing progress before a new sign in")
            clearCNDWorkers()
        }
        Logger.tag(tag).d(
            "Initiating sign in to ${chatNetwork.bridgeKey}, isReconnect=$isReconnect, account=${account?.accountId}"
        )

        // Each sign-in gets a random setup key. completeSignIn later checks the stored bridge key
        // and reports this same key.
        updateBridgeSetupKey(chatNetwork.bridgeKey, UUID.randomUUID().toString())
        val (bridgeKey, setupKey) = bridgeSetupKey
        reportBridgeSetupStarted(bridgeKey, isOnboarding, setupKey)

        // Only a reconnect reuses the account id. A new connection passes "" as the existing
        // account id.
        val accountId = if (isReconnect) account?.accountId else null
        val existingAccountId = accountId ?: ""
        val ignoredAccountIds = ignoredAccountIdsForConnection(chatNetwork, accountId)

        viewModelScope.launch(Dispatchers.IO) {
            // Waits for the teardown of the previous setup, so its cancellation cannot overlap the
            // new login. The extra cancelLogin clears any connector login before startLogin.
            cleanup?.join()
            networkConnector.cancelLogin()
            networkConnector.startLogin(
                chatNetwork,
                bridgeKey,
                existingAccountId,
                applicationContext,
                isOnboarding,
                ignoredAccountIds
            )
        }

        // Only legacy cloud networks that use web view login get the disclaimer sheet here. Other
        // networks move forward through connector steps.
        if (chatNetwork is Network.Cloud && chatNetwork.legacy && chatNetwork.usesWebviewLogin) {
            Logger.tag(tag).d("Launching the webview to login $chatNetwork")
            // The account id is kept in the setup info only when reconnecting.
            val setupAccountId = account?.accountId?.takeIf { isReconnect }
            accountSetupState.value = AccountSetupState(
                AccountSetupInfo(setupAccountId, chatNetwork, ConnectSheetState.Disclaimer(chatNetwork))
            )
        }
    }

    /**
     * Returns false when the PowerManager service is null or the lookup throws, so a failed check
     * reads as battery saver off.
     */
    private fun isBatterySaverEnabled(context: Context): Boolean = try {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        powerManager?.isPowerSaveMode ?: false
    } catch (e: Exception) {
        Logger.w("Failed to check battery saver mode: ${e.message}")
        false
    }

    /**
     * Logs completion with the same setup key as the start event. When the datastore has no
     * new-user value, null is passed in the last slot.
     */
    private fun reportBridgeSetupCompleted(bridge: String, isOnboarding: Boolean, setupKey: String) {
        viewModelScope.launch {
            val isNewUser = booperDataStore.onboardingNewUserSession()
            analytics.trackWithContext(
                "Bridge Setup Completed",
                "bridge" to bridge,
                "is onboarding" to isOnboarding,
                "setup key" to setupKey,
                "bi" to true,
                isNewUser?.let { "is new user" to it }
            )
        }
    }

    /**
     * Counterpart of reportBridgeSetupCompleted. It is sent from initiateSignIn right after the
     * new setup key is stored.
     */
    private fun reportBridgeSetupStarted(bridge: String, isOnboarding: Boolean, setupKey: String) {
        viewModelScope.launch {
            val isNewUser = booperDataStore.onboardingNewUserSession()
            analytics.trackWithContext(
                "Bridge Setup Started",
                "bridge" to bridge,
                "is onboarding" to isOnboarding,
                "setup key" to setupKey,
                "bi" to true,
                isNewUser?.let { "is new user" to it }
            )
        }
    }

    /**
     * Builds the details pane for an existing account. The visibility lookup uses the account id
     * for local networks, the part of the id before the first "-" for "slackgo" (for example
     * "T1-U2" gives "T1"), and no account for other networks.
     */
    private fun showManagementPane(chatNetwork: Network, account: NetworkItemAccount) {
        viewModelScope.launch(AppDispatchers.io) {
            val rules = chatListRulesDao.getAll()?.data
            val listVisibility = getNetworkVisibilityInfo(
                rules,
                chatNetwork.bridgeKey,
                when (chatNetwork) {
                    is Network.Local -> {
                        account.accountId
                    }
                    else -> {
                        when (chatNetwork.bridgeKey) {
                            "slackgo" -> {
                                // Use the part of the account ID before the first "-"
                                account.accountId?.split("-")?.firstOrNull()
                            }
                            else -> null
                        }
                    }
                }
            ).also {
                Logger.d(
                    "getNetworkVisibilityInfo bridge: ${chatNetwork.bridgeKey} " +
                    "account: ${account.accountId}  $it from $rules"
                )
            }
            // Notifications state is looked up per bridge key and account id. Message previews are
            // always shown as on.
            val managedAccount = BridgeManagementInfo(
                chatNetwork = chatNetwork,
                key = chatNetwork.bridgeKey, // For UI
                label = chatNetwork.titleLabel, // For UI
                bridgeSetupStatus = null,
                notificationsDisabled = disabledNotificationsForAccountRepository.areNotificationsDisabledFor(
                    chatNetwork.bridgeKey,
                    account.accountId
                ),
                networkVisibility = listVisibility,
                subNetworkVisibility = emptyList(), // For UI
                account = account,
                showInInbox = when (listVisibility) {
                    // A network that is hidden from the chat list does not show in the inbox.
                    ChatListVisibility.DoNotShow -> false
                    // Showing only DMs still counts as showing in the inbox.
                    ChatListVisibility.ShowAll, ChatListVisibility.ShowDms -> true
                },
                showMessagePreviews = true,
            )

            // Opens the pane with both busy flags off. setAccountDetailsThinking and
            // setAccountDetailsReconnecting change them later.
            accountScreenNavState.value = AccountScreenNavState.AccountDetails(info = managedAccount, thinking = false, reconnecting = false)
        }
    }

    private fun showSetupErrorPane(
        chatNetwork: Network,
        error: String
    ) {
        // Builds the error sheet only while the failed network is the one in setup. If setup was
        // cleared or moved on, nothing changes.
        viewModelScope.launch(AppDispatchers.io) {
            val rules = chatListRulesDao.getAll()?.data

            // Are we actually in setup?
            if (accountSetupState.value.accountSetupInfo?.network == chatNetwork) {
                // The failure is stamped with the current time and carries the raw error text as
                // its message.
                val bridgeStatus = BridgeStatus.BridgeAuthFailure(
                    ts = System.currentTimeMillis(),
                    labelRes = R.string.cnd_connection_failed,
                    message = error
                )

                val managedAccount = BridgeManagementInfo(
                    chatNetwork = chatNetwork,
                    key = chatNetwork.bridgeKey, // For UI
                    label = chatNetwork.titleLabel, // For UI
                    bridgeSetupStatus = bridgeStatus,
                    notificationsDisabled = false,
                    networkVisibility = getNetworkVisibilityInfo(
                        rules,
                        chatNetwork.networkId,
                        null
                    ),
                    subNetworkVisibility = emptyList(),
                    account = null,
                    showInInbox = false,
                    showMessagePreviews = false
                )

                // Replaces the whole setup state, so the error sheet's network is what later
                // cancels and checks see.
                val sheetState = ConnectSheetState.SetupError(info = managedAccount)
                accountSetupState.value = AccountSetupState(
                    accountSetupInfo = AccountSetupInfo(network = chatNetwork, sheetState = sheetState)
                )
            }
        }
    }

    /**
     * Finds the bridge state whose account id matches the managed account. If chooseBridgeStatus
     * returns null from it and the setup status, the result is Loading(0L).
     */
    private fun AccountListInfo.statusForManagedBridgeAccount(
        managedAccount: BridgeManagementInfo
    ): BridgeStatus {
        val bridgeAccountState = bridgeAccountStates[managedAccount.chatNetwork.bridgeKey]?.firstOrNull {
            managedAccount.account?.accountId == it.accountID
        }

        // Choose the set up status or cached account data; with neither, the account is still loading
        return chooseBridgeStatus(bridgeAccountState, managedAccount.bridgeSetupStatus) ?: BridgeStatus.Loading(0L)
    }

    /** Helper: update a single sub-network's metadata in the loaded list. */
    private fun updateSubNetworkState(
        bridgeKey: String,
        subNetworkId: String,
        block: (SubNetworkMetadata) -> SubNetworkMetadata
    ) {
        // Changes only a loaded list and only the entry with a matching id. Loading, Error or a
        // missing bridge leave the map unchanged.
        subNetworkMetadataStates.update { current ->
            val state = current[bridgeKey]
            if (state is DynamicLoadState.Success) {
                val newList = state.data.map { sn: SubNetworkMetadata ->
                    if (sn.id == subNetworkId) block(sn) else sn
                }
                current + (bridgeKey to DynamicLoadState.Success(newList))
            } else {
                current // Can't update if not loaded
            }
        }
    }

    /** Polls the database until the visibility of [chatListRuleKey] matches [expected], or the 2.5 s timeout passes. */
    private suspend fun waitForVisibilityConfirmation(
        chatListRuleKey: String,
        expected: ChatListVisibility
    ): Boolean {
        // Reads all rules every 150 ms until the deadline, which is at most about 17 reads. A key
        // that is not yet stored reads as null and never equals the expected value.
        val deadline = System.currentTimeMillis() + 2_500L
        while (System.currentTimeMillis() < deadline) {
            val dbVisibility = chatListRulesDao.getAll()
                ?.data?.visibility?.get(chatListRuleKey)
                ?.let { it.normalizeRule(chatListRuleKey).asChatListVisibility() }
            if (dbVisibility == expected) return true
            delay(150)
        }
        return false
    }

    /**
     * Tears down setup work in the background. With both an error message and a network it shows
     * the error pane and keeps the setup state; otherwise it clears the setup state.
     */
    fun cancelSetup(errorNetwork: Network? = null, errorMessage: String? = null) {
        Logger.tag(tag).d("Cancelling ${accountSetupState.value.accountSetupInfo?.network} setup")
        viewModelScope.launch {
            cancelBackgroundWork()
        }

        // Without an error we don't need to show an error pane
        if (errorMessage != null && errorNetwork != null) {
            showSetupErrorPane(errorNetwork, errorMessage)
            // Returning here keeps accountSetupState, which showSetupErrorPane needs to match the
            // network.
            return
        }

        clearInProgressSignIn("cancelSetup()")
    }

    /**
     * Stops the setup keep-alive launcher. Cancel paths call this, and initiateSignIn calls it
     * when it replaces a setup.
     */
    fun clearCNDWorkers() {
        chatNetworkSetupKeepAliveLauncher.cancelKeepAlive()
    }

    fun clearInProgressSignIn(reason: String) {
        Logger.tag(tag).d("Clearing in progress sign in state for $reason")
        // Resets to an empty setup state, which means no sign-in is in progress.
        accountSetupState.value = AccountSetupState()
    }

    fun completeSignIn(bridgeKey: String) {
        val (networkName, setupKey) = bridgeSetupKey
        // A bridge key that differs from the stored one is ignored, so only the network whose
        // setup was started here reports completion.
        if (networkName != bridgeKey) {
            // Only report completion for the network whose setup was started here
            Logger.tag("BridgeSetupDBG").d("Ignoring bridge setup completed: $bridgeKey, keysMatch=false")
            return
        }
        Logger.tag("BridgeSetupDBG").d("Bridge setup completed: $bridgeKey, keysMatch=true")

        reportBridgeSetupCompleted(bridge = bridgeKey, isOnboarding = isOnboarding, setupKey= setupKey)
        // Clearing the key makes a repeated "complete" for the same bridge fail the check above.
        updateBridgeSetupKey(network = "", key = "")
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun followBridgeAccountStatus(
        managedAccount: BridgeManagementInfo
    ): StateFlow<BridgeStatus> {
        // Each call builds a new StateFlow. WhileSubscribed stops the mapping when it has no
        // collectors, and the initial value is computed right away from the current account list.
        return accountListInfoState.map { accountListInfo ->
            accountListInfo.statusForManagedBridgeAccount(managedAccount)
        }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(), initialValue = accountListInfoState.value.statusForManagedBridgeAccount(managedAccount))
    }

    /**
     * Responds to an event from a user
     *
     * @param event Navigational event from the sheet
     * @param context Needed for some secondary actions
     */
    fun handle(
        event: ConnectEvent,
        context: Context? = null
    ) {
        Logger.tag("ConnectState").d("event: $event")
        when (event) {
            // Close the sheets and tear down everything that was used for setup
            is ConnectEvent.Cancel -> {
                // The teardown runs in the background while the state is cleared synchronously
                // right after, so the sheet closes at once.
                viewModelScope.launch {
                    cancelBackgroundWork()
                }
                clearInProgressSignIn("ConnectEvent.Cancel")
                clearCNDWorkers()
            }
            is ConnectEvent.AddAccount -> {
                navToAddAccount()
            }
            is ConnectEvent.CloseAddAccount -> {
                navBackToAccountList("CloseAddAccount event")
            }
            is ConnectEvent.CloseAccountDetails -> {
                navBackToAccountList("CloseAccountDetails event")
            }
            is ConnectEvent.CancelDynamicLogin -> {
                // Cancels only the connector login, on IO. The setup state is left as it is.
                viewModelScope.launch(Dispatchers.IO) {
                    networkConnector.cancelLogin()
                }
            }
            is ConnectEvent.SubmitDynamicUserInput -> {
            }
            is ConnectEvent.SubmitDynamicCookies -> {
                viewModelScope.launch {
                    try {
                        // If the cookies cannot be submitted, the login is cancelled rather than
                        // left waiting.
                        networkConnector.advance(NetworkConnector.Input.SubmitCookies(event.values))
                    } catch (e: Exception) {
                        Logger.tag(tag).e(e, "Can't SubmitDynamicCookies, sorry")
                        networkConnector.cancelLogin()
                    }
                }
            }

            is ConnectEvent.OpenExternalAppClick -> {
                // Only the two known app ids open anything. Other values do nothing, and context
                // must be non-null for both.
                when (event.app) {
                    "signal" -> {
                        AppUtils.launchApp(
                            context!!,
                            context.packageManager.getLaunchIntentForPackage("org.thoughtcrime.securesms"),
                            context.getString(R.string.launchable_app_name_signal)
                        )
                    }
                    "gmessages" -> {
                        val intent = Intent()
                        intent.setPackage("com.google.android.apps.messaging")
                        intent.action = Intent.ACTION_MAIN
                        intent.addCategory(Intent.CATEGORY_LAUNCHER)
                        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that is
                        // not an Activity.
                        intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
                        AppUtils.launchApp(
                            context!!,
                            intent,
                            context.getString(R.string.launchable_app_name_google_messages)
                        )
                    }
                }
            }

            ConnectEvent.DownloadGoogleMessagesClick -> {
                // Setup state is cleared before the store page opens, so the setup sheet does not
                // remain.
                clearInProgressSignIn("DownloadGoogleMessagesClick")

                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    "http://play.google.com/store/apps/details?id=com.google.android.apps.messaging".toUri()
                intent.flags = intent.flags + Intent.FLAG_ACTIVITY_NEW_TASK
                AppUtils.launchApp(
                    context!!,
                    intent,
                    context.getString(R.string.launchable_app_name_play_store)
                )
            }

            is ConnectEvent.CopyTextClick -> {
                // Context must be non-null here, since the !! throws otherwise.
                AppUtils.copyToClipboard(context!!, "qr url", event.text)
            }

            is ConnectEvent.ConnectNetwork -> {
                // A new connection has no account and is not a reconnect.
                job = viewModelScope.launch(Dispatchers.IO) { initiateSignIn(event.network, null, false) }
            }

            is ConnectEvent.NetworkSelected -> {
                // Loads sub-networks with no account, so a local network's account key is its
                // bridge key alone.
                job = viewModelScope.launch(Dispatchers.IO) { loadSubNetworks(event.network, null) }
            }

            is ConnectEvent.OpenAccountDetails -> {
                job = viewModelScope.launch(Dispatchers.IO) {
                    // showManagementPane launches into viewModelScope itself, so this job ends as
                    // soon as that launch returns.
                    showManagementPane(event.chatNetwork, event.networkItemAccount)
                }
            }

            is ConnectEvent.ReconnectBridge -> {
                job = viewModelScope.launch(Dispatchers.IO) {
                    // Marks the details pane as reconnecting before the login starts, so the pane
                    // shows progress right away.
                    setAccountDetailsReconnecting()
                    initiateSignIn(event.chatNetwork, event.networkItemAccount, true)
                }
            }

            is ConnectEvent.DeleteBridge -> {
                // The pane is marked busy before the delete, which the event's delete action picks.
                job = viewModelScope.launch(AppDispatchers.io) { handleDeleteBridge(event) }
            }

            is ConnectEvent.RestartLocalBridge -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Stops, then starts, the bridge in that order on IO, and clears the setup
                    // state after both calls return.
                    beeperSdk.stopBridge(event.chatNetwork.bridgeKey)
                    beeperSdk.startBridge(event.chatNetwork.bridgeKey)
                    clearInProgressSignIn("ConnectEvent.RestartLocalBridge")
                }
            }

            is ConnectEvent.InitiateWebviewLogin -> {
                Logger.tag(tag).d("Partially clearing account setup state to InitiateWebviewLogin")

                // Keeps the other fields of the setup state but swaps in the network with no
                // sheet, so the disclaimer closes while the web view opens.
                accountSetupState.update { old ->
                    old.copy(
                        accountSetupInfo = AccountSetupInfo(network = event.network, sheetState = ConnectSheetState.None)
                    )
                }

                // The login process id comes from the local or the cloud repository, depending on
                // the network type.
                val activeLoginProcessId = when (event.network) {
                    is Network.Local -> localChatNetworkRepository.activeLoginProcessId
                    else -> cloudChatNetworkRepository.getActiveLoginProcessId()
                }
                // Requires the launcher to have been set, otherwise this throws.
                launcher.launch(
                    WebViewAuthRequirementsInput(
                        network = event.network,
                        authRequirements = event.authRequirements,
                        loginProcessId = activeLoginProcessId
                    )
                )
            }

            is ConnectEvent.LearnMore -> {
                // Context must be non-null here, since the !! throws otherwise.
                AppUtils.openUrl(context!!, "https://messenger.example/privacy")
            }

            is ConnectEvent.ChangeInboxVisibility -> {
                // Example: "local-x" with account "a1" and no subspace gives account and rule key
                // "local-x_a1". "discord" with no account and subspace "g1" gives account key
                // "discord" and rule key "discord.g1".
                val accountKey = buildAccountKey(event.networkId, event.localBridgeAccountId)
                val ruleKey = buildRuleKey(accountKey, event.subspaceId)

                // 1. Instant local UI update via per-account optimistic map.
                optimisticVisibilityByNetwork.update { current ->
                    val networkOvr = (current[accountKey] ?: emptyMap()) + (ruleKey to event.chatListVisibility)
                    // Only this rule key is replaced. The account's other pending overrides are
                    // kept until they are confirmed or rejected.
                    current + (accountKey to networkOvr)
                }

                // 2. Send the full accumulated optimistic state for this account via bulk API.
                viewModelScope.launch(Dispatchers.IO) { bulkSendCurrentOptimistic(accountKey) }
            }

            is ConnectEvent.BulkChangeInboxVisibility -> {
                // Merges the event's rules over the account's pending ones, with the event's value
                // winning for a repeated key.
                optimisticVisibilityByNetwork.update { current ->
                    val networkOvr = (current[event.accountKey] ?: emptyMap()) + event.rules
                    current + (event.accountKey to networkOvr)
                }
                // Send the full accumulated optimistic state for this account.
                viewModelScope.launch(Dispatchers.IO) { bulkSendCurrentOptimistic(event.accountKey) }
            }

            is ConnectEvent.ToggleSubNetworkEnabled -> {
                // Update the sub-network enabled-state optimistically so the toggle UI
                // flips immediately in the management pane.
                val bridgeKey = event.chatNetwork.bridgeKey

                // Optimistic metadata update for instant toggle feedback
                var previousEnabled: Boolean? = null
                // previousEnabled is captured inside the update lambda. If update reruns the
                // lambda, the last run's value stays, and it remains null when the list is not
                // loaded or the id is missing.
                subNetworkMetadataStates.update { current ->
                    val state = current[bridgeKey]
                    if (state is DynamicLoadState.Success) {
                        val newList = state.data.map { sn: SubNetworkMetadata ->
                            if (sn.id == event.subNetworkId) {
                                previousEnabled = sn.enabled
                                sn.copy(enabled = event.enable)
                            } else sn
                        }
                        current + (bridgeKey to DynamicLoadState.Success(newList))
                    } else {
                        current
                    }
                }

                // The server call runs on IO after the optimistic flip, and its result decides
                // whether the flip is reverted.
                viewModelScope.launch(Dispatchers.IO) {
                    val network = event.chatNetwork

                    // Send the updated sub-network state to the server: only Discord's guilds can
                    // be connected and disconnected (any other network counts as a failure).
                    val result = if (network.networkId.startsWith("discord")) {
                        if (event.enable) cloudChatNetworkRepository.connectDiscordGuild(event.subNetworkId)
                        else cloudChatNetworkRepository.disconnectDiscordGuild(event.subNetworkId)
                    } else false
                    val errorDefined = !result

                    // Revert uses the captured value, or true when none was captured.
                    if (errorDefined) {
                        // Revert on failure
                        updateSubNetworkState(bridgeKey, event.subNetworkId) { it.copy(enabled = previousEnabled ?: true) }
                    } else {
                        // Keep the requested state
                        updateSubNetworkState(bridgeKey, event.subNetworkId) { it.copy(enabled = event.enable) }
                    }
                }
            }

            is ConnectEvent.SettingToggled -> {
                // Settings changes run on IO, off the caller's thread.
                viewModelScope.launch(Dispatchers.IO) { handleSettingToggled(event) }
            }

            else -> {}
        }
    }

    /**
     * Only "discord" and "discordgo" fetch guilds. Any other bridge gets an empty Success at once,
     * which the combined states show as no sub-networks.
     */
    fun loadSubNetworks(network: Network, account: NetworkItemAccount?) {
        viewModelScope.launch(AppDispatchers.io) {
            // Networks that don't support toggling sub-networks (all but Discord) get an empty list.
            if (network.bridgeKey != "discord" && network.bridgeKey != "discordgo") {
                subNetworkMetadataStates.update { current ->
                    current + (network.bridgeKey to DynamicLoadState.Success(emptyList()))
                }
                return@launch
            }

            // Don't clobber already loaded data with a loading state
            subNetworkMetadataStates.update { current ->
                val existing = current[network.bridgeKey]
                // Data that is already loaded and non-empty is kept during a reload, so the list
                // does not flash. An empty list, an Error or no entry becomes Loading.
                if (existing is DynamicLoadState.Success && existing.data.isNotEmpty()) {
                    current
                } else {
                    current + (network.bridgeKey to DynamicLoadState.Loading)
                }
            }

            // The sub-networks are the Discord guilds. A failed fetch gives an Error with no
            // message.
            val subspaces = runCatching { cloudChatNetworkRepository.getDiscordGuilds() }.getOrNull()
            // runCatching turns any throwable from the fetch into null, which is stored as an
            // Error with no message.
            if (subspaces == null) {
                subNetworkMetadataStates.update { current ->
                    current + (network.bridgeKey to DynamicLoadState.Error())
                }
                return@launch
            }

            // The account key is built from the bridge key, and each rule key adds the subspace
            // id, matching the keys ChangeInboxVisibility builds.
            // Only local networks tie the account key to an account.
            val accountKey = buildAccountKey(network.bridgeKey, if (network is Network.Local) account?.accountId else null)
            // Enabled if & only if the guild is connected
            val subNetworkMetadata = subspaces.map { space ->
                SubNetworkMetadata(
                    id = space.id,
                    name = space.name,
                    enabled = space.isConnected,
                    accountKey = accountKey,
                    chatListVisibilityKey = buildRuleKey(accountKey, space.id)
                )
            }
            // Replaces the whole list with the fetched state, which overwrites any toggles still
            // pending.
            subNetworkMetadataStates.update { current ->
                current + (network.bridgeKey to DynamicLoadState.Success(subNetworkMetadata))
            }
        }
    }

    /**
     * Sets the plain flag read by analytics and the reactive copy together.
     */
    fun markAsOnboarding(onboarding: Boolean) {
        this.isOnboarding = onboarding
        this.isOnboardingState.value = onboarding
    }

    fun navBackToAccountList(reason: String) {
        Logger.tag(tag).d("Navigating back to account list for $reason")

        // Leaves the details or add-account pane. The setup state is not changed.
        accountScreenNavState.value = AccountScreenNavState.AccountList
    }

    fun navToAddAccount() {
        accountScreenNavState.value = AccountScreenNavState.AddAccount
    }

    /**
     * Closes the account state change source. viewModelScope is cancelled by the framework, which
     * stops the collectors started in init.
     */
    override fun onCleared() {
        bridgeAccountStateChanges.close()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * Calls the same repository refresh as refreshAvailableNetworks, and bridge account state
     * events call it from init.
     */
    fun refreshAdditionalViewModelData() {
        chatAccountsRepo.refreshAvailableNetworks()
    }
    fun refreshAvailableNetworks() {
        chatAccountsRepo.refreshAvailableNetworks()
    }

    /**
     * The web view login's result (as the shipped activity-result callback handles it): the web
     * cookies are cleared, the collected auth data is submitted, and no data cancels the setup.
     */
    fun onWebviewActivityResult(result: Map<String, String>?) {
        // Cookies are cleared on every result, with data or without, before the result is handled.
        // No callback waits for the removal to finish.
        android.webkit.CookieManager.getInstance().removeAllCookies(null)
        Logger.tag(tag).d("Activity result callback for CND, has data: ${result != null}")
        // Data is submitted to the connector. A null result cancels the setup with no error pane.
        if (result != null) {
            registerWithRequirements(result)
            return
        }
        cancelSetup()
    }

    fun registerWithRequirements(requirements: Map<String, String>) {
        viewModelScope.launch {
            // Sends the data as cookies to the connector in viewModelScope.
            networkConnector.advance(NetworkConnector.Input.SubmitCookies(requirements))
        }
    }

    fun setAccountDetailsReconnecting() {
        // Only the details pane changes: it shows reconnecting and stops thinking. Any other
        // screen is kept.
        accountScreenNavState.update { old ->
            if (old is AccountScreenNavState.AccountDetails) {
                old.copy(
                    thinking = false,
                    reconnecting = true
                )
            } else {
                old
            }
        }
    }

    fun setAccountDetailsThinking() {
        // Only the details pane changes, turning thinking on and leaving reconnecting as it is.
        accountScreenNavState.update { old ->
            if (old is AccountScreenNavState.AccountDetails) {
                old.copy(
                    thinking = true
                )
            } else {
                old
            }
        }
    }

    fun setWebviewActivityResultLauncher(launcher: ActivityResultLauncher<WebViewAuthRequirementsInput>) {
        // Must run before any web view login, since the launcher is read without a check.
        this.launcher = launcher
    }

    fun subscribeToConnectorUpdates() {

        // Collected in viewModelScope for the ViewModel's life. Each call adds another collector,
        // so each state would then be handled more than once.
        networkConnector.state
            .onEach {
                Logger.tag(tag).d("Network connector state: $it")
                when (it) {
                    is NetworkConnector.State.Ready -> {
                        // Only Ready states with a "cookies" or "complete" step act. Other states
                        // and step types are only logged.
                        val step = it.step
                        when (step.type) {
                            "cookies" -> {
                                // Opens the web view with the step's requirements. The connector's
                                // network must be non-null here or the !! throws.
                                launcher.launch(
                                    WebViewAuthRequirementsInput(
                                        network = networkConnector.network!!,
                                        authRequirements = step.authRequirements,
                                        loginProcessId = networkConnector.activeLoginProcessId.get()
                                    )
                                )
                            }
                            "complete" -> {
                                // With no bridge id nothing is reported. Otherwise completeSignIn
                                // still checks it against the stored setup key.
                                val bridgeId = networkConnector.bridgeId
                                if (bridgeId != null) {
                                    completeSignIn(bridgeId)
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }.launchIn(viewModelScope)
    }

    fun trackPremiumCTAClick(source: PremiumCTASource) {
        viewModelScope.launch {
            // first() suspends until the preference flow gives its current plan id, which is
            // passed on with the source.
            val billingFlow = booperDataStore.observe(InternalPrefs.currentSubscriptionPlanId, PreferenceScope.Global)
            db_2.g(analytics, source, billingFlow.first())
        }
    }

    fun updateBridgeSetupKey(network: String, key: String) {
        // Stores the bridge and key as one pair. completeSignIn reads both and clears them with
        // empty strings.
        bridgeSetupKey = network to key
    }
}
