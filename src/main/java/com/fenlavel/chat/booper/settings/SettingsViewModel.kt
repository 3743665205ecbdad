/*
 * Backs the settings screen and its developer options, keeping screen state in a BugReportState
 * flow called uiState. The initial values come from the data store and the cached whoami, and
 * handle() updates the state as the user acts. Most actions follow one path: the UI sends a
 * SettingsAction to handle(), which stores the value through dataStore, may apply a side effect
 * (account data through the SDK, contacts sync, text-to-speech, sounds, archive-on-reminder) and
 * then copies the new value into uiState. Other settings are exposed as read-only flows combined
 * from repositories and preferences, and each is shared only while it has subscribers. Work runs
 * in viewModelScope, so pending coroutines are cancelled when the ViewModel is cleared. Four
 * dependencies come lazily from Koin rather than the constructor.
 */
package com.fenlavel.chat.booper.settings

import app.ipc.model.SdkFeature
import app.session2.BooperSession
import com.fenlavel.chat.booper.settings.logoutAndClearData as signOutAndClearData
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.fenlavel.analytics.Analytics
import com.fenlavel.analytics.PremiumCTASource
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeAccountStateRepository
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.chat.booper.apiserver.ApiServerClient
import com.fenlavel.chat.booper.connect.webview.Javascript
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.RoomRepository
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.contacts.BooperContactRepository
import com.fenlavel.chat.booper.core.work.cancelDisableDataSavingWork
import com.fenlavel.chat.booper.core.work.RegenerateChatPreviewsWorker
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveSettings
import com.fenlavel.chat.booper.json.accountdata.EnableNudgesAccountData
import com.fenlavel.chat.booper.json.accountdata.MarkReadWhenArchiveAccountData
import com.fenlavel.chat.booper.json.accountdata.TgTopicsAsSpacesContent
import com.fenlavel.chat.booper.json.accountdata.WaCommunitiesAsSpacesContent
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.database.persistent.matrix.rooms.RoomDao
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BeeperPreference
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppPrefs
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.datastore.prefs.DebugPrefs
import com.fenlavel.datastore.prefs.LabsPrefs
import com.fenlavel.datetime.DateChangedBroadcastReceiver
import com.fenlavel.emoji.BeeperEmojiManager
import com.fenlavel.icon.AppIconManager
import com.fenlavel.inbox.ChatPreviewRepository
import com.fenlavel.inbox.InboxActionRepository
import com.fenlavel.network.NetworkStateReceiver
import com.fenlavel.review.ReviewPromptController
import com.fenlavel.sounds.Noises
import com.fenlavel.util.AppUtils
import app.chatpreview.ChatPreviewDao
import app.chatpreview.ChatPreviewEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sdk.Sdk
import app.json.Serializers
import app.report2.BugReportState
import app.report2.SettingsAction
import app.report2.WebViewBottomSheetState
import logging.Logger as Timber
import tts.MessageReader
import app.useragent.UserAgent

/**
 * Dependencies are passed in by the internal constructor; four more are resolved through
 * KoinComponent.inject further down.
 */
