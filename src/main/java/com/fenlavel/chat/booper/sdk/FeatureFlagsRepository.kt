/*
 * Holds server-driven feature flags as observable state. refreshFeatureFlags takes a JSON payload,
 * or reads one from the SDK's account data when given null, and keeps the "*" entry of its
 * "features" object. applyFeatureFlags then copies that entry's keys into MutableStateFlows, which
 * observers see read-only. Bridge entries become a list of BridgeFeatureFlags built from
 * SUPPORTED_BRIDGES, and absent keys fall back to fixed defaults. After each refresh a
 * FeatureFlagsChange is sent through ChangeDelegateRegistry so other listeners can react.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.fenlavel.chat.booper.sdk

import app.config.BuildFlags
import app.json.Serializers
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.FeatureFlagsChange
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.json.boolean
import qs.Logger2

/**
 * Gets its SDK dependency through Koin as a KoinComponent. The stored wildcard element is the only
 * source applyFeatureFlags reads, so the flows change only when a refresh runs.
 */
class FeatureFlagsRepository : org.koin.core.component.KoinComponent {

    /**
     * Last "*" object seen under "features". It becomes null when a payload has a features object
     * without "*", and stays as it is when the payload has no features object at all.
     */
    private var wildcardFeatures: kotlinx.serialization.json.JsonElement? = null
    /**
     * Raw "fallback_plan" entry of the last features object, readable by other code; it follows
     * the same keep-or-replace rule as the wildcard.
     */
    var fallbackPlan: kotlinx.serialization.json.JsonElement? = null

