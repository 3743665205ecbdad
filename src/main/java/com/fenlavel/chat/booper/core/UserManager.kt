/*
 * Keeps the signed-in user's stored session and runs sign-in, sign-out, account deletion and
 * profile updates around it. Dependencies come from Koin on first use. Construction launches a
 * background resume: if a default session is stored, that user goes into crash-logging state; if
 * not, local storage is wiped. Sign-in writes a fresh session, then refreshAnalyticsId fetches
 * whoami to set the release channel, store the analytics ID and tag crash logs. Sign-in and
 * sign-out hold the same mutex and run non-cancellable, so the two never interleave.
 */
package com.fenlavel.chat.booper.core

import android.content.Context
import app.config.BuildFlags
import com.fenlavel.analytics.Resettable
import com.fenlavel.chat.booper.analytics.RudderstackAnalytics
import com.fenlavel.chat.booper.core.config.AppConfiguration
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.whoami.WhoAmIProvider
import com.fenlavel.crashlogging.BeeperCrashLoggingDataProvider
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.review.ReviewPromptRepository
import com.fenlavel.util.AppUtils
import app.crash.CrashLoggingEnvironment
import app.crash.CrashLoggingUser
import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.delete
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import com.fenlavel.chat.booper.push.NotificationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.session2.BooperSession
import app.session2.SessionDao
import app.storage.KeyValueStore
import app.chat.WhoAmI
import java.io.File
import kotlin.LazyThreadSafetyMode