class SettingsViewModel internal constructor(
    private val application: Application,
    internal val beeperSdk: BeeperSdk,
    userAgent: UserAgent,
    internal val userManager: UserManager,
    private val contactManager: BooperContactRepository,
    private val bridgeAccountStateRepository: BridgeAccountStateRepository,
    private val matrixRoomsStore: RoomDao,
    private val matrixRoomQueries: RoomDao2,
    private val roomRepository: RoomRepository,
    private val chatPreviewRepository: ChatPreviewRepository,
    internal val dataStore: BooperDataStore,
    internal val analytics: Analytics,
    private val incomingMessageProcessor: IncomingMessageProcessor,
    private val whoAmIProvider: WhoAmIProvider,
    private val notifier: BooperNotifier,
    internal val reviewPromptController: ReviewPromptController,
    private val emojiManager: BeeperEmojiManager,
    private val appIconManager: AppIconManager,
    private val apiServerClient: ApiServerClient,
    private val dateTimeProvider: DateChangedBroadcastReceiver,
) : ViewModel(), DevOptionsHandler, KoinComponent {

    override val settingsState = MutableStateFlow("")

    /**
     * Seeded once from userAgent when the ViewModel is built; nothing here writes to it
     * afterwards.
     */
    override val themeState = MutableStateFlow(userAgent.userAgent)

    /**
     * Picks the session whose id is "default" from every stored session. The value is null until
     * the first emission, and also when no stored session has that id. Collection of the session
     * list starts only when a subscriber appears.
     */
    override val accountStateFlow: StateFlow<BooperSession?> = userManager.sessionRepository.observeAll()
        .map { sessions -> sessions.firstOrNull { it.id == "default" } }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            null,
        )
    /**
     * getSpaces() runs once each time the shared flow starts. With WhileSubscribed and no stop
     * timeout, the flow stops when the last subscriber leaves, and the next subscriber fetches
     * again. Until the first result arrives, subscribers see an empty list.
     */
    override val spacesFlow: StateFlow<List<SdkFeature>> = flow { emit(beeperSdk.getSpaces()) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    /**
     * Holds the screen's single state object. Every writer goes through update with copy, so each
     * writer changes only its own fields and keeps the others.
     */
    val uiState = MutableStateFlow(BugReportState())
    /**
     * The four injected properties are Koin lazy delegates and are resolved on first access, not
     * at construction.
     */
    private val ttsManager by inject<MessageReader>()
    private val matrixSpacesStore by inject<ChatPreviewDao>()

    private val inboxActionRepository by inject<InboxActionRepository>()
    /**
     * shouldShowNetworkCardFlow reads this while the ViewModel is being constructed. It must
     * therefore stay declared above that property, or its delegate is not yet set when the
     * initializer runs.
     */
    private val networkStateReceiver by inject<NetworkStateReceiver>()

    /**
     * Becomes a StateFlow that starts empty and collects the repository stream only while the
     * screen observes it.
     */
    val bridgeAccountsFlow = bridgeAccountStateRepository.getBridgeAccountStatesStream()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * Passed through as-is, so each collector subscribes to the repository's flow directly, with
     * no shared state or initial value.
     */
    val bridgeStateFlow = bridgeAccountStateRepository.accountStatesFlow

    /**
     * True when either source is true, for example shouldPrompt=false with alwaysShow=true gives
     * true. combine emits nothing until both sources have emitted at least once.
     */
    val shouldShowRateCardFlow: Flow<Boolean> = combine(
        reviewPromptController.shouldPromptForReview(),
        dataStore.observe(LabsPrefs.alwaysShowRateBeeper),
    ) { shouldPrompt, alwaysShow -> shouldPrompt || alwaysShow }

    /**
     * Needs both sources to be true: a restricted network with the debug warning preference
     * switched off gives false.
     */
    val shouldShowNetworkCardFlow: Flow<Boolean> = combine(
        networkStateReceiver.restrictedStateFlow,
        dataStore.observe(DebugPrefs.showNetworkRestrictionWarningInInbox),
    ) { restricted, showNetworkIssue -> restricted && showNetworkIssue }

    /**
     * Turns the spaces list into its toString form and drops repeats. The initial empty list gives
     * "[]", and a refetch that returns an equal list emits nothing new.
     */
    val spaceNamesFlow: Flow<String> = spacesFlow.map { it.toString() }.distinctUntilChanged()

    /** The settings list's premium banner shows while the account's whoami names no active subscription. */
    val showPremiumBanner: Flow<Boolean> = whoAmIProvider.cachedWhoAmI.map { it != null && it.userInfo.subscription?.isActive != true }

    init {
        // Logging here runs on the constructing thread, before either collector below is launched.
        Timber.m("SettingsViewModel")
        Timber.a("SettingsViewModel created. Instance: $this")

        // Reads every stored setting the screen shows and writes them into uiState in one update,
        // so the fields appear together. Calls to .first() take the current value of a preference
        // flow and do not wait for changes.
        viewModelScope.launch {
            uiState.update {
                it.copy(
                    proMode = dataStore.isProMode(),
                    chatNetworkIconsInInbox = dataStore.areChatNetworkIconsInInbox(),
                    colorizeNetworkIcons = dataStore.areNetworkIconsColorized(),
                    shareDiagnostics = dataStore.areDiagnosticsEnabled(),
                    selectedSkinTone = dataStore.getSelectedSkinTone().first(),
                    inboxSwipeLeft = dataStore.getSwipeLeftPreference().first(),
                    inboxSwipeRight = dataStore.getSwipeRightPreference().first(),
                    notificationAction = dataStore.getNotificationAction(),
                )
            }
            // This collect runs for as long as viewModelScope is active, so this coroutine stays
            // alive until the ViewModel is cleared.
            bridgeAccountStateRepository.accountStatesFlow.collect {
            }
        }
        // This runs separately from the launch above and in no fixed order against it. That is
        // safe because each update copies only the fields it owns.
        whoAmIProvider.cachedWhoAmI.onEach { whoAmI ->
            uiState.update { state ->
                // Only internal and nightly users get the extra channel options
                val isInternalOrNightly = if (whoAmI != null) {
                    // Only the exact strings "INTERNAL" and "NIGHTLY" are recognised. Any other
                    // value, such as "BETA", maps to PRODUCTION, so dev settings stay off for it.
                    val channel = when (whoAmI.userInfo.channel) {
                        "INTERNAL" -> UserReleaseChannel.INTERNAL
                        "NIGHTLY" -> UserReleaseChannel.NIGHTLY
                        else -> UserReleaseChannel.PRODUCTION
                    }
                    channel == UserReleaseChannel.INTERNAL || channel == UserReleaseChannel.NIGHTLY
                } else {
                    // With no cached whoami, dev settings stay locked and, through the copy below,
                    // username becomes null.
                    false
                }
                state.copy(
                    canToggleDevSettings = isInternalOrNightly,
                    username = whoAmI?.userInfo?.username,
                )
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Property initializers and init blocks run in textual order, so this is assigned after the
     * init block above; init does not read it.
     */
    val preferencesFlow = dataStore.preferencesStore(application).data

    // Chats that the current auto-archive rule would already have archived.
    internal suspend fun getAutoArchiveCatchUpCandidates(settings: AutoArchiveSettings): List<ChatPreviewEntity> {
        // With no default archive rule there is nothing to catch up, so the result is empty.
        val rule = settings.findDefaultArchiveRule() ?: return emptyList()
        val trigger = rule.trigger
        val now = System.currentTimeMillis()
        // Only archive actions that are not unarchives count. associateBy keeps the last action in
        // list order for each chatPreviewId, so one entry per chat is checked.
        val actionsByChatId = inboxActionRepository.inboxActionDao.getAllArchiveActions()
            .filter { !it.unarchive }
            .associateBy { it.chatPreviewId }
        return matrixSpacesStore.getAllChatPreviews().filter { chat ->
            val action = actionsByChatId[chat.chatId]
            val lastActivity = chat.timestamp
            // If the chat was archived at or after its last activity, it is already handled and is
            // skipped. An action on a chat with a null timestamp also counts as handled.
            if (action != null && (lastActivity == null || action.updatedAt >= lastActivity)) {
                return@filter false
            }
            var since = chat.timestamp
            // Chats without a room, or already archived, pinned, low priority or muted, are never
            // candidates. Chats whose bridgeRoomType is "space" are excluded as well.
            if (chat.roomId.isNullOrBlank() || chat.isArchived || chat.isPinned || chat.isLowPriority ||
                chat.isMuted || chat.bridgeRoomType == "space"
            ) {
                return@filter false
            }
            // A positive currentReminder excludes the chat; both null and 0 count as having no
            // reminder.
            if ((chat.currentReminder ?: 0L) > 0L) {
                return@filter false
            }
            // The trigger kind decides which time the delay counts from. "after_read" uses the
            // read time when it is known, "after_reply" uses the last activity, and any other kind
            // clears the start so the chat is skipped.
            when (trigger.kind) {
                "after_read" -> {
                    // Under "after_read", a chat qualifies only if it is read, not marked unread
                    // and has no unread count.
                    if (!chat.isRead || chat.isMarkedUnread || chat.unreadCount > 0) {
                        return@filter false
                    }
                    // When becameReadTs is null, the count starts from chat.timestamp instead.
                    val readAt = chat.becameReadTs
                    if (readAt != null) {
                        since = readAt
                    }
                }

                "after_reply" -> if (!chat.senderIsMe) {
                    return@filter false
                }

                else -> since = null
            }
            // A null start excludes the chat. Example: start=1_000, delayMs=86_400_000 and
            // now=86_401_000 give 86_401_000 <= now, so the chat is included. A negative delay
            // counts as 0, so the chat qualifies once start <= now.
            val start = since ?: return@filter false
            start + trigger.delayMs.coerceAtLeast(0L) <= now
        }
    }

    /**
     * Called for every change of the data-saving preference, whether it was turned on or off.
     */
    private suspend fun handleDataSavingMode(context: Context) {
        // The store is updated before the timed disabling work is cancelled.
        dataStore.clearAllDataSavingModeAutoDismissInfo()
        context.cancelDisableDataSavingWork()
    }

    private suspend fun handleEnableNudges(enabled: Boolean) {
        // Encodes the flag as account data JSON through the shared serializer and sends it under
        // its own key. Any exception is logged and swallowed. The local preference, which handle()
        // already wrote, keeps its new value even if this write fails.
        try {
            val content = Serializers.primarySerializer.encodeToString(
                EnableNudgesAccountData.serializer(),
                EnableNudgesAccountData(enabled),
            )
            beeperSdk.setAccountData("com.fenlavel.enable_nudges", content)
        } catch (e: Exception) {
            Timber.m("SettingsViewModel")
            Timber.e(e, "Failed to set com.fenlavel.enable_nudges")
        }
    }

    private suspend fun handleReadOnArchive(enabled: Boolean) {
        // Same pattern as handleEnableNudges, using MarkReadWhenArchiveAccountData and its own
        // account-data key.
        try {
            val content = Serializers.primarySerializer.encodeToString(
                MarkReadWhenArchiveAccountData.serializer(),
                MarkReadWhenArchiveAccountData(enabled),
            )
            beeperSdk.setAccountData("com.fenlavel.mark_read_when_archive", content)
        } catch (e: Exception) {
            Timber.m("SettingsViewModel")
            Timber.e(e, "Failed to set com.fenlavel.mark_read_when_archive")
        }
    }

    private suspend fun handleTgTopicsAsSpaces(enabled: Boolean) {
        // Same pattern, with TgTopicsAsSpacesContent sent under its own labs key.
        try {
            val content = Serializers.primarySerializer.encodeToString(
                TgTopicsAsSpacesContent.serializer(),
                TgTopicsAsSpacesContent(enabled),
            )
            beeperSdk.setAccountData("com.fenlavel.labs.tg_topics_as_spaces", content)
        } catch (e: Exception) {
            Timber.m("SettingsViewModel")
            Timber.e(e, "Failed to set com.fenlavel.labs.tg_topics_as_spaces")
        }
    }

    private suspend fun handleWaCommunitiesAsSpaces(enabled: Boolean) {
        // Same pattern, with WaCommunitiesAsSpacesContent sent under its own labs key.
        try {
            val content = Serializers.primarySerializer.encodeToString(
                WaCommunitiesAsSpacesContent.serializer(),
                WaCommunitiesAsSpacesContent(enabled),
            )
            beeperSdk.setAccountData("com.fenlavel.labs.wa_communities_as_spaces", content)
        } catch (e: Exception) {
            Timber.m("SettingsViewModel")
            Timber.e(e, "Failed to set com.fenlavel.labs.wa_communities_as_spaces")
        }
    }

    private fun handleArchiveOnReminder(enabled: Boolean) {
        // Launches a new coroutine on viewModelScope's main dispatcher. The IO coroutine in
        // handle() finishes without waiting for this setter to complete.
        viewModelScope.launch {
            ArchiveOnReminderSetter(this@SettingsViewModel, enabled)()
        }
    }

    private fun trackSwipeSettingChanged(swipe: String, selection: String) {
        // Records which side was changed ("left" or "right") and the enum name of the chosen
        // action.
        analytics.track(
            "Swipe Setting Changed",
            "swipe" to swipe,
            "selection" to selection,
            "bi" to true,
        )
    }

    override fun triggerGC(context: Context) {
        // Runtime.gc() only asks the JVM to collect; the toast is cancelled once that call
        // returns.
        doAsyncDevOptionWithToasts(context, "Triggering GC...") {
            Runtime.getRuntime().gc()
        }
    }

    override fun debugResetPushRegExpires(context: Context) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the call is bound to the ViewModel's lifetime.
            beeperSdk.resetPushRegistrationExpiry()
            withContext(Dispatchers.Main) {
            }
        }
    }

    fun trackThemeSet(theme: String) {
        analytics.track("Theme Set", "theme" to theme, "bi" to true)
    }

    override suspend fun refreshMatrixSpaces() {
        // Only rooms whose type is "m.space" are refreshed, one after another, in the order the
        // DAO returns them.
        val spaces = matrixRoomQueries.getAllRoomEntities().filter { it.type == "m.space" }
        spaces.forEachIndexed { index, space ->
            Timber.a("Refresh room state ${index + 1}/${spaces.size}")
            try {
                val roomState = beeperSdk.getRoomState(space.roomId)
                // Every "m.space.child" state event of the space goes through the normal
                // incoming-event processing. A space with no such events does nothing.
                val spaceChildren = roomState["m.space.child"]
                Timber.a("Refresh room state: found ${spaceChildren?.values?.size} space children for ${space.roomId}")
                spaceChildren?.values?.forEach { event ->
                    incomingMessageProcessor.processEvent(event)
                }
            } catch (t: Throwable) {
                Timber.b(t, "Failed to refresh room state ${index + 1}/${spaces.size} for ${space.roomId}")
            }
        }
    }

    override fun toggleSelfNotify(): Boolean {
        // runBlocking blocks the calling thread until the read and the write are done. The return
        // value is the new setting: if false was stored, true is written and returned.
        return runBlocking {
            val enabled = dataStore.shouldSelfNotify()
            dataStore.setSelfNotify(!enabled)
            !enabled
        }
    }

    fun handle(event: SettingsAction, context: Context) {
        when (event) {
            is SettingsAction.FeatureVote -> viewModelScope.launch(Dispatchers.IO) {
                analytics.track(
                    "Feature Voted",
                    "feature" to event.featureKey,
                    "vote" to event.vote,
                    "bi" to true,
                )
                // The vote is tracked before it is stored; the two run in this order inside the
                // same coroutine.
                dataStore.setFeatureVote(event.vote, event.featureKey)
            }

            is SettingsAction.ThemeSelection -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // whoami is refreshed only after the theme handler returns, and in the same
                    // coroutine.
                    ThemeSelectionHandler(event, this@SettingsViewModel)()
                    whoAmIProvider.refresh()
                }
            }

            is SettingsAction.EmojiSkinToneSelection -> {
                viewModelScope.launch(Dispatchers.IO) {
                    emojiManager.setSkinTone(event.selection)
                    // uiState changes only after the emoji manager has accepted the new tone.
                    uiState.update { it.copy(selectedSkinTone = event.selection) }
                }
            }

            SettingsAction.BubblesClick -> {
                val minVersion = Build.VERSION_CODES.Q
                // Precondition: this action may be sent only on API 29 or later. Below that, check
                // throws IllegalStateException on the calling thread.
                check(Build.VERSION.SDK_INT >= minVersion) { "Bubble settings are only available on Android 10 and above" }

                // Opens the system bubble settings page for this app's own package, using the
                // given context to start the activity.
                val intent = run {
                    val action = Settings.ACTION_APP_NOTIFICATION_BUBBLE_SETTINGS
                    val name = Settings.EXTRA_APP_PACKAGE
                    Intent(action).putExtra(name, context.packageName)
                }
                context.startActivity(intent)
            }

            is SettingsAction.InboxSwipeLeft -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The selection is stored before it is tracked and shown, and the same order
                    // holds for the right swipe and the notification action below.
                    dataStore.inboxSwipeLeft(event.selection)

                    trackSwipeSettingChanged(
                        swipe = "left",
                        selection = event.selection.name,
                    )
                    uiState.update { it.copy(inboxSwipeLeft = event.selection) }
                }
            }

            is SettingsAction.InboxSwipeRight -> {
                viewModelScope.launch(Dispatchers.IO) {
                    dataStore.inboxSwipeRight(event.selection)

                    trackSwipeSettingChanged(
                        swipe = "right",
                        selection = event.selection.name,
                    )
                    uiState.update { it.copy(inboxSwipeRight = event.selection) }
                }
            }

            is SettingsAction.NotificationAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    dataStore.notificationAction(event.selection)
                    analytics.track(
                        "Notification Action Changed",
                        "selection" to event.selection.name,
                        "bi" to true,
                    )
                    uiState.update { it.copy(notificationAction = event.selection) }
                }
            }

            is SettingsAction.HelpClick -> uiState.update {
                it.copy(
                    webViewBottomSheet = WebViewBottomSheetState(
                        "https://helphub.chatapp.example",
                        "Help",
                        Javascript.amplitudeRcHeightFix,
                    ),
                )
            }

            is SettingsAction.ChangelogClick -> uiState.update {
                it.copy(
                    webViewBottomSheet = WebViewBottomSheetState(
                        "https://www.chatapp.example/changelog/android",
                        "Changelog",
                        null,
                    ),
                )
            }

            is SettingsAction.SecurityFAQ -> uiState.update {
                it.copy(
                    webViewBottomSheet = WebViewBottomSheetState(
                        "https://www.chatapp.example/faq#Security-and-Privacy",
                        "Security FAQ",
                        null,
                    ),
                )
            }

            is SettingsAction.SetBoolPreference -> viewModelScope.launch(Dispatchers.IO) {
                // The value is always stored first in the given scope. The when below adds side
                // effects only for the preferences it lists; any other Boolean preference is just
                // stored.
                dataStore.writePref(event.preference, event.newValue, event.scope)
                when (event.preference) {
                    LabsPrefs.CONTACTS_SYNC -> {
                        // Switching contacts sync off runs the sync with revert=true, and
                        // switching it on runs it with revert=false.
                        contactManager.performNow(revert = !event.newValue, iMessageFix = false)
                    }

                    LabsPrefs.TEXT_TO_SPEECH -> {
                        if (event.newValue) {
                            // Enabling requires a context that AppUtils.findActivity resolves to
                            // an Activity; if it returns null, the !! throws. Disabling shuts down
                            // the engine only if one exists.
                            val activity = AppUtils.findActivity(context)
                            ttsManager.enable(activity!!)
                        } else {
                            ttsManager.tts?.shutdown()
                        }
                    }

                    AppPrefs.waCommunitiesAsSpaces -> {
                        handleWaCommunitiesAsSpaces(event.newValue)
                    }

                    AppPrefs.tgTopicsAsSpaces -> {
                        handleTgTopicsAsSpaces(event.newValue)
                    }

                    AppPrefs.dataSavingMode -> {
                        handleDataSavingMode(context)
                    }

                    AppPrefs.muteSounds -> {
                        // The sound system is prepared again with the new mute value.
                        Noises.prepare(context, event.newValue)
                    }

                    AppPrefs.readOnArchive -> {
                        handleReadOnArchive(event.newValue)
                    }

                    AppPrefs.archiveOnReminderSet -> {
                        // This branch starts its own coroutine; see handleArchiveOnReminder.
                        handleArchiveOnReminder(event.newValue)
                    }

                    LabsPrefs.enableNudges -> {
                        handleEnableNudges(event.newValue)
                    }
                }
            }

            is SettingsAction.SetStringPreference -> viewModelScope.launch(Dispatchers.IO) {
                // String preferences are only stored; they have no side effects and no uiState
                // field.
                dataStore.writePref(event.preference, event.newValue, event.scope)
            }

            is SettingsAction.CustomColorSelected -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // A custom colour is always written in the global scope, whatever scope the
                    // screen is using, and uiState is not changed.
                    dataStore.writePref(
                        AppearancePrefs.customColorHex,
                        event.colorHex,
                        PreferenceScope.GlobalScope,
                    )
                }
            }

            is SettingsAction.ColorizeNetworkIconsToggled -> viewModelScope.launch(Dispatchers.IO) {
                // The same store-then-show order applies to the three toggles here.
                dataStore.setColorizeNetworkIcons(event.enabled)
                uiState.update { it.copy(colorizeNetworkIcons = event.enabled) }
            }

            is SettingsAction.ChatNetworkIconsInInboxToggled -> viewModelScope.launch(Dispatchers.IO) {
                dataStore.setChatNetworkIconsInInbox(event.enabled)
                uiState.update { it.copy(chatNetworkIconsInInbox = event.enabled) }
            }

            is SettingsAction.DiagnosticsShareToggled -> viewModelScope.launch(Dispatchers.IO) {
                dataStore.setShareDiagnostics(event.enabled)
                uiState.update { it.copy(shareDiagnostics = event.enabled) }
            }

            is SettingsAction.ProModeToggled -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Order: store, show, then tell the API client. Its flag is the inverse, so
                    // enabling pro mode sends disabled=false. whoami is refreshed last.
                    dataStore.setProMode(event.enabled)
                    uiState.update { it.copy(proMode = event.enabled) }
                    apiServerClient.setProModeDisabled(!event.enabled)
                    whoAmIProvider.refresh()
                }
            }

            is SettingsAction.DismissWebViewBottomSheet -> uiState.update {
                it.copy(webViewBottomSheet = null)
            }
        }
    }

    /** A preference row's change: stored and applied as the screen's own toggles are. */
    fun updatePref(pref: BeeperPreference<Boolean>, value: Boolean, scope: PreferenceScope, context: Context) {
        handle(SettingsAction.SetBoolPreference(pref, value, scope), context)
    }

    fun logoutAndClearData(context: Context) {
        // Tracked synchronously, before the sign-out coroutine is launched.
        analytics.track(
            "Signed Out Of Beeper",
            "bi" to true,
            "screen" to "manage connection",
        )
        viewModelScope.launch {
            // The launched block's body: SettingsViewModelLogoutAndClearData.kt (imported under
            // another name, as this member's name hides it).
            signOutAndClearData(context)
        }
    }

    fun trackCtaClick(ctaText: String) {
        viewModelScope.launch {
        }
    }

    override fun crashBridge() {
        Timber.f("Crashing Bridge!")
        // The SDK call runs on the IO dispatcher, not the caller's thread.
        viewModelScope.launch(Dispatchers.IO) {
            beeperSdk.crashBridge()
        }
    }

    fun trackSettingsButtonClick(button: String) {
        analytics.track("Settings Button Clicked", "button" to button, "bi" to true)
    }

    fun trackSettingToggled(toggle: String, enabled: Boolean) {
        analytics.track(
            "Setting Toggled",
            "toggle" to toggle,
            "enabled" to enabled,
            "in onboarding" to false,
            "bi" to true,
        )
    }

    fun trackSubscriptionsSettingsClick(source: PremiumCTASource) {
        viewModelScope.launch {
        }
    }

    override fun triggerRateBeeperNotification(context: Context) {
        viewModelScope.launch {
            // The notification is posted only when the labs preference is set in the global scope;
            // otherwise a toast explains what to enable.
            if (dataStore.getPref(LabsPrefs.alwaysShowRateBeeper, PreferenceScope.GlobalScope)) {
                val notificationFactory = notifier.notificationHelper
                val appContext = notificationFactory.context
                // Tapping the notification opens MainActivity and then cancels the notification.
                // Dismissing it fires the delete intent created for "RATE_BEEPER".
                val builder = NotificationCompat.Builder(appContext, "APP_NOTICES")
                    .setDeleteIntent(notificationFactory.createDeleteIntent("RATE_BEEPER"))
                    .setSmallIcon(R.drawable.app_icon_small)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setContentTitle(appContext.getString(R.string.notification_rate_beeper_title))
                    .setContentText(appContext.getString(R.string.notification_rate_beeper_summary))
                    .setContentIntent(
                        PendingIntent.getActivity(
                            appContext,
                            System.currentTimeMillis().toInt(),
                            MainActivity.IntentHelper.createIntent(appContext),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                        ),
                    )
                val notification = builder.build()

                val notificationId = 100000002
                // The id is fixed, so a second trigger replaces the shown notification, and
                // setOnlyAlertOnce keeps the replacement silent.
                notifier.notificationManager.notify(notificationId, notification)
            } else {
                Toast.makeText(context, "Enable 'ALWAYS_SHOW_RATE_BEEPER' Labs pref", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override suspend fun refreshRooms() {
        val rooms = matrixRoomQueries.getAllRoomEntities()
        // Every stored room entity is handed over as a set, so entries that are equal count once.
        roomRepository.refreshRooms(rooms.toSet())
    }

    override fun crashApp() {
        Timber.f("Crashing app")
        // The exception is not caught here, so it propagates up the caller's stack.
        throw RuntimeException("Crashing app on request")
    }

    override fun segfault() {
        Timber.a("calling segfault()")
        // Calls into Sdk directly on the calling thread, without a coroutine.
        Sdk.segfault()
    }

    override fun dumpHeap(context: Context) {
        doAsyncDevOptionWithToasts(context, "Dumping heap...") {
        }
    }

    private fun doAsyncDevOptionWithToasts(context: Context, message: String, action: suspend () -> Unit) {
        // Must be called on a thread with a Looper, normally the main thread, because the toast is
        // created and shown here.
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        toast.show()
        // The action runs on IO, and the toast is then cancelled on Main. If the action throws,
        // the cancel step is skipped and the toast times out by itself.
        viewModelScope.launch(Dispatchers.IO) {
            action()
            withContext(Dispatchers.Main) {
                toast.cancel()
            }
        }
    }

    override fun regenerateChatPreviews(context: Context) {
        viewModelScope.launch {
            // The stored revision is reset to 0 before the worker is enqueued, so it is in place
            // when the worker runs.
            dataStore.persistChatPreviewForceRefreshRevision(0)

            // KEEP means a request is ignored while work named "regenerate_inbox" is still pending
            // or running. When expedited quota is used up, the request runs as normal work.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "regenerate_inbox",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<RegenerateChatPreviewsWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build(),
            )
        }
    }
}