    /**
     * Resolved once, on first access and under a lock, from this component's own scope if it has
     * one, else from Koin's root scope. Refreshes that pass flags never touch it.
     */
    private val sdk: BeeperSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: org.koin.core.component.KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(BeeperSdk::class, null, null) as BeeperSdk
    }

    /**
     * Holds one entry per SUPPORTED_BRIDGES id, in that order; it stays empty until the first
     * apply that gets this far.
     */
    private val _bridgesFlow = MutableStateFlow<List<BridgeFeatureFlags>>(emptyList())
    val bridgesFlow: StateFlow<List<BridgeFeatureFlags>> = _bridgesFlow.asStateFlow()

    /**
     * Backing flows start at these defaults and keep their last value when a refresh skips or
     * aborts applying.
     */
    private val _aiInBeeperChats = MutableStateFlow(false)
    private val _archiveAsUnreadFlow = MutableStateFlow(false)
    private val _customAppIconFlow = MutableStateFlow(false)
    private val _deleteChatsFlow = MutableStateFlow(false)
    private val _disableCheckingLapsedSubscriptions = MutableStateFlow(false)
    private val _dummyClientRuleFeatureFlag = MutableStateFlow(false)
    private val _dummyFeatureFlag = MutableStateFlow(false)
    private val _enableCheckingLapsedSubscriptions = MutableStateFlow(false)
    private val _enableDisappearingMessageTimerConfig = MutableStateFlow(false)
    private val _enablePolls = MutableStateFlow(false)
    private val _extendedInboxFilters = MutableStateFlow(false)
    private val _groupChatManagementFlow = MutableStateFlow(false)
    private val _iap = MutableStateFlow(false)
    private val _labelsV1Flow = MutableStateFlow(false)
    private val _labelsV2Flow = MutableStateFlow(false)
    private val _nudgeFlow = MutableStateFlow(false)
    private val _androidInboxRewriteFlow = MutableStateFlow(false)
    private val _messageRequestsFolderAvailableFlow = MutableStateFlow(false)
    private val _mergeChatsFlow = MutableStateFlow(false)
    private val _preferLocalBridgeAddAccountFlow = MutableStateFlow(false)
    private val _remindLaterFlow = MutableStateFlow(false)
    private val _reminderAutoDismissFlow = MutableStateFlow(false)
    private val _scheduledMessageFlow = MutableStateFlow(false)
    private val _showDeveloperToolsFlow = MutableStateFlow(false)
    private val _stealthModeFlow = MutableStateFlow(false)
    private val _undoSendFlow = MutableStateFlow(false)
    private val _voiceTranscriptionFlow = MutableStateFlow(false)
    private val _androidPerfTrackingFlow = MutableStateFlow(false)
    private val _androidCustomizationV1Flow = MutableStateFlow(false)
    /**
     * Integer limits start at -1 for the monthly counts, 5 for total accounts and 1 per bridge,
     * the same values applyFeatureFlags uses for absent keys.
     */
    private val _freeRemindersPerMonth = MutableStateFlow(-1)
    private val _freeScheduledSendsPerMonth = MutableStateFlow(-1)
    private val _maxAccountsFlow = MutableStateFlow(5)
    private val _maxAccountsPerBridgeFlow = MutableStateFlow(1)

    val archiveAsUnreadFlow: StateFlow<Boolean> = _archiveAsUnreadFlow.asStateFlow()
    val customAppIconFlow: StateFlow<Boolean> = _customAppIconFlow.asStateFlow()
    val deleteChatsFlow: StateFlow<Boolean> = _deleteChatsFlow.asStateFlow()
    val enableCheckingLapsedSubscriptionsFlow: StateFlow<Boolean> =
        _enableCheckingLapsedSubscriptions.asStateFlow()
    val enableDisappearingMessageTimerConfigFlow: StateFlow<Boolean> =
        _enableDisappearingMessageTimerConfig.asStateFlow()
    val enablePollsFlow: StateFlow<Boolean> = _enablePolls.asStateFlow()
    val groupChatManagementFlow: StateFlow<Boolean> = _groupChatManagementFlow.asStateFlow()
    val labelsV1Flow: StateFlow<Boolean> = _labelsV1Flow.asStateFlow()
    val labelsV2Flow: StateFlow<Boolean> = _labelsV2Flow.asStateFlow()
    val nudgeFlow: StateFlow<Boolean> = _nudgeFlow.asStateFlow()
    val androidInboxRewriteFlow: StateFlow<Boolean> = _androidInboxRewriteFlow.asStateFlow()
    val messageRequestsFolderAvailableFlow: StateFlow<Boolean> =
        _messageRequestsFolderAvailableFlow.asStateFlow()
    val mergeChatsFlow: StateFlow<Boolean> = _mergeChatsFlow.asStateFlow()
    val preferLocalBridgeAddAccountFlow: StateFlow<Boolean> = _preferLocalBridgeAddAccountFlow.asStateFlow()
    val remindLaterFlow: StateFlow<Boolean> = _remindLaterFlow.asStateFlow()
    val isReminderAutoDismissEnabled: StateFlow<Boolean> = _reminderAutoDismissFlow.asStateFlow()
    val scheduledMessageFlow: StateFlow<Boolean> = _scheduledMessageFlow.asStateFlow()
    val showDeveloperToolsFlow: StateFlow<Boolean> = _showDeveloperToolsFlow.asStateFlow()
    val stealthModeFlow: StateFlow<Boolean> = _stealthModeFlow.asStateFlow()
    val undoSendFlow: StateFlow<Boolean> = _undoSendFlow.asStateFlow()
    val voiceTranscriptionFlow: StateFlow<Boolean> = _voiceTranscriptionFlow.asStateFlow()
    val androidPerfTrackingFlow: StateFlow<Boolean> = _androidPerfTrackingFlow.asStateFlow()
    val androidCustomizationV1Flow: StateFlow<Boolean> = _androidCustomizationV1Flow.asStateFlow()
    val maxAccountsFlow: StateFlow<Int> = _maxAccountsFlow.asStateFlow()
    val maxAccountsPerBridgeFlow: StateFlow<Int> = _maxAccountsPerBridgeFlow.asStateFlow()

    /**
     * Stores the payload's features, applies them, then notifies listeners. Failures inside
     * applyFeatureFlags are logged and swallowed, so the change notice still goes out. Errors from
     * the account-data read or its JSON parse happen outside the try, propagate to the caller and
     * skip the notice.
     */
    suspend fun refreshFeatureFlags(flags: kotlinx.serialization.json.JsonElement?) {
        Logger2.tag("FeatureFlagsRepository")
        Logger2.info("Updating feature flags from SDK")

        // Without flags from the caller, fetch them from the SDK
        val payload = flags ?: run {
            // A missing account-data value parses as an empty object, which has no features key,
            // so the previous wildcard stays in place and is applied again.
            val result = sdk.getAccountData("localhost.com.beeper.feature_flags")
                .let { Serializers.primarySerializer.parseToJsonElement(it ?: "{}") }
            result
        }

        // Only a payload that has a "features" entry replaces the stored wildcard and fallback
        // plan.
        aq.j.i(payload)["features"]?.let { aq.j.i(it) }?.let { features ->
            wildcardFeatures = features["*"]
            Logger2.tag("FeatureFlagsRepository")
            Logger2.info(wildcardFeatures.toString())
            fallbackPlan = features["fallback_plan"]
        }

        try {
            applyFeatureFlags()
        } catch (e: Exception) {
            Logger2.tag("FeatureFlagsRepository")
            Logger2.e(e, "🚨 Failed to parse feature flags - backend sent malformed data!")
        }

        // Sent on every call that reaches this point, whether or not any flag changed or applying
        // failed.
        ChangeDelegateRegistry.notifyChange(FeatureFlagsChange)
    }

    /**
     * Does nothing while no wildcard is stored. Values are written one flow at a time, so an
     * exception partway leaves the earlier flows updated and the later ones on their previous
     * values.
     */
    private fun applyFeatureFlags() {
        wildcardFeatures?.let { element ->
            val json = aq.j.i(element)

            _maxAccountsFlow.value = json["max-accounts"]?.let { aq.j.g(aq.j.j(it)) } ?: 5
            // Must be set before the bridge list below, which reads it as each bridge's default
            // limit.
            _maxAccountsPerBridgeFlow.value =
                json["max-accounts-per-bridge"]?.let { aq.j.g(aq.j.j(it)) } ?: 1

            // A bridge without its own limit uses the per-bridge default
            _bridgesFlow.value = SUPPORTED_BRIDGES.map { id ->
                val enabled = json["bridge:$id"]?.let { aq.j.j(it).boolean } ?: false
                // Example: with "max-accounts-per-bridge": 2 and no "bridge:signal:maxaccounts"
                // key, the signal entry gets maxAccounts 2; an explicit key overrides it. A bridge
                // without a "bridge:<id>" key is disabled.
                val maxAccounts = json["bridge:$id:maxaccounts"]?.let { aq.j.g(aq.j.j(it)) }
                    ?: _maxAccountsPerBridgeFlow.value
                Logger2.tag("FeatureFlagsRepository")
                Logger2.info("Bridge $id enabled=$enabled maxAccounts=$maxAccounts")
                BridgeFeatureFlags(
                    id = id,
                    maxAccounts = maxAccounts,
                    enabled = enabled
                )
            }

            // Each boolean flag is false when its key is absent. The kotlinx.serialization boolean
            // accessor throws on content other than true or false, which stops the remaining
            // assignments.
            _aiInBeeperChats.value = json["ai-in-beeper-chats"]?.let { aq.j.j(it).boolean } ?: false
            _archiveAsUnreadFlow.value = json["archive-as-unread"]?.let { aq.j.j(it).boolean } ?: false
            _customAppIconFlow.value = json["custom-app-icon"]?.let { aq.j.j(it).boolean } ?: false
            _deleteChatsFlow.value = json["delete-chats"]?.let { aq.j.j(it).boolean } ?: false
            _disableCheckingLapsedSubscriptions.value =
                json["disable-checking-lapsed-subscriptions"]?.let { aq.j.j(it).boolean } ?: false
            _dummyClientRuleFeatureFlag.value =
                json["dummy-client-rule-feature-flag"]?.let { aq.j.j(it).boolean } ?: false
            _dummyFeatureFlag.value = json["dummy-feature-flag"]?.let { aq.j.j(it).boolean } ?: false

            _enableCheckingLapsedSubscriptions.value =
                json["enable-checking-lapsed-subscriptions"]?.let { aq.j.j(it).boolean } ?: false
            _enableDisappearingMessageTimerConfig.value =
                json["enable-disappearing-message-timer-config"]?.let { aq.j.j(it).boolean } ?: false
            _enablePolls.value = json["enable-polls"]?.let { aq.j.j(it).boolean } ?: false
            _extendedInboxFilters.value =
                json["extended-inbox-filters"]?.let { aq.j.j(it).boolean } ?: false
            _groupChatManagementFlow.value =
                json["group-chat-management"]?.let { aq.j.j(it).boolean } ?: false
            _iap.value = json["iap"]?.let { aq.j.j(it).boolean } ?: false
            _labelsV1Flow.value = json["labels-v1"]?.let { aq.j.j(it).boolean } ?: false
            _labelsV2Flow.value = json["labels-v2"]?.let { aq.j.j(it).boolean } ?: false
            _nudgeFlow.value = json["nudge"]?.let { aq.j.j(it).boolean } ?: false
            _androidInboxRewriteFlow.value =
                json["android-inbox-rewrite"]?.let { aq.j.j(it).boolean } ?: false
            _messageRequestsFolderAvailableFlow.value =
                json["message-requests-folder-available"]?.let { aq.j.j(it).boolean } ?: false
            _mergeChatsFlow.value = json["merge-chats"]?.let { aq.j.j(it).boolean } ?: false
            _preferLocalBridgeAddAccountFlow.value =
                json["prefer-local-bridge-add-account"]?.let { aq.j.j(it).boolean } ?: false
            _remindLaterFlow.value = json["remind-later"]?.let { aq.j.j(it).boolean } ?: false
            _reminderAutoDismissFlow.value = json["reminder-auto-dismiss"]?.let { aq.j.j(it).boolean } ?: false
            _scheduledMessageFlow.value = json["scheduled-message"]?.let { aq.j.j(it).boolean } ?: false
            // Written with == true rather than ?: false, which gives the same result: false for an
            // absent key.
            _showDeveloperToolsFlow.value =
                json["show-developer-tools"]?.let { aq.j.j(it).boolean } == true
            // Global side effect: this mirrors the flag into the app-wide debug setting, so it
            // must stay after the line above that sets the flow.
            BuildFlags.debugEnabled =
                _showDeveloperToolsFlow.value
            _stealthModeFlow.value = json["stealth-mode"]?.let { aq.j.j(it).boolean } ?: false
            _undoSendFlow.value = json["undo-send"]?.let { aq.j.j(it).boolean } ?: false
            _voiceTranscriptionFlow.value = json["voice-transcription"]?.let { aq.j.j(it).boolean } ?: false
            _androidPerfTrackingFlow.value = json["android-perf-tracking"]?.let { aq.j.j(it).boolean } ?: false
            _androidCustomizationV1Flow.value = json["android-customization-v1"]?.let { aq.j.j(it).boolean } ?: false
            // Monthly counts fall back to -1 when absent, the same value their flows start with.
            _freeRemindersPerMonth.value = json["free-reminders-per-month"]?.let { aq.j.g(aq.j.j(it)) } ?: -1
            _freeScheduledSendsPerMonth.value = json["free-scheduled-sends-per-month"]?.let { aq.j.g(aq.j.j(it)) } ?: -1
        }
    }

    companion object {
        /**
         * Bridge ids checked on each apply. Each id is looked up as "bridge:<id>" and
         * "bridge:<id>:maxaccounts", and the list order fixes the order of bridgesFlow. An id
         * added here reports disabled until the server sends its key.
         */
        val SUPPORTED_BRIDGES = listOf(
            "discordgo",
            "facebookgo",
            "gmessages",
            "googlechat",
            "instagramgo",
            "linkedin",
            "local-bluesky",
            "local-discord",
            "local-facebook",
            "local-gmessages",
            "local-googlechat",
            "local-gvoice",
            "local-imessage",
            "local-instagram",
            "local-linkedin",
            "local-signal",
            "local-slack",
            "local-telegram",
            "local-twitter",
            "local-whatsapp",
            "local-dummy",
            "signal",
            "slackgo",
            "telegram",
            "twitter",
            "whatsapp",
            "dummy"
        )
    }
}