class UserManager(
    private val context: Context,
) : KoinComponent {

    /**
     * Each dependency below is fetched from Koin on first access, with the lazy lock stopping two
     * threads from resolving the same one at once.
     */
    val sessionRepository: SessionDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val _beeperSdk: BeeperSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val _roomDatabase: BeeperRoomDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val _dataStore: BooperDataStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val _analytics: Resettable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val _appConfiguration: AppConfiguration by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val _whoAmIProvider: WhoAmIProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val _reviewPromptRepository: ReviewPromptRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val _crashLoggingDataProvider : CrashLoggingEnvironment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    private val _httpClient: HttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    private val shortcutManager: KeyValueStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * The stored default session as the sessions table changes: null before sign-in and after
     * sign-out. It starts at the stored one (read when first asked for), so a reader right after
     * the start (a worker, the bridge's start) sees a signed-in user's session.
     */
    val session: StateFlow<BooperSession?> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The initial value is read with runBlocking, which blocks whichever thread first reads
        // session until the database answers. Eagerly sharing in a scope nobody cancels keeps the
        // flow collecting for the process's life.
        sessionRepository.observeAll()
            .map { sessions -> sessions.firstOrNull { it.id == "default" } }
            .stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, runBlocking { sessionRepository.getDefaultSession() })
    }

    init {
        // Reading sessionState forces the lazy SDK to resolve during construction, before the
        // resume coroutine starts.
        _beeperSdk.sessionState
        // Nothing keeps this job, so callers cannot wait for the resume; it may finish after other
        // methods have already run.
        CoroutineScope(Dispatchers.IO).launch { resumeSession() }
    }

    private suspend fun resumeSession() {
        Logger.tag("ColdStartDBG")
        Logger.debug("Get default session session.")
        val session = sessionRepository.getDefaultSession()
        Logger.tag("ColdStartDBG")
        Logger.debug("Got default session session.")
        if (session != null) {
            val analyticsId = session.analyticsId
            val userId = session.userId
            Logger.tag("UserManager")
            Logger.debug("Resuming saved session for $userId analyticsId: $analyticsId")
            (_crashLoggingDataProvider as BeeperCrashLoggingDataProvider).userStateFlow.update {
                CrashLoggingUser(
                    email = session.email,
                    userID = analyticsId,
                    username = userId,
                )
            }
        } else {
            Logger.tag("UserManager")
            Logger.debug("No saved user session found")
            // With no stored session, anything left on disk from an earlier user is wiped at
            // start.
            clearStorage()
        }
    }

    suspend fun deleteAccount(): Boolean {
        // Without a stored session, no request is sent and the result is false.
        val session = sessionRepository.getDefaultSession() ?: run {
            Logger.tag("UserManager")
            Logger.warn("No session found, aborting deleteAccount")
            return false
        }
        return try {
            // The URL is the stored apiServer plus "/user": apiServer "S" gives "S/user". The
            // bearer value is the SDK state's accessToken, obtained through getSessionUserId.
            _httpClient.delete("${session.apiServer}/user") {
                bearerAuth(getSessionUserId())
                // A non-2xx status throws here and ends in the catch as false, so isSuccess is
                // true whenever it is reached. The local session is left in place either way.
                expectSuccess = true
            }.status.isSuccess()
        } catch (e: Exception) {
            Logger.tag("UserManager")
            Logger.exception(e)
            false
        }
    }

    fun getSessionUserId(): String {
        // This is the value sent as the bearer token in deleteAccount.
        return _beeperSdk.sessionState.value.accessToken
    }

    fun getUserIdentifier(): String {
        return _beeperSdk.sessionState.value.userId
    }

    val userId: String get() = getUserIdentifier()

    fun isCurrentUser(userId: String): Boolean {
        return _beeperSdk.sessionState.value.userId == userId
    }

    private val mutex = Mutex()
    suspend fun matrixSignIn(userId: String) {
        return mutex.withLock {
            // NonCancellable lets the upsert and the refresh finish even if the caller is
            // cancelled midway.
            withContext(NonCancellable + CoroutineScopes.dispatcher) {
                // Apart from userId and the active environment's apiServer, every field is blank
                // or null here; refreshAnalyticsId below then stores the analytics ID.
                val session = BooperSession(
                    userId,
                    "",
                    "",
                    "",
                    "",
                    _appConfiguration.activeEnvironment().apiServer,
                    "",
                    "default",
                    null,
                    null,
                    null,
                )
                sessionRepository.upsert(session)
                refreshAnalyticsId()
            }
        }
    }

    suspend fun paymentsId(): String? {
        return _whoAmIProvider.getWhoAmI()?.userInfo?.paymentsId
    }

    /**
     * Get analytics ID from whoami. It may be empty if the server returns empty ID
     */
    suspend fun refreshAnalyticsId() {
        Logger.tag("ColdStartDBG")
        Logger.debug("Refresh analytics — Getting whoami")
        val whoami = _whoAmIProvider.getWhoAmI()
        // The channel is set before the null check, so a failed whoami resets it to PRODUCTION.
        // Matching is exact: "NIGHTLY" gives NIGHTLY, but "nightly" gives PRODUCTION.
        BuildFlags.releaseChannel = when (whoami?.userInfo?.channel) {
            "INTERNAL" -> UserReleaseChannel.INTERNAL
            "NIGHTLY" -> UserReleaseChannel.NIGHTLY
            else -> UserReleaseChannel.PRODUCTION
        }
        if (whoami == null) {
            Logger.tag("ColdStartDBG")
            Logger.debug("Refresh analytics — No whoami found")
            return
        } else {
            Logger.tag("ColdStartDBG")
            Logger.debug("Refresh analytics — Got whoami")
        }
        // A blank ID returns before both the store and the crash-log tag, so the channel tag is
        // not updated in that case.
        val analyticsId = whoami.userInfo?.analyticsId.orEmpty()
        if (analyticsId.isBlank()) {
            Logger.tag("UserManager")
            Logger.debug("Refresh analytics —  Got empty analytics id")
            return
        }
        // With no stored session, nothing is written, but the crash-log tag below is still set.
        sessionRepository.getDefaultSession()?.let {
            Logger.tag("ColdStartDBG")
            Logger.debug("Refresh analytics — Storing session")
            sessionRepository.upsert(it.copy(analyticsId = analyticsId))
            Logger.tag("ColdStartDBG")
            Logger.debug("Refresh analytics — Stored session")
        }

        (_crashLoggingDataProvider as BeeperCrashLoggingDataProvider).tags.update {
            // Adds the "channel" tag or replaces an existing one; a null channel is stored as "".
            it + mapOf(Pair("channel", (whoami.userInfo?.channel ?: "")))
        }
    }

    suspend fun setWhoami(whoAmI: WhoAmI) {
        // The whoami is cached before refreshAnalyticsId runs, and refreshAnalyticsId then reads
        // whoami through the same provider.
        _whoAmIProvider.cacheWhoAmI(whoAmI)
        refreshAnalyticsId()
    }

    suspend fun signOut() {
        mutex.withLock {
            // Holds the same mutex as matrixSignIn, and NonCancellable lets teardown finish even
            // if the caller is cancelled.
            withContext(NonCancellable + Dispatchers.IO) {

                Logger.tag("UserManager")
                Logger.debug("Logging out of the sdk")
                // logOut returns an error object or null. A failure is only logged, and the local
                // cleanup below runs in both cases.
                _beeperSdk.logOut()?.also { sdkError ->
                    Logger.tag("UserManager")
                    Logger.error("Failed signing out via SDK: ${sdkError.internalError} / ${sdkError.displayError}")
                } ?: run {
                    Logger.tag("UserManager")
                    Logger.debug("Successfully signed out of SDK")
                }
                Logger.tag("UserManager")
                Logger.debug("Resetting analytics")
                // This reset is separate from the _analytics.reset call inside clearStorage; both
                // run during sign-out.
                RudderstackAnalytics.reset()

                Logger.tag("UserManager")
                Logger.debug("Clearing storage")
                clearStorage()
                Logger.tag("UserManager")
                Logger.debug("Cancelling notifications")
                val notificationManager = NotificationHelper(context)
                notificationManager.notificationManager.cancelAll()

                Logger.tag("UserManager")
                Logger.debug("Clearing shortcuts")
                shortcutManager.clear()

                Logger.tag("UserManager")
                Logger.debug("Finished signOut")
            }
        }
    }

    /**
     * Clears the data store, then the database tables, analytics, review prompts and the files.
     * The Boolean returned is only the result of the last deleteRecursively; earlier deletion
     * results are ignored.
     */
    private suspend fun clearStorage(): Boolean = withContext(Dispatchers.IO) {
        Logger.tag("UserManager")
        Logger.debug("Clearing app & prefs state from BooperDataStore")
        _dataStore.clearAppData()
        _dataStore.clearUserData()
        Logger.tag("UserManager")
        Logger.debug("Deleting all data from database")
        _roomDatabase.clearAllTables()
        _analytics.reset()
        _reviewPromptRepository.clearPrompts()
        Logger.tag("UserManager")
        Logger.debug("Deleting attachment directories")
        // These directories are deleted by fixed names under filesDir and cacheDir; the ones from
        // AppUtils follow.
        arrayOf(
            File(context.filesDir, "attachments"),
            File(context.filesDir, "outgoingAttachments"),
            File(context.filesDir, "linkPreviewGeneration"),
            File(context.cacheDir, "linkPreviewGenerations"),
        ).forEach { it.deleteRecursively() }
        AppUtils.getAttachmentCacheDir(context).deleteRecursively()
        AppUtils.getOutgoingAttachmentsDir(context).deleteRecursively()
        File(context.filesDir, "voiceRecords").apply { mkdirs() }.deleteRecursively()
        File(context.filesDir, "stickers").apply { mkdirs() }.deleteRecursively()
        AppUtils.getThumbnailDownloadDir(context).deleteRecursively()

        AppUtils.getThumbnailGeneratedDir(context).deleteRecursively()
    }

    suspend fun updateSessionProfile(name: String?, avatarUri: String?): Boolean {
        // Without a stored session nothing is written and false is returned. Otherwise the copy
        // keeps every field except name and avatarUri.
        val session = sessionRepository.getDefaultSession() ?: run {
            Logger.tag("UserManager")
            Logger.warn("No saved user session found, not updating the avatar")
            return false
        }
        // Null arguments overwrite the stored name (with "") or avatar (with null) rather than
        // keeping the old values.
        sessionRepository.upsert(session.copy(name = name.orEmpty(), avatarUri = avatarUri))
        return true
    }
}
