/*
 * Holds app-wide state shared by the activity, navigation and open chats: onboarding progress,
 * sign-in status, incoming intents and shares, theme and layout preferences, and a small cache of
 * conversation view models. SDK state updates feed isSignedIn and the saved session.
 * getNextOnboardingRoute turns SDK state, onboarding state and stored flags into the next screen,
 * which navigateToNextOnboardingRoute and initializeNavigation apply to BeeperNavigation.
 * handleIntent turns each launch or new intent into share data, a chat prefetch, a one-time code
 * or an action route, then marks navigation ready so the splash screen can go. Conversation view
 * models move through primary, secondary and prefetched slots held in atomic references, and view
 * models pushed out of those slots are released with onCleared.
 */
package com.fenlavel.chat.booper.shared

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.bridge.protocols.BridgeSpec
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.chat.booper.core.work.WorkPruner as WorkScheduler
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.onboarding.OnboardingState
import com.fenlavel.chat.booper.onboarding.login.SignInCredentials
import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.recovery.RecoveryKeyStorageUseCase
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.lag.LagSyncItemManager
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigation
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination as HomeRoute
import com.fenlavel.chat.booper.ui.navigation.MissingVerificationDestination as ReverifyRoute
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute as Route
import com.fenlavel.chat.booper.ui.navigation.MigrationDestination as UnlockRoute
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination as VerifyDeviceRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination as ConversationRoute
import com.fenlavel.chat.booper.ui.navigation.conversation.OpenConversationCallback
import com.fenlavel.chat.booper.ui.navigation.inbox.InboxDestination as InboxRoute
import com.fenlavel.chat.booper.ui.navigation.inbox4.Inbox4Route
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionDestination as AllSetRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.CNDDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination as EmailCodeRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination as IntroRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.SyncingDestination as LoadingRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination as OnboardingStartRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.RecoveryCodeGenerationDestination as RecoveryKeyRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameToRegisterViaSdkDestination as SdkUsernamePickerRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.SigningInDestination as SigningInRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.PickUsernameViaBeeperServicesDestination as UsernamePickerRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.VerifyDestination as VerificationRoute
import com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination as WelcomeRoute
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination as BugReportRoute
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination as ChatAccountManagementRoute
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination as SubscriptionsRoute
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.conversation.model.RoomCache
import com.fenlavel.conversation.ui.ChatPreloadMeta
import com.fenlavel.conversation.ui.ConversationOpenParameters
import com.fenlavel.conversation.ui.ConversationViewModel
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceFlowTransformer
import com.fenlavel.database.persistent.system.RecoveryCodeDao
import com.fenlavel.datastore.PreferenceScope as PrefStore
import kotlinx.coroutines.flow.filterNotNull
import com.fenlavel.datastore.getPrefValue as getPref
import com.fenlavel.datastore.prefFlow as prefAsFlow
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.chat.booper.shared.ThemeLoadState as AppUiState
import theme.RawThemeSettings
import com.fenlavel.datastore.prefs.AppPrefs as GeneralPrefs
import com.fenlavel.datastore.prefs.InternalPrefs as ThemePrefs
import com.fenlavel.media.IncomingShareData
import com.fenlavel.media.IncomingShareStateHolder
import com.fenlavel.media.parseIncomingShare
import com.fenlavel.messages.MessageAnchor
import com.fenlavel.updates.GooglePlayUpdateManager
import com.fenlavel.updates.NightliesUpdateManager
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.koin.core.component.KoinComponent as AppComponent
import app.config.BuildFlags as AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.ipc.model.SdkState
import signin.GoogleSignInOption
import timber.log.Timber
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import org.koin.core.parameter.parametersOf
import androidx.annotation.UiContext
import androidx.credentials.CustomCredential
import androidx.credentials.exceptions.GetCredentialException
import com.fenlavel.chat.booper.core.di.getChangeStore
import com.fenlavel.chat.booper.util.CombineFlow
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.matrix.rooms.analyticsProperties
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.flow.take
import qs.Logger2

/**
 * Also a KoinComponent, so getNextOnboardingRoute can fetch RecoveryCodeDao through getKoin.
 * Construction does blocking work: the default onboarding route and the stored divider position
 * are both read with runBlocking before the constructor returns. Property initializers and init
 * blocks run in source order, so their relative positions below matter.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SharedViewModel(
    internal val userManager: UserManager,
    internal val dataStore: BooperDataStore,
    private val notifier: BooperNotifier,
    private val syncWorker: WorkScheduler,
    internal val whoAmIProvider: WhoAmIProvider,
    internal val analytics: Analytics,
    internal val matrixRooms: RoomDao2,
    internal val roomCache: RoomCache,
    val beeperSdk: BeeperSdk,
    private val workManager: WorkManager,
    private val audioPlayer: Media3AudioPlayer,
    private val lagSyncItemManager: LagSyncItemManager,
    private val incomingShareHolder: IncomingShareStateHolder,
    private val requiresUnlockFlow: MutableStateFlow<Boolean>,
    private val nightliesUpdateManager: NightliesUpdateManager,
    private val recoveryKeyStorage: RecoveryKeyStorageUseCase,
    private val navigation: BeeperNavigation
) : ViewModel(), AppComponent {

    /**
     * Read by getNextOnboardingRoute to choose between IntroRoute and the later steps. It is held
     * only in memory, so a new instance starts at false until navigateToNextOnboardingRoute sees
     * the GetStarted step.
     */
    var hasSeenIntro: Boolean = false

    // Watches for the deletion of the currently opened room.
    private var dataChangeListener: BeeperReactiveData<Unit>? = null

    internal val tag: String = "SharedViewModel"
    /**
     * Reset to UpdateStatus.Default on every onPause. getAppLifecycleState hands out this mutable
     * flow itself.
     */
    internal val appLifecycleState = MutableStateFlow<UpdateStatus>(UpdateStatus.Default)

    /**
     * True exactly while the latest non-null SDK state has a non-blank userId. The SDK collector
     * in init sets it on every state, whether or not it changed.
     */
    val isSignedIn = MutableStateFlow(false)
    /**
     * onResume subscribes to its availability flow and asks its update manager for update info.
     */
    val appUpdatesManager = GooglePlayUpdateManager()
    /**
     * Holds the availability collector started in onResume. It is cancelled and replaced on each
     * resume, so at most one collector from this class runs at a time.
     */
    private var appUpdatesJob: Job? = null
    /**
     * Current conversation view model. The atomic references allow lock-free swaps from the
     * background dispatcher used by prefetching as well as from the main thread.
     */
    internal val primaryConversationViewModel = AtomicReference<ConversationViewModel?>(null)
    /**
     * One slot of history behind the primary. A view model pushed out of here by updateRotation is
     * cleared.
     */
    internal val secondaryConversationViewModel = AtomicReference<ConversationViewModel?>(null)
    /**
     * A pending, lazily started creation for one set of open parameters.
     * getReusedConversationViewModelAsPrimary claims it with getAndSet(null), so only one caller
     * can take a given prefetch.
     */
    private val prefetchedConversationViewModel = AtomicReference<CvvmPrefetch?>(null)

    // Feature metadata for the chat currently displayed in the view model.
    internal val chatPreloadMeta = AtomicReference<ChatPreloadMeta?>(null)

    /**
     * Set to true in onAppInitComplete, which initializeNavigation calls after handling the
     * intent. Nothing in this class sets it back to false.
     */
    private val appInitComplete = MutableStateFlow(value = false)
    val appInitCompleteFlow = appInitComplete.asStateFlow()

    /**
     * In this class only onChatOpen's deletion watcher emits here, with the chat ID as text. With
     * no replay or buffer, an emission made while nobody collects is dropped.
     */
    val actionEvents = MutableSharedFlow<String>()

    /**
     * Starts at NO_ACTION_REQUIRED. registerTentativeClearInbox moves it to
     * TENTATIVE_CLEAR_INBOX_MODE_ON_SEND.
     */
    internal val pendingClearInboxMode = MutableStateFlow(value = PendingClearInboxModeState.NO_ACTION_REQUIRED)
    val pendingClearInboxModeFlow = pendingClearInboxMode.asStateFlow()

    /**
     * Holds an InboxAddMembersRequest (room ID and optional network filter) for the UI to pick up.
     * Null when nothing is pending.
     */
    val pendingOnboardingState = MutableStateFlow<InboxAddMembersRequest?>(null)
    val pendingOnboardingStateFlow = pendingOnboardingState.asStateFlow()

    // Comma-separated ConversationListFilter names the inbox opens with; null means the default.
    val pendingLabelFilter = MutableStateFlow<String?>(null)

    // Set by the conversation route when it opens a chat.
    val isInConversation = MutableStateFlow(false)
    val openConversationMutableState = MutableStateFlow(false)

    internal val isBusy = MutableStateFlow(false)
    val isBusyFlow = isBusy.asStateFlow()

    internal val isSyncing = MutableStateFlow(false)
    internal val isSyncingFlow = isSyncing.asStateFlow()

    @JvmField val isSigningOut = MutableStateFlow(false)
    internal val isSigningOutFlow = isSigningOut.asStateFlow()

    /**
     * Set by handleIntent for the open-message-requests action. It becomes REQUESTS when the
     * current root is Inbox4Route and null for any other root.
     */
    val initialInboxSpace = MutableStateFlow<InitialInbox4Space?>(null)
    val initialInboxSpaceFlow = initialInboxSpace.asStateFlow()

    /**
     * Share data from the latest handled intent. Direct-share intents leave it unchanged, and
     * clearIncomingShareData empties it.
     */
    private val incomingShareData = MutableStateFlow<IncomingShareData?>(null)
    val incomingShareDataFlow = incomingShareData.asStateFlow()

    /**
     * True when the activity started without saved state and false when it was recreated. Set in
     * processLaunchIntentIfNeeded.
     */
    internal val isFirstLaunch = MutableStateFlow(false)

    /**
     * Holds a code taken from a VIEW intent with scheme beeper and host otp. handleIntent stores
     * only codes of exactly six digits.
     */
    private val magicCode = MutableStateFlow<String?>(null)
    val magicCodeFlow = magicCode.asStateFlow()

    /**
     * Becomes true once markNavigationReady is called from handleIntent or initializeNavigation.
     * It is never reset here, and it drives both keepSplashScreen and appUiStateFlow.
     */
    private val isNavigationReady = MutableStateFlow(false)
    private val isNavigationReadyFlow = isNavigationReady.asStateFlow()

    /** The splash screen stays up until navigation to the first screen is ready. */
    val keepSplashScreen: StateFlow<Boolean> = isNavigationReadyFlow
        .map { ready -> !ready }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Ready carries the raw theme settings (the appearance preferences) once navigation is ready;
     * until then the state is Loading.
     */
    val appUiStateFlow = combine(
        isNavigationReadyFlow,
        combine<Any, RawThemeSettings>(
            dataStore.observe(AppearancePrefs.appColorTheme, PrefStore.Default),
            dataStore.observe(AppearancePrefs.customColorHex, PrefStore.Default),
            dataStore.observe(AppearancePrefs.expressiveColors, PrefStore.Default),
            dataStore.observe(AppearancePrefs.highContrast, PrefStore.Default),
            dataStore.observe(AppearancePrefs.pureBlack, PrefStore.Default),
            dataStore.observe(AppearancePrefs.followSystemDarkMode, PrefStore.Default),
            dataStore.observe(AppearancePrefs.manualDarkMode, PrefStore.Default),
        ) { v -> RawThemeSettings(v[0] as Int, v[1] as String, v[2] as Boolean, v[3] as Boolean, v[4] as Boolean, v[5] as Boolean, v[6] as Boolean) }
    ) { navigationReady, raw ->
        appUiState(navigationReady, raw)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = AppUiState.Loading
    )

    /**
     * Started eagerly so the two-pane setting is read as soon as the view model exists. The value
     * is null until the data store delivers its first value.
     */
    val sidebarPreferenceFlow = dataStore.observe(
        GeneralPrefs.enableTwoPaneLayout,
        PrefStore.Default
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * The color theme preference, also collected eagerly and null until loaded. It is read through
     * prefAsFlow instead of dataStore.observe.
     */
    val appearancePreferenceFlow =
        prefAsFlow(AppearancePrefs.appColorTheme, dataStore).stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * Migrates stored preferences off the main thread. The theme migration finishes before the
     * chat list migration starts, and each one is guarded by its own done flag, so repeated
     * construction does not redo completed work.
     */
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                runOneTimeThemeMigration()
                runOneTimeChatListMigration()
            }
        }
    }

    /**
     * Progress through sign-in and sign-up. It is written from outside and by continueWithGoogle.
     * getNextOnboardingRoute branches on its subtype, and the collector in the next init block
     * watches it for EmailFilled.
     */
    val onboardingClientState = MutableStateFlow<OnboardingState>(OnboardingState.NotStarted())

    /** Set once the last onboarding step (the notification permission) has been answered. */
    var isOnboardingDismissed = false

    /**
     * This block must stay below onboardingClientState, because getNextOnboardingRoute reads that
     * flow while the block runs. The runBlocking call below makes construction wait for the route
     * lookup, which includes a recovery code query.
     */
    init {
        Timber.tag("SharedViewModel")
        Timber.d("Creating viewmodel $this")
        // filterNotNull skips states the SDK has not produced yet. Each state with a non-blank
        // user ID starts a session check and a whoami refresh in its own IO coroutine.
        beeperSdk.state().filterNotNull()
            .onEach { sdkState ->
                if (!sdkState.userId.isBlank()) {
                    // The check compares against the saved default session. A state whose user is
                    // already saved only refreshes whoami, and a different or missing saved user
                    // triggers signInWithState first.
                    viewModelScope.launch(CoroutineScopes.io) {
                        // The SDK's signed-in user becomes the app's saved session when first seen.
                        if (userManager.sessionRepository.getDefaultSession()?.userId != sdkState.userId) signInWithState(sdkState)
                        whoAmIProvider.refresh()
                    }
                }
                isSignedIn.update { !sdkState.userId.isBlank() }
            }
            .launchIn(viewModelScope + CoroutineScopes.io)
        // The default route is fixed from the state at construction time. Later changes in SDK or
        // onboarding state reach navigation through navigateToNextOnboardingRoute and
        // verifySignOutState, not through this value.
        navigation.defaultRoute = runBlocking { getNextOnboardingRoute() }
        navigation.resetOnboardingStack()
        // Every EmailFilled state restarts the session timer, including a repeated one.
        // getNextOnboardingRoute measures elapsed time from this stamp, and verifySignOutState
        // clears it once onboarding is finished.
        onboardingClientState
            .onEach { onboardingState ->
                // Signing in or up starts the onboarding session timer
                if (onboardingState is OnboardingState.EmailFilled) {
                    dataStore.setOnboardingSessionStartTimestamp(System.currentTimeMillis())
                }
            }
            .launchIn(viewModelScope)
    }

    internal val lastNavigationId = AtomicLong(0)

    // Made ready before a new conversation view model is created.
    internal val cvvmDependencies = CvvmDependencies(roomCache)

    /**
     * Read once at construction on the background dispatcher, blocking until the first preference
     * value arrives. onDividerPositionChanged refreshes it after each write.
     */
    var dividerPosition: Pair<Float?, Float?> = runBlocking(CoroutineScopes.backgroundDispatcher) {
        PreferenceFlowTransformer(dataStore.userPrefsData, 1).first() as Pair<Float?, Float?>
    }

    /**
     * Returns the mutable flow itself, so callers can set the lifecycle state as well as read it.
     */
    fun getAppLifecycleState(): MutableStateFlow<UpdateStatus> = appLifecycleState

    /**
     * Access token present: a missing userId means an account was created but has no username yet.
     * An awaiting-code state shows the email code screen. A logged-in, verified user sees the
     * recovery key screen if neither secret storage nor a local key exists, then AllSet (the
     * notification step), then the chat networks step until it is displayed, then Home. Without a
     * token, an in-flight sign-in maps to SigningInRoute.
     */
    suspend fun getNextOnboardingRoute(): Route {
        var nextRoute: Route
        // A single snapshot: the route reflects SDK state at this moment and is not recomputed
        // when the state changes afterwards.
        val sdkState = beeperSdk.state().value
        // Null when no EmailFilled state has set the timer yet, or after verifySignOutState has
        // cleared it. Then the inactivity check below is skipped.
        val userOnboardingSessionStart = dataStore.onboardingSessionStartTimestamp()
        // Any stored recovery code counts. getLatest is only tested for null.
        val isRecoveryKeyCreated = getKoin().get<RecoveryCodeDao>().getLatest() != null
        val onboardingState = onboardingClientState.value
        // The local copy shadows the property, so one value is used for the whole decision.
        val hasSeenIntro = hasSeenIntro

        val isUserVerified = sdkState.isVerified

        val accessToken = sdkState.accessToken

        // An empty token goes to the branches further down, which never look at isLoggedIn or
        // isVerified.
        if (accessToken.isNotEmpty()) {
            // A token without a user ID: only the two create-user states can continue. Any other
            // onboarding state falls back to the start route and logs an error.
            if (sdkState.userId.isEmpty()) {
                // We created a new user
                if (onboardingState is OnboardingState.CreateNewUser) {
                    Timber.tag("NextRoute")
                    Timber.d("Create new user: navigate to username picker via Beeper services")
                    nextRoute = UsernamePickerRoute(
                        accessToken,
                        onboardingState.email,
                        onboardingState.loginRequest,
                        onboardingState.usernameSuggestions
                    )
                } else if (onboardingState is OnboardingState.CreateNewUserViaSdk) {
                    Timber.tag("NextRoute")
                    Timber.d("Create new user: navigate to username picker via SDK")
                    nextRoute = SdkUsernamePickerRoute(onboardingState.email)
                } else {
                    Timber.tag("NextRoute")
                    Timber.e("UserId not loaded and onboardingClientState is not 'CreateNewUser'")
                    nextRoute = OnboardingStartRoute
                }
            } else if (onboardingState is OnboardingState.EmailFilled) {
                nextRoute = EmailCodeRoute
            } else if (sdkState.isLoggedIn) {
                if (isUserVerified) {
                    // Worked case: verified, no secret storage and no local recovery code gives
                    // RecoveryKeyRoute. With either one present and the state DisplayedCndScreen
                    // the result is HomeRoute. With either one present and any other state the
                    // result is AllSetRoute, or CNDDestination once isOnboardingDismissed is set.
                    nextRoute = if (!sdkState.hasSecretStorage && !isRecoveryKeyCreated) {
                        RecoveryKeyRoute(onboardingState.email)
                    } else if (onboardingState !is OnboardingState.DisplayedCndScreen) {
                        // The notification step, once answered (isOnboardingDismissed), is followed by the chat networks step.
                        if (isOnboardingDismissed) CNDDestination else AllSetRoute
                    } else {
                        HomeRoute
                    }
                } else {
                    // An unverified, logged-in user sees the intro first. After GetStarted sets
                    // hasSeenIntro, the same user gets the verification screen.
                    nextRoute = if (!hasSeenIntro) IntroRoute else VerificationRoute
                }
            } else if (sdkState.isLoggingIn) {
                // A token is present and login is still running, so the syncing screen is shown.
                nextRoute = LoadingRoute
            } else {
                val anonymizedEmail = onboardingState.anonymizedEmail()
                // A token that is neither logged in nor logging in also leads to the email code
                // screen.
                nextRoute = EmailCodeRoute
            }
        } else if (onboardingState !is OnboardingState.LoginTokenLoaded &&
            onboardingState !is OnboardingState.UsernamePasswordFilled &&
            onboardingState !is OnboardingState.UserRegistered &&
            onboardingState !is OnboardingState.OauthTokenLoaded
        ) {
            // No token and no credentials in flight: the create-user states first need the intro
            // seen, and every other state restarts onboarding.
            if (onboardingState is OnboardingState.CreateNewUser) {
                if (!hasSeenIntro) {
                    nextRoute = IntroRoute
                } else {
                    Timber.tag("NextRoute")
                    Timber.d("User is ok -> Create new user: navigate to username picker via Beeper services")
                    // Without an access token, the lead token from the create-user state takes its
                    // place in the username picker route.
                    nextRoute = UsernamePickerRoute(
                        onboardingState.leadToken,
                        onboardingState.email,
                        onboardingState.loginRequest,
                        onboardingState.usernameSuggestions
                    )
                }
            } else if (onboardingState is OnboardingState.CreateNewUserViaSdk) {
                if (!hasSeenIntro) {
                    nextRoute = IntroRoute
                } else {
                    Timber.tag("NextRoute")
                    Timber.d("User is ok -> Create new user: navigate to username picker via SDK")
                    nextRoute = SdkUsernamePickerRoute(onboardingState.email)
                }
            } else {
                nextRoute = OnboardingStartRoute
            }
        } else {
            // No token yet, but a login token, username and password, registration or OAuth token
            // is loaded, so the signing-in screen is shown.
            nextRoute = SigningInRoute
        }

        // Applied after the route is chosen, so it overrides whatever any branch above picked.
        if (userOnboardingSessionStart != null) {
            // Example: an unverified user whose stamp is 50 minutes old exceeds 44 minutes, so
            // sign-out is launched and the start route returned. At 30 minutes, or for a verified
            // user at any age, the route is kept.
            val userOnboardingSessionDuration =
                System.currentTimeMillis() - userOnboardingSessionStart
            Timber.d("Onboarding session duration: (${userOnboardingSessionDuration.milliseconds})")

            // Users who stay unverified for too long during onboarding are signed out and returned to the start.
            if (userOnboardingSessionDuration.milliseconds > 44.minutes && !isUserVerified) {
                Timber.e("Forced sign out due to user inactivity -> user is not verified and onboarding session took more than 45 minutes (${userOnboardingSessionDuration.milliseconds})")
                // Sign-out is launched and not awaited, so this function returns the start route
                // before sign-out finishes.
                viewModelScope.launch {
                    signOut()
                }
                nextRoute = OnboardingStartRoute
            }
        }

        Timber.tag("NextRoute")
        Timber.d(
            "NextRoute: %s\nSdkState: %s\nonboardingState: %s",
            nextRoute,
            sdkState,
            onboardingClientState.value
        )

        return nextRoute
    }

    /**
     * @param shareData Optional share data to pass into the CVVM after it's loaded
     * @param reset Resets the CVVM
     */
    internal fun getReusedConversationViewModelAsPrimary(
        openParameters: ConversationOpenParameters,
        allowPrefetchedViewModel: Boolean,
        reset: Boolean,
        shareData: IncomingShareData?,
    ): ConversationViewModel? {
        // Shadowed so that share data from a dropped prefetch can replace the caller's value for
        // the resets below.
        var shareData = shareData
        // Set when a prefetched view model becomes primary. The primary check below then finds it,
        // and this flag stops it from being reset even when reset is true.
        var prefetchedPersisted = false

        // With allowPrefetchedViewModel false the prefetch slot is left alone. Otherwise it is
        // emptied here, whatever happens next.
        val chatTargetInfoHolder = if (allowPrefetchedViewModel) prefetchedConversationViewModel.getAndSet(null) else null
        if (chatTargetInfoHolder != null) {
            val holderShareData = chatTargetInfoHolder.shareData
            var dropPrefetched = true
            // A prefetch is only usable for equal parameters and only if its deferred has already
            // completed. getCompleted throws for an unfinished or cancelled deferred, and
            // runCatching turns that into null.
            if (chatTargetInfoHolder.openParameters == openParameters) {
                val viewModel = runCatching { chatTargetInfoHolder.viewModel.getCompleted() }.getOrNull()
                if (viewModel != null) {
                    Timber.tag("CVVM_INIT")
                    Timber.d("Persisting prefetched viewmodel")
                    // Makes the prefetched view model primary, moves the old primary to secondary
                    // and clears the old secondary.
                    this.updateRotation(viewModel)
                    prefetchedPersisted = true
                    dropPrefetched = false
                } else {
                    Timber.tag("CVVM_INIT")
                    Timber.e("Dropping prefetched CVVM with matching parameters, not ready yet")

                    // May need to carry over incoming share intent data
                    if (holderShareData != null && shareData != holderShare(holderShareData)) {
                        Timber.tag("CVVM_INIT")
                        Timber.i("Carry over incoming share data from dropped pre-fetch")
                        shareData = holderShareData
                    }
                }
            } else {
                Timber.tag("CVVM_INIT")
                Timber.e("Dropping prefetched CVVM with mismatched parameters")
            }
            // A dropped prefetch is awaited before it is cleared. Awaiting also starts a lazy
            // deferred that never ran, so its view model is built and then cleared.
            if (dropPrefetched) {
                viewModelScope.launch {
                    chatTargetInfoHolder.viewModel.await().onCleared()
                }
            }
        }

        val primaryViewModel = primaryConversationViewModel.get()
        // Reuse requires openParameters equal to the primary's. Otherwise the secondary slot is
        // tried.
        if (primaryViewModel?.openParameters == openParameters) {
            // Swapping in the same value detects a change made since get(). If another thread
            // replaced the primary in between, that other view model is cleared and this one is
            // kept.
            val racedViewModel = primaryConversationViewModel.getAndSet(primaryViewModel)
            if (racedViewModel != primaryViewModel) {
                Timber.tag("CVVM_INIT")
                Timber.e("Race condition in getConversationViewModel loading $openParameters, raced with ${racedViewModel?.openParameters}")
                racedViewModel?.onCleared()
            }
            if (reset && !prefetchedPersisted) {
                Timber.tag("CVVM_INIT")
                Timber.d("Re-using primary CVVM with reset for $openParameters")
                primaryViewModel.reset()
                if (shareData != null) {
                    primaryViewModel.applyShareData(shareData)
                }
            } else {
                Timber.tag("CVVM_INIT")
                Timber.d("Re-using primary CVVM without reset for $openParameters")
            }
            return primaryViewModel
        }

        // The secondary slot is emptied up front. A non-matching view model is put back further
        // down.
        val secondaryViewModel = secondaryConversationViewModel.getAndSet(null)
        if (secondaryViewModel?.openParameters == openParameters) {
            if (reset) {
                Timber.tag("CVVM_INIT")
                Timber.d("Re-using secondary CVVM with reset for $openParameters")
                secondaryViewModel.reset()
                if (shareData != null) {
                    secondaryViewModel.applyShareData(shareData)
                }
            } else {
                Timber.tag("CVVM_INIT")
                Timber.d("Re-using secondary CVVM without reset for $openParameters")
            }
            // A matching secondary is promoted. The old primary is cleared instead of being moved
            // back, so the secondary slot stays empty afterwards.
            primaryConversationViewModel.getAndSet(secondaryViewModel)?.onCleared()
            return secondaryViewModel
        }

        // Puts the non-matching secondary, or null, back in its slot. Anything another thread
        // stored there in between is cleared.
        val racedViewModel = secondaryConversationViewModel.getAndSet(secondaryViewModel)
        if (racedViewModel != null) {
            Timber.tag("CVVM_INIT")
            Timber.e("Race condition in getConversationViewModel for secondary viewModel: ${secondaryViewModel?.openParameters} -> ${racedViewModel.openParameters}")
            racedViewModel.onCleared()
        }
        // Null tells the caller to create a view model itself, as prefetchConversationViewModel
        // does.
        return null
    }

    private fun holderShare(shareData: IncomingShareData): IncomingShareData = shareData

    /**
     * Called as the activity is created, before navigation initializes (which handles the intent
     * itself): a start with nothing restored is a first launch.
     */
    fun processLaunchIntentIfNeeded(intent: Intent, savedInstanceState: Bundle?) {
        Timber.tag("LIFECYCLE")
        Timber.d("## processLaunchIntentIfNeeded(${intent.action}, restoring: ${savedInstanceState != null})")
        isFirstLaunch.value = savedInstanceState == null
    }

    /**
     * Turns one intent into app state and navigation: share data, a prefetch of a numeric chat
     * target, a one-time code, or an action route, followed by markNavigationReady. Intents
     * re-delivered from recents, or brought to front with nothing to act on, are dropped. A plain
     * fresh launch with single-entry stacks returns without marking navigation ready.
     */
    fun handleIntent(intent: Intent, savedInstanceState: Bundle?) {
        Timber.tag("LIFECYCLE")
        Timber.d("## handleIntent(hasSavedInstanceState: ${savedInstanceState != null})")

        // Example: an intent with FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY set is ignored regardless of
        // what it carries.
        val isFromHistory = (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        val isBroughtToFront = (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0

        // Counts as a pending share only if the holder has not already recorded this same intent
        // and the intent has text or at least one URI. Intent does not override equals, so the
        // comparison is by object identity.
        val isHandledIncomingShare = if (incomingShareHolder.lastIntent.get() != intent) {
            val shareData = parseIncomingShare(intent)
            !shareData.text.isNullOrEmpty() || shareData.uris.isNotEmpty()
        } else {
            false
        }
        Timber.tag("IncomingShareStateHolder")
        Timber.d("Has pending incoming share: $isHandledIncomingShare")

        val chatTargetInfo = parseChatTargetInfo(intent)
        val isDirectShare = chatTargetInfo.isDirectShare
        val chatTarget = chatTargetInfo.chatTarget

        Timber.tag("LIFECYCLE")
        Timber.d("## MainActivity: chatTarget $chatTarget")

        val hasChatTarget = chatTarget != null
        val isSearch = intent.action == "com.fenlavel.action.OPEN_SEARCH"
        val isVerificationRequest =
            intent.action == "com.fenlavel.action.VERIFY_DEVICE"
        val isOpenCNDRequest = intent.action == "com.fenlavel.action.OPEN_CND"
        val isOpenMessageRequests =
            intent.action == "com.fenlavel.action.OPEN_MESSAGE_REQUESTS"
        val isMagicCode =
            intent.action == Intent.ACTION_VIEW && intent.data?.scheme == "beeper" && intent.data?.host == "otp"

        // A re-delivered intent is ignored unless it carries something to act on
        val shouldIgnoreIntent = isFromHistory || (isBroughtToFront &&
            !isHandledIncomingShare &&
            !hasChatTarget &&
            !isSearch &&
            !isVerificationRequest &&
            !isOpenCNDRequest &&
            !isOpenMessageRequests &&
            !isMagicCode)

        Timber.tag("LIFECYCLE")
        Timber.d("Should ignore new intent: $shouldIgnoreIntent, fromHistory=$isFromHistory, broughtToFront=$isBroughtToFront, hasIncomingShare=$isHandledIncomingShare, hasChatTarget=$hasChatTarget, isSearch=$isSearch, isVerificationRequest=$isVerificationRequest, isOpenCNDRequest=$isOpenCNDRequest, isOpenMessageRequests=$isOpenMessageRequests, isMagicCode=$isMagicCode")

        // The intent is parsed again and recorded in the holder. getAndSet stores this intent, so
        // the same intent object delivered twice yields share data only once.
        val shareData = if (!shouldIgnoreIntent) {
            Timber.tag("IncomingShareStateHolder")
            Timber.d("Retrieving incoming share")

            parseIncomingShare(intent).let {
                val hasShareData = !it.text.isNullOrEmpty() || it.uris.isNotEmpty()
                if (!hasShareData) {
                    Timber.tag("IncomingShareStateHolder")
                    Timber.d("No incoming share data")
                    return@let null
                }

                val isDuplicateShareData = intent == incomingShareHolder.lastIntent.getAndSet(intent)
                if (!isDuplicateShareData) {
                    Timber.tag("IncomingShareStateHolder")
                    Timber.d("Returning new incoming share")
                    return@let it
                }
                Timber.tag("IncomingShareStateHolder")
                Timber.d("Discarding duplicate incoming share")
                return@let null
            }
        } else null

        // Direct-share intents leave the shared share data untouched. Their data goes only to the
        // prefetched conversation below.
        if (!isDirectShare) incomingShareData.update { shareData }

        // The prefetch runs even for ignored intents, and only when the target parses as an Int:
        // "42" prefetches, "abc" does not.
        if (chatTarget != null && chatTarget.toIntOrNull() != null) {
            prefetchConversationViewModel(chatTarget, shareData)
        }

        if (shouldIgnoreIntent) return

        // A valid code is stored and the method returns before markNavigationReady. An invalid
        // code returns the same way without storing anything.
        if (isMagicCode) {
            // Example: path "/123456" becomes "123456". A path of just "/" becomes blank and is
            // rejected as missing.
            val magicCode = intent.data?.path?.removePrefix("/")?.trim()?.takeUnless { it.isBlank() }

            if (magicCode == null) {
                Timber.e("Received OTP intent with empty or missing code in path")
                return
            }
            // Regex.matches needs the whole string to match: "123456" passes, while "12345" and
            // "12a456" fail.
            if (!Regex("\\d{6}").matches(magicCode)) {
                Timber.e("Invalid magic code format")
                return
            }

            Timber.d("Received magic code")

            this.magicCode.update { magicCode }
            return
        }

        val isOpenBugReport = intent.action == "com.fenlavel.action.OPEN_BUG_REPORT"
        val isOpenSubscriptions = intent.action == "com.fenlavel.action.OPEN_SUBSCRIPTIONS"
        val isIntentShare = intent.action in listOf(Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE)
        val isRestoring = savedInstanceState != null

        // When the inbox is shown and this chat is already on top of the inbox stack, nothing is
        // pushed. Only the splash screen is released.
        if (!isIntentShare && chatTarget != null && navigation.backStack.lastOrNull() == HomeRoute) {
            val conversationBackStackEntry = navigation.inboxStack.lastOrNull() as? ConversationRoute
            if (conversationBackStackEntry?.chatId == chatTarget) {
                markNavigationReady()
                return
            }
        }

        if (isVerificationRequest) {
            navigation.navigateTo(
                route = VerifyDeviceRoute,
                forceOpenSettings = false
            )
        } else if (isOpenBugReport) {
            navigation.navigateTo(
                route = BugReportRoute(),
                forceOpenSettings = false
            )
        } else if (isOpenSubscriptions) {
            navigation.navigateTo(
                route = SubscriptionsRoute,
                forceOpenSettings = false
            )
        } else if (isOpenMessageRequests) {
            // Only an Inbox4Route root gets a requested space. Any other root gets null, and then
            // the current root is navigated to.
            val inboxSpace = if (navigation.currentRoot is Inbox4Route) InitialInbox4Space.REQUESTS else null

            initialInboxSpace.value = inboxSpace

            navigation.navigateTo(
                route = navigation.currentRoot,
                forceOpenSettings = false
            )
        } else if (isOpenCNDRequest) {
            val targetBridgeId = intent.getStringExtra("bridge_id")
            val targetAccountId = intent.getStringExtra("account_id")

            // Both extras are needed to open one account. With either one missing, the account
            // list opens without a target.
            val route = if (targetBridgeId != null && targetAccountId != null) {
                ChatAccountManagementRoute(
                    ChatAccountManagementEntryAction.VIEW_ACCOUNT,
                    targetBridgeId,
                    targetAccountId
                )
            } else {
                ChatAccountManagementRoute()
            }

            navigation.navigateTo(
                route = route,
                forceOpenSettings = false
            )
        } else if (isSearch) {
            navigation.navigateTo(
                route = InboxRoute(openSearch = true),
                forceOpenSettings = false
            )
        } else if (!isIntentShare && chatTarget != null) {
            // Non-share intents with a chat target open that conversation. Share intents are
            // handled by the next branch.
            navigation.navigateTo(
                route = ConversationRoute(chatTarget),
                forceOpenSettings = false
            )
        } else if (isIntentShare) {
            // A direct share with a target replaces the top of the stack with that conversation.
            // Any other share replaces it with the current root.
            val route = if (isDirectShare && chatTarget != null) {
                ConversationRoute(chatTarget)
            } else {
                navigation.currentRoot
            }
            navigation.replaceTop(route)
        } else if (!isRestoring && navigation.inboxStack.size <= 1 && navigation.backStack.size <= 1) {
            // A fresh start with nothing stacked returns early and leaves navigation not ready.
            // Every other path, including a restore, falls through to markNavigationReady.
            return
        }
        markNavigationReady()
    }

    /**
     * Chooses the first screen while blocking the caller on data store reads. Unfinished
     * onboarding shows the welcome route, an inbox that is not ready shows UnlockRoute(false), and
     * requiresUnlockFlow false shows UnlockRoute(true). Only when requiresUnlockFlow holds true
     * does the intent decide and app init get marked complete. The fixed-route paths release the
     * splash but do not call onAppInitComplete.
     */
    fun initializeNavigation(intent: Intent, savedInstanceState: Bundle?) {
        runBlocking {
            Timber.tag("LIFECYCLE")
            Timber.d("## initializeNavigation")
            val initialRoute: Route? = when {
                !dataStore.isOnboardingFinished() -> {
                    WelcomeRoute
                }

                !dataStore.inboxReady() -> {
                    UnlockRoute(false)
                }

                requiresUnlockFlow.value -> null
                else -> UnlockRoute(true)
            }

            if (initialRoute == null) {
                handleIntent(intent, savedInstanceState)
                onAppInitComplete()
            } else {
                navigation.replaceTop(initialRoute)
                markNavigationReady()
            }
        }
    }

    /**
     * Reports the step, then applies the computed route. Final destinations replace the top of the
     * stack, SigningInRoute becomes the only onboarding entry, and any other route is pushed on
     * top.
     */
    suspend fun navigateToNextOnboardingRoute(completedStep: String) {
        reportOnboardingStepCompleted(step = completedStep)
        // The get-started step is the intro (IntroRoute): a user who completed it is not sent back to it.
        if (completedStep == "GetStarted") hasSeenIntro = true
        val nextRouteRoute = getNextOnboardingRoute()
        Timber.tag("NextRoute")
        Timber.d("Next route might be: $nextRouteRoute")
        if (nextRouteRoute is InboxRoute || nextRouteRoute == HomeRoute || nextRouteRoute is ConversationRoute || nextRouteRoute is ChatAccountManagementRoute) {
            navigation.replaceTop(nextRouteRoute)
        } else if (nextRouteRoute is SigningInRoute) {
            navigation.onboardingStack.clear()
            navigation.onboardingStack.add(nextRouteRoute)
        } else {
            navigation.push(nextRouteRoute)
        }
    }

    /**
     * Builds a conversation view model and starts loading it at once. The caller decides which
     * slot holds it. The providers return the live SDK state on each call, not a value captured
     * here.
     */
    internal fun newPrimaryConversationViewModel(
        openParameters: ConversationOpenParameters,
        preloadFeatureMeta: ChatPreloadMeta?,
        startingShareData: IncomingShareData?
    ): ConversationViewModel {
        val conversationViewModel = ConversationViewModel(
            chatId = openParameters.chatId,
            baseTimestamp = openParameters.messageId?.let { MessageAnchor.MessageId(it) },
            initialShareData = startingShareData,
            preloadFeatureMeta = preloadFeatureMeta,
            sharedViewModel = this,
            beeperSdkProvider = { beeperSdk },
            sdkStateProvider = { beeperSdk.state().value },
            sharedViewModelProvider = { this },
            initialShowHiddenEvents = openParameters.showHiddenEvents,
        )
        conversationViewModel.load()
        return conversationViewModel
    }

    fun onAppInitComplete() {
        Timber.tag("LIFECYCLE")
        Timber.d("## onAppInitComplete")
        appInitComplete.value = true
    }

    /**
     * Releases the splash screen through keepSplashScreen.
     */
    fun markNavigationReady() {
        isNavigationReady.value = true
    }

    /**
     * Undoes onChatOpen. It forgets the notification ID, which lets onResume run update checks
     * again, clears the lag sync account, closes the deletion watcher and tells the SDK no chat is
     * active by passing an empty ID.
     */
    fun onChatClosed() {
        Timber.d("## onChatClosed - ${notifier.lastNotificationId}")
        notifier.lastNotificationId = null
        lagSyncItemManager.accountId = ""
        dataChangeListener?.close()
        viewModelScope.launch(Dispatchers.IO) {
            beeperSdk.setActiveChat("")
        }
    }

    /**
     * Resolves the room of the chat with the given ID, closes the chat once that room is deleted
     * and reports the opened chat to analytics.
     */
    fun onChatOpen(id: Int) {
        Timber.tag(tag)
        Timber.d("## onChatOpen: $id")
        // Recorded so that onResume skips update checks while this chat is open.
        notifier.lastNotificationId = id
        // Opening a chat clears its notification, but a bubbled chat keeps it (its bubble needs it).
        if (!notifier.bubbledChatIds.contains(id)) {
            notifier.tryCancelNotification(id, null, "Chat marked as active", false, null)
        }

        viewModelScope.launch(Dispatchers.IO) {
            beeperSdk.setActiveChat(id.toString())
        }
        viewModelScope.launch {
            // Only the first room returned is used. An empty result logs a warning and stops
            // before analytics.
            val rooms = matrixRooms.getRoomCountForLevel(id)
            val room = rooms.getOrNull(0)

            if (room == null) {
                Logger2.warn("Couldn't find room for chatId: $id")
                return@launch
            }

            // Launched as a child coroutine, so the watcher, analytics and tracking below do not
            // wait for it.
            launch { beeperSdk.onRoomOpened(room) }
            // If room is deleted, close the chat window.
            dataChangeListener = getChangeStore("roomDeleted") { parametersOf(room) }
            // take(1) reacts to the first deletion only. The handler emits the chat ID on
            // actionEvents, then runs onChatClosed.
            dataChangeListener?.data?.let { deletions ->
                CombineFlow({
                    Logger2.tag(tag)
                    Logger2.debug("Room $room was deleted, closing chat $id")
                    actionEvents.emit(id.toString())
                    onChatClosed()
                }, deletions.take(1)).launchIn(viewModelScope)
            }

            val entity = matrixRooms.getRoomEntity(room)
            // A room with no stored entity is tracked with no extra properties.
            val eventProps = entity?.analyticsProperties() ?: arrayOf()
            analytics.track("Chat Opened", *eventProps)
            lagSyncItemManager.setCurrentRoomId(room)
        }
    }

    /**
     * Writes the new position, then rereads the stored pair so dividerPosition matches what was
     * saved. Both steps run on IO, off the caller's thread.
     */
    fun onDividerPositionChanged(position: Float, isPortrait: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            dataStore.tabletPaneDividerPosition(isPortrait, position)
            dividerPosition = PreferenceFlowTransformer(dataStore.userPrefsData, 1).first() as Pair<Float?, Float?>
        }
    }

    fun onPause() {
        // The preference is read with runBlocking, so the pausing thread waits for the data store.
        val pauseFeatureEnabled = runBlocking {
            getPref(
                GeneralPrefs.pauseAudioInBackground,
                dataStore,
                PrefStore.Default
            )
        }

        Timber.tag(tag)
        Timber.d("## onPause (pauseAudio=$pauseFeatureEnabled)")
        if (pauseFeatureEnabled) audioPlayer.pause()

        appLifecycleState.value = UpdateStatus.Default
    }

    /**
     * Restarts the update collector, checks for updates when no chat is open, prunes pending
     * notification jobs and raises the recovery key prompt counter when the SDK reports no key
     * backup. Each resume without backup adds one, so three resumes raise the counter by three.
     */
    fun onResume() {
        Timber.tag(tag)
        Timber.d("## onResume")

        val updatesManager = appUpdatesManager
        // The update manager's availability (an update ready or in progress) signals an update.
        appUpdatesJob?.cancel()
        // distinctUntilChanged makes collectAppUpdates run once for each new availability value,
        // not for repeats.
        appUpdatesJob = updatesManager.availability.asSharedFlow().filterNotNull()
            .distinctUntilChanged()
            .onEach { collectAppUpdates() }
            .launchIn(viewModelScope)

        // Update checks only run while no chat is open, so an open conversation is not interrupted.
        if (notifier.lastNotificationId == null) {
            // Both appUpdateManager and appUpdateInfo may be null, and then no listener is added.
            updatesManager.appUpdateManager?.appUpdateInfo?.addOnSuccessListener(updatesManager::onAppUpdateInfo)
            // Nightly builds also ask the nightlies manager for updates.
            if (AppConfig.releaseChannel == UserReleaseChannel.NIGHTLY) {
                nightliesUpdateManager.checkForUpdates()
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            syncWorker.prunePendingNotificationJobs()
        }

        viewModelScope.launch(Dispatchers.IO) {
            if (!beeperSdk.state().value.hasKeyBackup) {
                recoveryKeyStorage.promptCounter.update { it + 1 }
            }
        }
    }

    /**
     * Example: with primary A and secondary B, rotating in C gives primary C and secondary A, and
     * B is cleared. Passing the current primary again moves it into secondary as well, so one view
     * model then fills both slots.
     */
    fun updateRotation(viewModel: ConversationViewModel) {
        val currentViewModel = primaryConversationViewModel.getAndSet(viewModel)
        val evictedViewModel = secondaryConversationViewModel.getAndSet(currentViewModel)
        evictedViewModel?.onCleared()
        Timber.tag(tag)
        Timber.v("Rotated CVVMs: ${viewModel.chatId} -> ${currentViewModel?.chatId} -> ${evictedViewModel?.chatId}")
    }

    fun setChatPreloadMeta(chatPreloadMeta: ChatPreloadMeta) {
        // Overwrites any metadata the next prefetch has not consumed yet.
        this.chatPreloadMeta.set(chatPreloadMeta)
    }

    fun registerTentativeClearInbox() {
        Timber.tag("SearchInboxConvoInteract")
        Timber.v("Register tentative inbox clear action")
        pendingClearInboxMode.value = PendingClearInboxModeState.TENTATIVE_CLEAR_INBOX_MODE_ON_SEND
    }

    /**
     * Makes a view model for the chat available. A matching primary or secondary is reused
     * directly. Otherwise a lazy creation is stored in the prefetch slot and started. onNavigated
     * gets the preload metadata: at once for a reused view model, or for a prefetch after it
     * completes, and only when a scope is given.
     */
    fun prefetchConversationViewModel(
        chatId: String,
        shareData: IncomingShareData? = null,
        scope: CoroutineScope? = null,
        onNavigated: OpenConversationCallback? = null
    ) {
        // Prefetches always use the chat ID alone, with no message anchor and hidden events off.
        val conversationOpenParameters = ConversationOpenParameters(chatId, null, false)
        // The prefetch slot is excluded here because this method manages it below. reset=true
        // reloads a reused view model with the given share data.
        val conversationViewModel =
            getReusedConversationViewModelAsPrimary(
                openParameters = conversationOpenParameters,
                allowPrefetchedViewModel = false,
                reset = true,
                shareData = shareData
            )
        if (conversationViewModel != null) {
            onNavigated?.invoke(conversationViewModel.preloadMeta)
            return
        }
        Timber.tag("CVVM_INIT")
        Timber.d("Lookup previous async CVVM")
        val lookupStart = System.currentTimeMillis()
        var created: CvvmPrefetch? = null
        var replaced: CvvmPrefetch? = null
        // updateAndGet may run the lambda more than once under contention. The new prefetch is
        // therefore built once and kept in created, and replaced is reassigned on every run.
        val prefetched = prefetchedConversationViewModel.updateAndGet { current ->
            if (current != null && current.openParameters == conversationOpenParameters) {
                replaced = null
                current
            } else {
                replaced = current
                created ?: CvvmPrefetch(
                    conversationOpenParameters,
                    shareData,
                    viewModelScope.async(CoroutineScopes.backgroundDispatcher, start = CoroutineStart.LAZY) {
                        // Preload metadata is consumed by a single creation and reset to null.
                        // Without it the chat's rooms are resolved from the store (PreloadCvvmLauncher);
                        // a chat with no room gets a view model without metadata.
                        val meta = chatPreloadMeta.getAndSet(null)
                        if (meta != null) {
                            newPrimaryConversationViewModel(conversationOpenParameters, meta, shareData)
                        } else {
                            PreloadCvvmLauncher(conversationOpenParameters, shareData, this@SharedViewModel, chatId, null).run()
                                ?: newPrimaryConversationViewModel(conversationOpenParameters, null, shareData)
                        }
                    }
                ).also { created = it }
            }
        }
        val createdPrefetch = created
        // When a retry found an existing matching prefetch, the candidate from the earlier run is
        // cancelled without ever starting.
        if (createdPrefetch != null && createdPrefetch !== prefetched) {
            createdPrefetch.viewModel.cancel()
        }
        // start() does nothing for a deferred that is already running, so restarting a kept
        // prefetch is harmless.
        prefetched?.viewModel?.start()
        val replacedPrefetch = replaced
        // A prefetch for another chat is awaited and then cleared. Awaiting also builds it first
        // if it had never started.
        if (replacedPrefetch != null) {
            viewModelScope.launch {
                replacedPrefetch.viewModel.await().onCleared()
            }
        }
        Timber.tag("CVVM_INIT")
        Timber.d("Lookup of previous async CVVM blocked for ${System.currentTimeMillis() - lookupStart}ms")
        if (prefetched == null) {
            Timber.tag("CVVM_INIT")
            Timber.e("Async CVVM yielded null, internal bug?!?")
            return
        }
        // Without both onNavigated and scope, the caller is not told when the prefetch finishes.
        if (onNavigated != null && scope != null) {
            scope.launch(CoroutineScopes.backgroundDispatcher) {
                onNavigated.invoke(prefetched.viewModel.await().preloadMeta)
            }
        }
    }

    fun reportOnboardingStepCompleted(screen: String? = null, step: String? = null) {
        // Exactly one argument must be given. Both or neither throws IllegalArgumentException.
        // Example: step = "CND" tracks the pair ("step", "CND") with ("bi", true).
        require((screen != null) xor (step != null)) { "One of screen OR step must be provided" }
        val pair = if (screen != null) Pair("screen", screen) else Pair("step", step)
        viewModelScope.launch {
            analytics.track(
                "Onboarding Step Completed",
                pair,
                Pair("bi", true)
            )
        }
    }

    fun reportOnboardingStepStarted(step: String) {
        viewModelScope.launch {
            // The is-new-user pair is added only when the data store has a value. Otherwise a null
            // entry is passed to trackWithContext.
            val isNewUser: Boolean? = dataStore.onboardingNewUserSession()
            analytics.trackWithContext(
                "Onboarding Step Started",
                Pair("step", step),
                Pair("bi", true),
                if (isNewUser != null) Pair("is new user", isNewUser) else null
            )
        }
    }

    /**
     * Empties all three slots. A pending prefetch is awaited, and so built if it was lazy, before
     * it is cleared.
     */
    fun clearConversationViewModel() {
        Timber.tag(tag)
        Timber.d("Clear conversation view model")
        primaryConversationViewModel.getAndSet(null)?.onCleared()
        secondaryConversationViewModel.getAndSet(null)?.onCleared()
        prefetchedConversationViewModel.getAndSet(null)?.let {
            viewModelScope.launch {
                it.viewModel.await().onCleared()
            }
        }
    }

    fun clearIncomingShareData() {
        Timber.tag("TKTK")
        Timber.d("Clearing incoming share data")
        incomingShareData.update { null }
    }

    /**
     * Asks Credential Manager on IO for a Google ID token bound to a fresh nonce. A token moves
     * onboarding to OauthTokenLoaded and continues in the caller's scope. Any failure shows a
     * toast with the exception's message.
     */
    fun continueWithGoogle(context: Context, scope: CoroutineScope, onComplete: suspend () -> Unit) {
        reportOnboardingStepStarted("GoogleSignIn")

        // Setting OauthTokenLoaded makes getNextOnboardingRoute return SigningInRoute while
        // no access token exists: the Google step hands on to it (the continueWithGoogle extension),
        // then onComplete runs, in the caller's scope.
        val onIdToken: suspend (String) -> Unit = { idToken ->
            onboardingClientState.value =
                OnboardingState.OauthTokenLoaded(SignInCredentials.OAuthToken(idToken))
            scope.launch { continueWithGoogle(onComplete) }
        }
        // Switches to Main because the credential request below runs on IO, and the toast must be
        // shown on the main thread.
        val onError: suspend (Exception) -> Unit = { e ->
            Timber.e(e, "Couldn't retrieve user's credentials")
            withContext(Dispatchers.Main) {
                Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }

        val credentialManager = CredentialManager.create(context)

        // Random nonce for the sign-in request, hex encoded
        val random = SecureRandom()
        // 32 random bytes become 64 lowercase hex characters, two for each byte. For example, byte
        // -1 formats as "ff" and byte 10 as "0a".
        val nonceBytes = ByteArray(32)
        random.nextBytes(nonceBytes)
        val nonce = nonceBytes.joinToString("") { "%02x".format(it) }

        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(GoogleSignInOption(nonce))
            .build()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = credentialManager.getCredential(context, request)
                // Any exception from getCredential, createFrom or the token handler is caught
                // below and shown through onError.
                onIdToken(GoogleIdTokenCredential.createFrom(response.credential.data).idToken)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun reportOnboardingCompleted() {
        viewModelScope.launch(Dispatchers.IO) {
            ReportOnboardingCompleted(this@SharedViewModel).run()
        }
    }

    /**
     * Finishes the flow after the last step. It reports the step and completion, replaces the top
     * of the stack with Home, then opens chat account management on top if asked.
     */
    fun completeOnboarding(navigateToSettings: Boolean) {
        reportOnboardingStepCompleted(step = "CND")
        reportOnboardingCompleted()
        navigation.replaceTop(HomeRoute)
        if (navigateToSettings) {
            navigation.navigateTo(
                route = ChatAccountManagementRoute(),
                forceOpenSettings = false
            )
        }
    }

    /**
     * Runs only for users who finished onboarding. The done flag is set only when the SDK reports
     * success, so a failed migration is tried again the next time this view model is created.
     */
    suspend fun runOneTimeChatListMigration() {
        if (!dataStore.isOnboardingFinished()) return
        if (dataStore.didOneTimeChatListMigrationRun()) return
        Timber.d("Running one time migration for chat list rules")
        val isMigrated = beeperSdk.migrateChatListRules()
        if (isMigrated) {
            dataStore.setOneTimeChatListMigrationRun()
            return
        }
        Timber.w("Error running one time migration for chat list rules")
    }

    /**
     * Example: stored theme 2 becomes manualDarkMode true with theme 5, and theme 1 only becomes
     * 5. Any other value is left as it is. The done flag is set in every case once the writes
     * finish, so the migration does not repeat.
     */
    suspend fun runOneTimeThemeMigration() {
        if (getPref(ThemePrefs.themeMigrationRan, dataStore, PrefStore.Default)) return
        // Legacy theme values 0, 1 and 2 are moved to the new flags, with the theme itself set to 5
        val theme = dataStore.get(AppearancePrefs.appColorTheme, PrefStore.Default)
        if (theme == 0) {
            dataStore.set(AppearancePrefs.followSystemDarkMode, true, PrefStore.Default)
            dataStore.set(AppearancePrefs.appColorTheme, 5, PrefStore.Default)
        }
        if (theme == 1) {
            dataStore.set(AppearancePrefs.appColorTheme, 5, PrefStore.Default)
        }
        if (theme == 2) {
            dataStore.set(AppearancePrefs.manualDarkMode, true, PrefStore.Default)
            dataStore.set(AppearancePrefs.appColorTheme, 5, PrefStore.Default)
        }
        dataStore.set(ThemePrefs.themeMigrationRan, true, PrefStore.Default)
    }

    /**
     * Waits for userManager.signOut on IO. getNextOnboardingRoute launches it without waiting.
     */
    suspend fun signOut() {
        withContext(Dispatchers.IO) {
            userManager.signOut()
        }
    }

    /**
     * Acts only once onboarding is finished. A blank user ID or token signs out and shows the
     * start route. Otherwise an unverified user who needs reverification is sent to ReverifyRoute.
     * In every finished case the onboarding timer is cleared at the end.
     */
    suspend fun verifySignOutState(context: Context, state: SdkState) {
        val isOnboardingFinished = dataStore.isOnboardingFinished()
        val isUserIdEmpty = state.userId.isBlank()

        Timber.tag("SdkState")
        Timber.d("New SdkState. isUserIdEmpty: $isUserIdEmpty isOnboardingFinished: $isOnboardingFinished SdkState: $state")

        val isAccessTokenEmpty = state.accessToken.isBlank()

        // Example: user ID present, token blank, onboarding finished. This shows the expired-token
        // toast, signs out and shows the start route.
        if ((isUserIdEmpty || isAccessTokenEmpty) && isOnboardingFinished) {
            if (isUserIdEmpty) {
                Timber.tag("SdkState")
                Timber.d("Signing the user out-> no userId")
            } else {
                Timber.tag("SdkState")
                Timber.d("Signing the user out-> no accessToken")
                val resources = context.resources
                Toast.makeText(
                    context,
                    resources.getString(R.string.onboarding_expired_access_token),
                    Toast.LENGTH_LONG
                ).show()
            }

            signOut()

            navigation.replaceTop(OnboardingStartRoute)
        } else if (!state.isVerified && isOnboardingFinished && state.requiresReverification) {
            Timber.tag("SdkState")
            Timber.d("Forcing the user to verify again")

            navigation.replaceTop(ReverifyRoute)
        }
        if (!isOnboardingFinished) return
        dataStore.clearOnboardingSessionStart()
    }

    /* Show section - sign in with Google  */

    fun onboardingLaunchSignInWithGoogle(
        @UiContext context: Context,
        credentialManager: CredentialManager,
        request: GetCredentialRequest,
        onTokenLoaded: suspend (String) -> Unit
    ) {
        // Shows a toast on the main thread; the exception itself is not used.
        val onError: suspend (Exception?) -> Unit = {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    context,
                    com.fenlavel.android.R.string.toast_failed_to_sign_in_with_google,
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Only Google ID token credentials reach onTokenLoaded. Other credential types, parse
        // failures and Credential Manager errors all show the same failure toast.
        viewModelScope.launch {
            try {
                val result = credentialManager.getCredential(
                    context = context,
                    request = request
                )
                val credential = result.credential

                when (credential) {
                    is CustomCredential -> {
                        // The type string must equal Google's ID token type before the data is
                        // parsed.
                        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                            try {
                                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                                Logger2.tag("LoginOAUTH")
                                Logger2.debug("Received Google login credential for ${googleIdTokenCredential.id}")
                                onTokenLoaded(googleIdTokenCredential.idToken)
                            } catch (e: GoogleIdTokenParsingException) {
                                Logger2.tag("LoginOAUTH")
                                Logger2.e(e, "Failed to parse google id token response")
                                onError(e)
                            }
                        } else {
                            // Catch any unrecognized custom credential type here.
                            Logger2.tag("LoginOAUTH")
                            Logger2.error("Received unexpected type of credential: ${credential.type}, ${credential.javaClass}")
                            onError(null)
                        }
                    }

                    else -> {
                        // Catch any unrecognized credential type here.
                        Logger2.tag("LoginOAUTH")
                        Logger2.error("Received unexpected type of credential: ${credential.type}, ${credential.javaClass}")
                        onError(null)
                    }
                }
            } catch (e: GetCredentialException) {
                Logger2.tag("LoginOAUTH")
                Logger2.e(e, "Failed to get Google credentials")
                onError(null)
            }
        }
    }

    /* End show section - sign in with Google  */

    companion object {
        /**
         * On API 29 and up, an intent with a shortcut ID is a direct share and the shortcut ID is
         * the chat target. Otherwise the chat_id extra is read and isDirectShare is false. A
         * missing extra gives a null target.
         */
        fun parseChatTargetInfo(intent: Intent): ChatTargetInfo {
            val withId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && intent.hasExtra(Intent.EXTRA_SHORTCUT_ID)
            return ChatTargetInfo(
                intent.getStringExtra(
                    if (!withId) {
                        "chat_id"
                    } else {
                        Intent.EXTRA_SHORTCUT_ID
                    }
                ),
                isDirectShare = withId
            )
        }
    }

    /**
     * chatTarget is null when the intent has no chat ID.
     */
    data class ChatTargetInfo(val chatTarget: String?, val isDirectShare: Boolean)

    data class InboxAddMembersRequest(val roomId: String, val networkFilter: BridgeSpec?)
}
