/*
 * Persists the app's settings and one-off flags in two Preferences DataStores and exposes them as
 * suspend getters, setters and Flows. APP_DATA holds account, onboarding and app-state records.
 * USER_PREFS holds the typed BeeperPreference values and the user's own choices. Most writes go
 * through safeEdit, which runs on the io dispatcher under a 2-second timeout, reports slow or
 * timed-out edits to analytics and turns any failure into a null result. A typed preference
 * resolves by its kind, after debug overrides and dependency-based disabled values are checked:
 * from USER_PREFS by scope, from per-key SDK state flows, from the Koin FeatureFlags, or from its
 * default. getPref reads only an in-memory cache that initCache fills through prefetch before
 * completing cacheReady, so synchronous reads belong after awaitReady.
 */
package com.fenlavel.datastore

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.config.BuildFlags
import app.ipc.model.SdkFeature
import com.fenlavel.analytics.Analytics
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.chat.booper.sdk.FeatureFlags
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.core.changes.ObscureMessagesChange
import com.fenlavel.core.changes.SocialPostCollapseChange
import com.fenlavel.datastore.prefs.InternalPrefs
import com.fenlavel.datastore.prefs.PrefRegistry
import com.fenlavel.datastore.prefs.PrefetchPrefs
import com.fenlavel.emoji.EmojiSkinTone
import java.util.concurrent.atomic.AtomicReference
import json.primarySerializer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.fenlavel.chat.booper.settings.components.FeatureVote
import com.fenlavel.chat.booper.util.ManyZipFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Koin supplies the SDK, analytics and feature flags lazily, through inject and getKoin, so
 * building the store resolves none of them. The class implements PrefRepository through getPref,
 * settingFlow, openPrefFlow, writePref and resetPref. Every other member is a concrete helper that
 * reads or writes one of the two stores.
 */
class BooperDataStore(val context: Context) : PrefRepository,
    KoinComponent {
  /**
   * A DataStore on its own file name, apart from APP_DATA and USER_PREFS. It uses the library's
   * default scope, no corruption handler and no migrations.
   */
  val Context.appDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "com.fenlavel.PREFERENCE_FILE_KEY",
  )



    init {
        // The identity hash tells instances apart in the log. Each instance owns its own DataStore
        // delegates below, so a second live instance would be visible here.
        Timber.tag("BooperDataStore").i("Init BooperDataStore " + System.identityHashCode(this))
    }

    /**
     * Resolved on the first .value, so constructing the store never touches the SDK. Only
     * refreshSdkFeatureFlags and writePref use it.
     */
    private val beeperSdkLazy: Lazy<BeeperSdk> = inject()
    /**
     * Used only by safeEdit, to report slow and timed-out edits.
     */
    private val analyticsLazy: Lazy<Analytics> = inject()
    /**
     * Maps a preference's sKey to its parsed value, and getPref is its only reader. cacheValue
     * fills it from prefetch, from global app-preference writes and from SDK writes. Every access
     * shown holds the lock on this map.
     */
    private val valueCache: LinkedHashMap<String, Any?> = LinkedHashMap()
    /**
     * settingFlow reads its per-key state flows for SDK preferences. refreshSdkFeatureFlags and
     * writePref hand it new values through cacheFlowValue.
     */
    private val sdkFlowRegistry: BooleanSettingCache = BooleanSettingCache()
    /**
     * Replaced as a whole list by refreshSdkFeatureFlags once the list is built, so a reader sees
     * either the previous list or the new one. A failed fetch leaves the previous list in place.
     */
    private val sdkPreferencesState: AtomicReference<List<BeeperPreference<*>>> =
        AtomicReference(emptyList())
    /** The SDK's feature flags as preferences, as the last refreshSdkFeatureFlags left them. */
    val features: AtomicReference<List<BeeperPreference<*>>> get() = sdkPreferencesState
    /**
     * The lazy delegate defers reading featureFlagsLazy, which is declared below. An eager
     * initializer here would run before that field is assigned. flowOf captures the flags present
     * at first access and emits that single value once, so later changes to the Koin graph do not
     * reach this flow.
     */
    private val featureFlagsFlow: Flow<FeatureFlags?> by lazy { flowOf(featureFlagsLazy.value) }
    /**
     * getOrNull yields null when Koin has no FeatureFlags definition. resolveValue then falls back
     * to defaults for feature-flag preferences.
     */
    private val featureFlagsLazy: Lazy<FeatureFlags?> = lazy { getKoin().getOrNull<FeatureFlags>() }

    /**
     * DataStore runs its work in this scope. The SupervisorJob keeps one failed child, such as the
     * eager perf-tracking collection, from cancelling the rest.
     */
    private val dataStoreScope = CoroutineScope(CoroutineScopes.io.plus(SupervisorJob()))
    /**
     * Completed once by initCache after prefetch returns. If prefetch throws, completion is never
     * reached and awaitReady keeps suspending.
     */
    private val cacheReady = CompletableDeferred<Unit>()

    /**
     * The delegate is a member, so each BooperDataStore instance gets its own DataStore for this
     * file. The library allows only one active DataStore per file in a process. On corruption,
     * ReplaceFileCorruptionHandler replaces the file's contents with what
     * BeeperDataStoreCorruptionHandler produces. That handler receives the store name and a lambda
     * back to this instance.
     */
    private val Context.appData: DataStore<Preferences> by preferencesDataStore(
        name = "APP_DATA",
        corruptionHandler = ReplaceFileCorruptionHandler(
            BeeperDataStoreCorruptionHandler("APP_DATA", { this@BooperDataStore }, context)
        ),
        produceMigrations = { emptyList() },
        scope = dataStoreScope
    )

    /**
     * Same setup as APP_DATA, for USER_PREFS. Scoped setting keys, the chat_privacy_ JSON values,
     * the local-echo maps and the social_post_collapse_ flags all live in this file.
     */
    private val Context.userPrefs: DataStore<Preferences> by preferencesDataStore(
        name = "USER_PREFS",
        corruptionHandler = ReplaceFileCorruptionHandler(
            BeeperDataStoreCorruptionHandler("USER_PREFS", { this@BooperDataStore }, context)
        ),
        produceMigrations = { emptyList() },
        scope = dataStoreScope
    )

    /**
     * SharingStarted.Eagerly starts collecting in dataStoreScope as soon as the instance is built,
     * with false until both sources emit. The flow is true only when the PerfTracking setting and
     * diagnostics are both on. It depends on sdkFlowRegistry, featureFlagsFlow and dataStoreScope,
     * so it has to stay declared after them.
     */
    val perfTrackingEnabledFlow: StateFlow<Boolean> = combine(
        settingFlow(PerfTracking, PreferenceScope.GlobalScope),
        diagnosticsEnabledFlow()
    ) { perfTracking, diagnostics -> perfTracking && diagnostics }
        .stateIn(dataStoreScope, SharingStarted.Eagerly, false)

    // Reads a ChatPrivacySettings JSON value, falling back to the defaults when missing or broken.
    private fun decodeChatPrivacySettings(
        prefs: Preferences,
        key: Preferences.Key<String>,
        roomId: String
    ): ChatPrivacySettings {
        // A missing key returns the defaults silently. Only a present but undecodable value is
        // logged.
        val raw = prefs[key] ?: return ChatPrivacySettings.DEFAULT
        return try {
            primarySerializer.decodeFromString(ChatPrivacySettings.serializer(), raw)
        } catch (e: Exception) {
            Timber.e(e, "Failed to decode ChatPrivacySettings for room $roomId")
            ChatPrivacySettings.DEFAULT
        }
    }

    // Keys whose name starts with one of the given scope names.
    private fun scopedKeysFor(prefs: Preferences, scopeNames: List<String>): List<Preferences.Key<*>> =
        prefs.asMap().keys.filter { key -> scopeNames.any { key.name.startsWith(it, false) } }

    /**
     * Hands transform a resolver that reads each preference from the current USER_PREFS snapshot
     * in the given scope, and emits a new R on every change to that file. No SDK value is
     * supplied. An SDK preference reaching the kind switch in resolveValue therefore throws.
     */
    fun <R> combinedSettingFlow(
        scope: PreferenceScope,
        transform: ((BeeperPreference<Any?>) -> Any?) -> R
    ): Flow<R> {
        return context.userPrefs.data.map { prefs ->
            transform { pref -> resolveValue(prefs, null, pref, scope) }
        }
    }

    fun diagnosticsEnabledFlow(): Flow<Boolean> {
        // Diagnostics count as on until the user stores false.
        return context.userPrefs.data.map { it[DX_ENABLED] ?: true }
    }

    suspend fun refreshSdkFeatureFlags() {
        // Any failure, including the SDK not being available, returns before the list or caches
        // change.
        val features: List<SdkFeature> = try {
            beeperSdkLazy.value.getFeatures()
        } catch (e: Throwable) {
            Timber.tag("BooperDataStore").e(e, "Failed to fetch SDK features")
            return
        }
        Timber.tag("BooperDataStore").d("Found ${features.size} SDK features")
        // A channel string other than INTERNAL or NIGHTLY, including null, maps to PRODUCTION.
        val sdkPreferences = features.mapNotNull { feature ->
            val channel = when (feature.channel) {
                "INTERNAL" -> UserReleaseChannel.INTERNAL
                "NIGHTLY" -> UserReleaseChannel.NIGHTLY
                else -> UserReleaseChannel.PRODUCTION
            }
            // Only features of type "flag" become Boolean preferences. Every other type is logged
            // and dropped by mapNotNull.
            if (feature.type == "flag") {
                val pref = BeeperBoolPref(
                    feature.key,
                    HardcodedPrefInfo(feature.title, feature.description),
                    feature.defaultValue,
                    feature.defaultValue,
                    null,
                    emptyList(),
                    null,
                    BeeperPreferenceCategory.SDK,
                    BeeperPreferenceKind.SDK_PREFERENCE,
                    channel,
                    feature.hidden == true,
                    true
                )
                // Runs on every refresh, adding the built preference to the shared registry each
                // time.
                PrefRegistry.regularPrefs.add(pref)
                // Hands the SDK's current value to the registry whose cached flows settingFlow
                // observes. Open setting flows for this key can then pick up the value without
                // another SDK call.
                sdkFlowRegistry.cacheFlowValue(pref, feature.value)
                pref
            } else {
                Timber.tag("BooperDataStore").w("Ignore unsupported SDK feature type ${feature.type}")
                null
            }
        }
        // Published only after every feature has been mapped.
        sdkPreferencesState.set(sdkPreferences)
    }

    suspend fun didDisplaySmartCopyTip(): Boolean {
        return context.userPrefs.data.first()[SMART_COPY_HINT] ?: false
    }

    /** The app data store (environment, whoami), under the names its readers use. */
    fun preferencesStore(context: Context): DataStore<Preferences> = context.appData
    /**
     * Both names return the same APP_DATA store, through the delegate of this instance.
     */
    fun getAuthenticationData(context: Context): DataStore<Preferences> = context.appData

    suspend fun removeCachedWhoAmI() {
        // Clears the stored identity and its update timestamp in one edit, so neither outlives the
        // other.
        safeEdit(context.appData) {
            it.remove(WHO_AM_I)
            it.remove(LAST_WHO_AM_I_UPDATE)
        }
    }

    suspend fun didOneTimeChatListMigrationRun(): Boolean {
        return context.userPrefs.data.first()[DID_RUN_ONE_TIME_CHAT_LIST_MIGRATION] ?: false
    }

    suspend fun removeOnboardingFinishedFlag() {
        safeEdit(context.appData) { it.remove(ONBOARDING_DONE) }
    }

    suspend fun didPerformIMessageFix(): Boolean {
        return context.userPrefs.data.first()[IMESSAGE_FIX_PERFORMED] ?: false
    }

    /**
     * Returns Unit without editing when no names remain, as when only Global is passed. Otherwise
     * it returns safeEdit's result. Example: a scope whose scopeKey("") is "room_x" removes every
     * USER_PREFS key whose name starts with "room_x", compared case-sensitively.
     */
    suspend fun resetAllScopedSettings(scopes: Array<PreferenceScope>): Unit? {
        val scopeNames = toScopeNames(scopes)
        if (scopeNames.isEmpty()) return Unit
        return safeEdit(context.userPrefs) { prefs ->
            scopedKeysFor(prefs, scopeNames).forEach { key -> prefs.remove(key) }
        }
    }

    suspend fun dismissConnectMoreAccountsNetworkPopover() =
        safeEdit(context.appData) { it[CONNECT_NETWORK_POPOVER_DISMISSED] = true }

    /** The double-notification popover: after two notifications, until it is acknowledged. */
    fun shouldDisplayNotificationTurnOff(): Flow<Boolean> = context.appData.data.map {
        (it[NOTIF_COUNT] ?: 0) >= 2 && it[ACKED_NOTIFICATION_POPOVER] != true
    }

    /** The connect-more-accounts popover: in a new user's onboarding session, until dismissed. */
    fun shouldShowConnectMoreAccountsPopover(): Flow<Boolean> = context.appData.data.map {
        it[ONBOARDING_NEW_USER_SESSION] == true && it[CONNECT_NETWORK_POPOVER_DISMISSED] != true
    }

    suspend fun resetInboxReady() {
        safeEdit(context.appData) { it.remove(INBOX_READY_V3) }
    }

    suspend fun dismissDatastoreCorruptionUserWarning() {
        // Uses edit directly instead of safeEdit, so there is no timeout or slow-edit tracking,
        // and a failure propagates to the caller.
        context.userPrefs.edit { it.remove(CorruptionPreferenceKeys.corruptionTimestamp) }
    }

    /**
     * Returns transform's result, or null on any Throwable, timeouts included. A Unit? caller can
     * read null as a failed edit. The edit runs on CoroutineScopes.io, whatever dispatcher the
     * caller is on.
     */
    suspend fun <T> safeEdit(
        store: DataStore<Preferences>,
        transform: suspend (MutablePreferences) -> T
    ): T? = withContext(CoroutineScopes.io) {
        try {
            // edit itself returns the new Preferences, so transform's value is captured here to be
            // returned.
            var result: T? = null
            val start = System.currentTimeMillis()
            // An edit still running after 2000 ms is cancelled and lands in the catch below as
            // TimeoutCancellationException.
            withTimeout(2000L) {
                store.edit { prefs -> result = transform(prefs) }
            }
            val elapsed = System.currentTimeMillis() - start
            // Only a completed edit is timed. Example: one that took 400 ms is tracked with time
            // 400 and timeout false. One that took 120 ms is not reported.
            if (elapsed > 150L) {
                analyticsLazy.value.track("DataStore Slow Edit", "time" to elapsed, "timeout" to false)
                Timber.tag("BooperDataStore").w("Edit took $elapsed ms")
            }
            result
        } catch (e: Throwable) {
            // Timeouts are tracked with time -1, since no duration was measured. Other failures
            // are only logged.
            val isTimeout = e is TimeoutCancellationException
            if (isTimeout) {
                analyticsLazy.value.track("DataStore Slow Edit", "time" to -1L, "timeout" to true)
            }
            Timber.tag("BooperDataStore").e(e, "Failed to edit. Is timeout: $isTimeout")
            null
        }
    }

    suspend fun ensureOnboardingDoneTimestamp() = safeEdit(context.appData) {
        // Writes the fallback only while no real finish timestamp exists. markOnboardingFinished
        // writes the real one.
        if (it[ONBOARDING_DONE_TIMESTAMP] == null) {
            it[ONBOARDING_DONE_FALLBACK_TIMESTAMP] = System.currentTimeMillis()
        }
    }

    suspend fun saveEnvironment(environment: Environment) =
        safeEdit(context.appData) { it[ENVIRONMENT] = environment.name }

    suspend fun saveNotificationKeywords(keywords: Set<String>) =
        safeEdit(context.userPrefs) { it[NOTIFICATION_KEYWORDS_LIST] = keywords }

    suspend fun getDisabledBridgeNotifications(): Set<String> {
        return context.userPrefs.data.first()[DISABLED_NOTIFS] ?: emptySet()
    }

    suspend fun setAcceptedTranscriptionWarning(accepted: Boolean) =
        safeEdit(context.appData) { it[ACCEPTED_TRANSCRIPTION_WARNING] = accepted }

    suspend fun setChatNetworkIconsInInbox(enabled: Boolean) =
        safeEdit(context.userPrefs) { it[CHAT_NETWORK_ICONS_ON_INBOX] = enabled }

    suspend fun getFirstTrackedAppVersion(): String? {
        return context.appData.data.first()[FIRST_TRACKED_APP_VERSION]
    }

    suspend fun setColorizeNetworkIcons(enabled: Boolean) =
        safeEdit(context.userPrefs) { it[COLORIZE_NETWORK_ICONS] = enabled }

    suspend fun getLastChatPreviewForceRefreshRevision(): Int {
        return context.appData.data.first()[CHAT_PREVIEW_FORCE_REFRESH_REVISION] ?: 0
    }

    suspend fun setCurrentUpgradeHandlerVersion(versionCode: Int) =
        safeEdit(context.userPrefs) { it[CURRENT_INSTALLED_VERSION_CODE] = versionCode }

    suspend fun getNotificationAction(): NotificationActionPreference {
        // A missing key reads as -1, which matches no entry and so yields MUTE. A stored 1 also
        // yields MUTE, since no entry carries that value.
        val value = context.userPrefs.data.firstOrNull()?.get(NOTIFICATION_ACTION) ?: -1
        return NotificationActionPreference.entries.firstOrNull { it.value == value }
            ?: NotificationActionPreference.MUTE
    }

    suspend fun setDataSavingModeAutoDismissMs(timestampMs: Long?): Any? {
        // With a value, this returns safeEdit's result, which is null on failure. Clearing returns
        // Unit even when the removal failed.
        if (timestampMs != null) {
            return safeEdit(context.userPrefs) { it[DATA_SAVING_MODE_AUTO_DISMISS_MS] = timestampMs }
        }
        safeEdit(context.userPrefs) { it.remove(DATA_SAVING_MODE_AUTO_DISMISS_MS) }
        return Unit
    }

    suspend fun getOnboardingFinishedTimestampAndFallbackFormatted(format: (Long) -> String): String {
        val prefs = context.appData.data.first()
        val doneTimestamp = prefs[ONBOARDING_DONE_TIMESTAMP]
        if (doneTimestamp == null) {
            // Example: no finish timestamp and a fallback of 1000 gives "null (>= " + format(1000)
            // + ")". With neither timestamp stored, the literal "null" is returned.
            val fallbackTimestamp = prefs[ONBOARDING_DONE_FALLBACK_TIMESTAMP] ?: return "null"
            return "null (>= " + format(fallbackTimestamp) + ")"
        }
        return format(doneTimestamp)
    }

    suspend fun setDisplayedSmartCopyHint() =
        safeEdit(context.userPrefs) { it[SMART_COPY_HINT] = true }

    fun pinnedChatsOrder(): String? {
        // Blocks the calling thread until APP_DATA has been read once.
        return runBlocking { pinnedChatsOrderFlow().firstOrNull() }
    }

    /**
     * Votes are stored as one comma-joined string of "featureId:vote" entries. Example: "a:1,b:-1"
     * followed by a vote of 2 on "a" becomes "b:-1,a:2". The old entry is removed and the new one
     * is appended at the end.
     */
    suspend fun setFeatureVote(vote: Int, featureId: String): Unit? {
        return safeEdit(context.userPrefs) { prefs ->
            val votes = prefs[USER_FEATURE_VOTES]
                ?.split(",")?.toMutableList() ?: mutableListOf()
            // The trailing colon keeps the match exact per id. A vote on "a" leaves "ab:1" alone.
            votes.removeAll { it.startsWith("$featureId:") }
            votes.add("$featureId:$vote")
            prefs[USER_FEATURE_VOTES] = votes.joinToString(",")
        }
    }

    suspend fun setFirstInstalled() = safeEdit(context.userPrefs) {
        val versionCode = 1744146696
        // Writes the fixed code above only when none is stored, so the first value written stays.
        if (it[FIRST_INSTALLED_VERSION_CODE] == null) {
            it[FIRST_INSTALLED_VERSION_CODE] = versionCode
        }
    }

    suspend fun hasAcceptedTranscriptionWarning(): Boolean {
        return context.appData.data.first()[ACCEPTED_TRANSCRIPTION_WARNING] ?: false
    }

    suspend fun setIMessageFixPerformed() =
        safeEdit(context.userPrefs) { it[IMESSAGE_FIX_PERFORMED] = true }

    suspend fun hasRequestedPermission(permissions: Array<String>): Boolean {
        val requested = context.appData.data.first()[REQUESTED_PERMISSIONS]
        // Every requested permission must be in the stored set. An empty array returns true once
        // any set is stored, and false when none is.
        return requested?.containsAll(permissions.asList()) ?: false
    }

    suspend fun setLastSlowUploadBannerDismissMs(timestampMs: Long?) =
        safeEdit(context.userPrefs) {
            if (timestampMs == null) {
                it.remove(LAST_SLOW_UPLOAD_BANNER_DISMISS_MS)
            } else {
                it[LAST_SLOW_UPLOAD_BANNER_DISMISS_MS] = timestampMs
            }
        }

    fun hasScopedSettingOverridesFlow(vararg scopes: PreferenceScope): Flow<Boolean> {
        val scopeNames = toScopeNames(scopes)
        // Scopes reduce to no prefix names when only Global is given, and the flow then emits
        // false once without reading the store.
        if (scopeNames.isEmpty()) {
            return flowOf(false)
        }
        return context.userPrefs.data.map { prefs -> scopedKeysFor(prefs, scopeNames).isNotEmpty() }
    }

    suspend fun setLastSlowUploadTime(timestampMs: Long?): Any? {
        if (timestampMs != null) {
            return safeEdit(context.userPrefs) { it[LAST_SLOW_UPLOAD_TIME] = timestampMs }
        }
        safeEdit(context.userPrefs) { it.remove(LAST_SLOW_UPLOAD_TIME) }
        return Unit
    }

    fun <T> hasValueForExactScopeFlow(pref: BeeperPreference<T>, scope: PreferenceScope): Flow<Boolean> {
        // Only app preferences live in USER_PREFS. Every other kind reports false.
        if (pref.kind != BeeperPreferenceKind.APP_PREFERENCE) {
            return flowOf(false)
        }
        // Checks only the first key for the scope, the same key writePref writes and resetPref
        // removes.
        val key = pref.keysForScope(scope).firstOrNull() ?: return flowOf(false)
        return context.userPrefs.data.map { it.contains(key) }
    }

    suspend fun setMaxCache(maxCacheMb: Int) =
        safeEdit(context.userPrefs) { it[MAX_CACHE] = maxCacheMb }

    suspend fun inboxReady(): Boolean {
        // firstOrNull copes with a data flow that completes empty, and that case reads as false.
        return context.appData.data.firstOrNull()?.get(INBOX_READY_V3) ?: false
    }

    suspend fun setOnboardingExistingUserSession() =
        safeEdit(context.appData) { it[ONBOARDING_NEW_USER_SESSION] = false }

    suspend fun inboxSwipeLeft(preference: SwipePreference) =
        safeEdit(context.userPrefs) { it[INBOX_SWIPE_LEFT] = preference.value }

    suspend fun setOnboardingNewUserSession() =
        safeEdit(context.appData) { it[ONBOARDING_NEW_USER_SESSION] = true }

    /** The username step's SDK registration: recorded as begun before the SDK call; a failure leaves it so. */
    suspend fun beginSdkRegistration() =
        safeEdit(context.appData) { it[ONBOARDING_STEP] = "SDK_REGISTRATION" }

    /** A registration that succeeded: no step is left pending, and this is a new user's session. */
    suspend fun completeSdkRegistration() = safeEdit(context.appData) {
        it.remove(ONBOARDING_STEP)
        it[ONBOARDING_NEW_USER_SESSION] = true
    }

    suspend fun inboxSwipeRight(preference: SwipePreference) =
        safeEdit(context.userPrefs) { it[INBOX_SWIPE_RIGHT] = preference.value }

    suspend fun setOnboardingSessionStartTimestamp(timestamp: Long) =
        safeEdit(context.appData, OnboardingSessionStartTimestampEdit(timestamp))

    /**
     * Reads and writes inside one edit, so concurrent increments are not lost. A missing count
     * becomes 1.
     */
    suspend fun incrementNotificationCount() =
        safeEdit(context.appData) { it[NOTIF_COUNT] = (it[NOTIF_COUNT] ?: 0) + 1 }

    suspend fun setOneTimeChatListMigrationRun() =
        safeEdit(context.userPrefs) { it[DID_RUN_ONE_TIME_CHAT_LIST_MIGRATION] = true }

    // The Application's two startup calls: no file of the tree says what they prepare beyond
    // initCache (which the Application runs itself), so they do nothing more.
    suspend fun prepareOnStartup() {}

    suspend fun prepareForPreAndroid12() {}

    /**
     * Completes cacheReady after prefetch, which also refreshes the SDK flags. getPref callers
     * that wait on awaitReady therefore see prefetched values.
     */
    suspend fun initCache() {
        // Reads PRO_MODE once and discards the value before prefetch runs.
        isProMode()
        prefetch()
        cacheReady.complete(Unit)
    }

    suspend fun setPinnedChatsOrder(value: String) {
        safeEdit(context.appData) { it[PINNED_CHATS_ORDER] = value }
    }

    suspend fun isEmptyNameFixPerformed(): Boolean {
        return context.appData.data.first()[EMPTY_NAME_ROOM_SYNC_FIX_PERFORMED] ?: false
    }

    suspend fun setProMode(enabled: Boolean) =
        safeEdit(context.userPrefs) { it[PRO_MODE] = enabled }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getPref(pref: BeeperPreference<T>, scope: PreferenceScope): T {
        // A debug override wins over the cache and the default.
        val override = debugOverrideOf(pref)
        if (override != null) {
            return override as T
        }
        // Collects the scope keys of this scope and its parents, nearest first.
        val scopeKeys = buildList {
            // Walks the scope and then its children, depth-first. Example: scope S with children
            // [A, B], where A has child C, gives keys in the order S, A, C, B.
            val pending = mutableListOf(scope)
            while (true) {
                val current = pending.removeFirstOrNull() ?: break
                val key = current.scopeKey(pref.sKey)
                // A scope yielding no key is skipped. A key already listed is not added twice.
                if (key != null && !contains(key)) {
                    add(key)
                }
                // Inserting the children at the front makes a scope's whole subtree come before
                // its next sibling.
                pending.addAll(0, current.children)
            }
        }
        for (key in scopeKeys) {
            // Reads only the in-memory cache, never the DataStore, so a value that has not been
            // cached here is not found.
            val value = pref.parse(synchronized(valueCache) { valueCache[key] })
            if (value != null) {
                return value
            }
        }
        // Reached when no key has a parseable cached value.
        return pref.defaultValue
    }

    fun isEnabled(prefs: Preferences?, pref: PreferenceItem, scope: PreferenceScope): Boolean {
        val beeperPref = pref as? BeeperPreference<*>
        // A preference with a debug override counts as not enabled. Its value still comes from the
        // override in resolveValue, which checks the override before the enabled test.
        if (beeperPref != null && debugOverrideOf(beeperPref) != null) {
            return false
        }
        // No dependencies means enabled. Each dependency is checked against values resolved in the
        // same scope.
        return pref.dependencies.all { dependency ->
            dependency.isSatisfied { dependencyPref -> resolveValue(prefs, null, dependencyPref, scope) }
        }
    }

    suspend fun setRawPinnedOrder(value: String) {
        safeEdit(context.appData) { it[RAW_PINNED_ORDER] = value }
    }

    fun isEnabledFlow(pref: PreferenceItem, scope: PreferenceScope): Flow<Boolean> {
        // featureFlagsFlow emits once, so after that first value each USER_PREFS change triggers a
        // recomputation.
        return combine(context.userPrefs.data, featureFlagsFlow) { prefs, _ ->
            isEnabled(prefs, pref, scope)
        }
    }

    /**
     * Stores the ordinal, so reordering EmojiSkinTone changes what stored values mean.
     * SelectedSkinToneCollector maps the number back.
     */
    suspend fun setSelectedSkinTone(skinTone: EmojiSkinTone) =
        safeEdit(context.userPrefs) { it[SELECTED_SKIN_TONE] = skinTone.ordinal }

    suspend fun isGroupRecalculationDone(): Boolean {
        return context.appData.data.first()[GROUP_RECALCULATION_DONE] ?: false
    }

    suspend fun setSelfNotify(value: Boolean) =
        safeEdit(context.userPrefs) { it[NOTIFY_SELF] = value }

    suspend fun isOnboardingFinished(): Boolean {
        return context.appData.data.first()[ONBOARDING_DONE] ?: false
    }

    /** An app updated before its onboarding finished has no inbox whose previews need regenerating. */
    suspend fun shouldSkipInboxRegeneration(): Boolean = !isOnboardingFinished()

    /** The relay the iMessage bridge connects through, and its token; null while none is stored. */
    val relayUrl: Flow<String?> get() = context.appData.data.map { it[RELAY_URL] }
    val relayToken: Flow<String?> get() = context.appData.data.map { it[RELAY_TOKEN] }

    suspend fun isProxyEnabled(): Boolean = context.appData.data.first()[PROXY_ENABLED] ?: false

    /** When the bridge last checked for the server's reregister requests (0 when never or cleared). */
    suspend fun getLastRefreshTime(): Long = context.appData.data.first()[LAST_REFRESH_TIME] ?: 0L

    suspend fun clearLastRefreshTime() = safeEdit(context.appData) { it.remove(LAST_REFRESH_TIME) }

    suspend fun setLastRefreshTime(timestamp: Long) = safeEdit(context.appData) { it[LAST_REFRESH_TIME] = timestamp }

    suspend fun setShareDiagnostics(enabled: Boolean) =
        safeEdit(context.userPrefs) { it[DX_ENABLED] = enabled }

    suspend fun isOnboardingNewUserSession(): Boolean {
        return onboardingNewUserSession() == true
    }

    suspend fun setSocialPostCollapseEnabled(networkId: String, isEnabled: Boolean) {
        // One Boolean key per network id, read through getSocialPostCollapseEnabled.
        val key = booleanPreferencesKey("social_post_collapse_$networkId")
        safeEdit(context.userPrefs) { it[key] = isEnabled }
        // Notifies after the edit attempt even when safeEdit failed and returned null.
        ChangeDelegateRegistry.notifyChange(SocialPostCollapseChange)
    }

    /**
     * settingFlow returns a ManyZipFlow under a Flow<T> type, so this cast only restores that
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun openPrefFlow(pref: BeeperPreference<*>, scope: PreferenceScope): ManyZipFlow =
        settingFlow(pref as BeeperPreference<Any?>, scope) as ManyZipFlow

    // The preference and every preference its dependencies read, transitively.
    private fun collectDependencyPreferences(pref: BeeperPreference<*>): Set<BeeperPreference<*>> {
        // The found set stops revisits, so dependency cycles terminate. Example: A depends on B
        // and B depends on A, which gives {A, B}.
        val found = LinkedHashSet<BeeperPreference<*>>()
        val pending = ArrayDeque<BeeperPreference<*>>().apply { add(pref) }
        while (pending.isNotEmpty()) {
            val next = pending.removeFirst()
            if (found.add(next)) next.dependencies.forEach { pending.addAll(it.prefs) }
        }
        return found
    }

    // The names the app's screens and workers give the reads and writes of this store.
    fun <T> observe(pref: BeeperPreference<T>, scope: PreferenceScope = PreferenceScope.Global): Flow<T> = settingFlow(pref, scope)

    fun <T> prefFlow(pref: BeeperPreference<T>, scope: PreferenceScope = PreferenceScope.Global): Flow<T> = observe(pref, scope)

    /**
     * set goes through writePref, so that method's per-kind rules apply. get reads only getPref's
     * cache, and remove deletes only the first stored key for the scope.
     */
    suspend fun <T> set(pref: BeeperPreference<T>, value: T, scope: PreferenceScope = PreferenceScope.Global) = writePref(pref, value, scope)

    fun <T> get(pref: BeeperPreference<T>, scope: PreferenceScope = PreferenceScope.Global): T = getPref(pref, scope)

    suspend fun remove(pref: BeeperPreference<*>, scope: PreferenceScope = PreferenceScope.Global) = resetPref(pref, scope)

    // Waits until initCache (run by the Application in its blocking start step) has filled the cache that getPref reads.
    suspend fun awaitReady() = cacheReady.await()

    suspend fun clearOnboardingSessionStart() =
        safeEdit(context.appData, ::clearOnboardingSessionStartTimestampEdit)

    @Suppress("UNCHECKED_CAST")
    override fun <T> settingFlow(pref: BeeperPreference<T>, scope: PreferenceScope): Flow<T> {
        // Covers the preference and its transitive dependencies. isEnabled may resolve any of them
        // through resolveValue.
        val involvedPrefs = collectDependencyPreferences(pref)
        val dataFlow: Flow<Preferences?> =
            if (involvedPrefs.any { it.kind == BeeperPreferenceKind.APP_PREFERENCE }) {
                context.userPrefs.data
            } else {
                flowOf(null)
            }
        val sdkFlow: Flow<Any?> = when (pref.kind) {
            BeeperPreferenceKind.SDK_PREFERENCE -> {
                val defaultValue = pref.defaultValue
                // Only Boolean SDK preferences have live flows. Others emit their default once
                // after an error log.
                if (defaultValue is Boolean) {
                    // getOrPut seeds a state flow with the default when no refresh or write has
                    // cached this key yet. Later cacheFlowValue calls can then update the same
                    // flow.
                    sdkFlowRegistry.cache
                        .getOrPut(pref.sKey) { MutableStateFlow(defaultValue) }
                        .asStateFlow()
                } else {
                    Timber.tag("BooperDataStore")
                        .e("Tried to read unsupported cached flow for preference ${pref.sKey}")
                    flowOf(defaultValue)
                }
            }
            else -> flowOf(null)
        }
        // Feature flags join the zip only when an involved preference needs them.
        val flagsFlow: Flow<FeatureFlags?> =
            if (involvedPrefs.any { it.kind == BeeperPreferenceKind.FEATURE_FLAG }) {
                featureFlagsFlow
            } else {
                flowOf(null)
            }
        // The lambda receives the three sources in array order. Only the snapshot and the SDK
        // value are used, while resolveValue reads feature flags through featureFlagsLazy.
        return ManyZipFlow(arrayOf(dataFlow, flagsFlow, sdkFlow), { prefs, _, sdkValue ->
            resolveValue(prefs as Preferences?, sdkValue as T?, pref, scope)
        }, 1) as Flow<T>
    }

    suspend fun isProMode(): Boolean {
        // Pro mode counts as on until false is stored.
        return context.userPrefs.data.first()[PRO_MODE] ?: true
    }

    /**
     * Stores the identity and its update time in one edit.
     */
    suspend fun setWhoAmI(value: String) = safeEdit(context.appData) {
        it[WHO_AM_I] = value
        it[LAST_WHO_AM_I_UPDATE] = System.currentTimeMillis()
    }

    suspend fun lastSlowUploadBannerDismissMs(): Long? {
        return context.userPrefs.data.first()[LAST_SLOW_UPLOAD_BANNER_DISMISS_MS]
    }

    suspend fun shouldSelfNotify(): Boolean {
        return context.userPrefs.data.first()[NOTIFY_SELF] ?: false
    }

    suspend fun loadNotificationKeywords(): Set<String> {
        return context.userPrefs.data.first()[NOTIFICATION_KEYWORDS_LIST] ?: emptySet()
    }

    suspend fun tabletPaneDividerPosition(isPortrait: Boolean, position: Float) =
        if (isPortrait) {
            safeEdit(context.userPrefs) { it[TABLET_PANE_PORTRAIT_DIVIDER_POSITION] = position }
        } else {
            safeEdit(context.userPrefs) { it[TABLET_PANE_LANDSCAPE_DIVIDER_POSITION] = position }
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> writePref(pref: BeeperPreference<T>, value: T, scope: PreferenceScope) {
        // Only app and SDK preferences can be written. Feature flags and hardcoded values are
        // logged and left unchanged.
        when (pref.kind) {
            BeeperPreferenceKind.APP_PREFERENCE -> {
                // A preference with no key for the scope is skipped silently.
                val key = pref.keysForScope(scope).firstOrNull() ?: return
                safeEdit(context.userPrefs) { it[key] = value }
                // Only writes made with PreferenceScope.GlobalScope update the cache that getPref
                // reads.
                if (scope == PreferenceScope.GlobalScope) {
                    cacheValue(pref, value)
                }
            }
            BeeperPreferenceKind.SDK_PREFERENCE -> {
                // Only Boolean values reach the SDK.
                if (value is Boolean) {
                    try {
                        Timber.tag("BooperDataStore").d("Setting SDK feature flag ${pref.sKey} to $value...")
                        beeperSdkLazy.value.setFeatureFlag(pref.sKey, value)
                        // The SDK call runs first. If it throws, neither cache changes, so flows
                        // and getPref keep the old value.
                        sdkFlowRegistry.cacheFlowValue(pref, value)
                        cacheValue(pref, value)
                    } catch (e: Throwable) {
                        Timber.tag("BooperDataStore").e(e, "Failed to set feature flag")
                    }
                } else {
                    Timber.tag("BooperDataStore")
                        .e("Cannot set setting for SDK preference ${pref.key}, $value unsupported type")
                }
            }
            BeeperPreferenceKind.FEATURE_FLAG -> {
                Timber.tag("BooperDataStore")
                    .e("Tried to set value on remote controlled feature flag ${pref.sKey}")
            }
            BeeperPreferenceKind.HARDCODED -> {
                Timber.tag("BooperDataStore").e("Tried to set value on hardcoded preference ${pref.sKey}")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> resolveValue(prefs: Preferences?, sdkValue: T?, pref: BeeperPreference<T>, scope: PreferenceScope): T {
        // Order: debug override, then the disabled value when dependencies fail, then the value
        // for the kind.
        val override = debugOverrideOf(pref)
        if (override != null) {
            return override as T
        }
        val disabledValue = pref.disabledValue
        // A preference without a disabled value skips the dependency check.
        if (disabledValue != null && !isEnabled(prefs, pref, scope)) {
            return disabledValue
        }
        return when (pref.kind) {
            BeeperPreferenceKind.APP_PREFERENCE -> {
                // Takes the first stored value across the scope's keys, or the default when none
                // is set.
                val stored = readFirstScopedValue(pref, prefs, scope)
                if (stored == null) pref.defaultValue else stored as T
            }
            BeeperPreferenceKind.SDK_PREFERENCE ->
                sdkValue ?: throw IllegalStateException("SDK preferences cannot be used as dependency right now")
            BeeperPreferenceKind.FEATURE_FLAG -> {
                // Without Koin flags, the preference's default is used and must not be null.
                val flags = featureFlagsLazy.value
                if (flags != null) {
                    (pref as PrefSelector<T>).select(flags)
                } else {
                    pref.defaultValue!!
                }
            }
            BeeperPreferenceKind.HARDCODED -> pref.defaultValue
        }
    }

    suspend fun toggleNotificationsForBridge(bridgeType: String) = safeEdit(context.userPrefs) {
        // Toggles membership. Example: {"a"} toggled with "a" becomes {}, and toggled with "b"
        // becomes {"a", "b"}.
        val disabled = it[DISABLED_NOTIFS] ?: emptySet()
        it[DISABLED_NOTIFS] = if (disabled.contains(bridgeType)) disabled - bridgeType else disabled + bridgeType
    }

    override suspend fun resetPref(pref: BeeperPreference<*>, scope: PreferenceScope) {
        // Removes only the first key for the scope. The in-memory cache is not touched here.
        val key = pref.keysForScope(scope).firstOrNull() ?: return
        safeEdit(context.userPrefs) { it.remove(key) }
    }

    fun <R> mapSettingsFlow(transform: ((BeeperPreference<Any?>) -> Any?) -> R): Flow<R> {
        // Like combinedSettingFlow, but fixed to PreferenceScope.GlobalScope and combined with the
        // feature flags flow.
        return combine(context.userPrefs.data, featureFlagsFlow) { prefs, _ ->
            transform { pref -> resolveValue(prefs, null, pref, PreferenceScope.GlobalScope) }
        }
    }

    /** The chat's privacy settings (obscured messages, lock), the defaults when unset or broken. */
    fun getChatPrivacySettings(roomId: String): Flow<ChatPrivacySettings> {
        // One JSON value per room, under the prefix that clearPrivacyGuard removes.
        val key = stringPreferencesKey("chat_privacy_".plus(roomId))
        return context.userPrefs.data.map { decodeChatPrivacySettings(it, key, roomId) }
    }

    suspend fun updateChatPrivacySettings(
        roomId: String,
        update: (ChatPrivacySettings) -> ChatPrivacySettings
    ) {
        val key = stringPreferencesKey("chat_privacy_".plus(roomId))
        // The read, update and write happen in one edit, so concurrent updates to the same room
        // are applied in sequence.
        safeEdit(context.userPrefs) { prefs ->
            val updated = update(decodeChatPrivacySettings(prefs, key, roomId))
            prefs[key] = primarySerializer.encodeToString(ChatPrivacySettings.serializer(), updated)
        }
        // Notifies even when the edit failed.
        ChangeDelegateRegistry.notifyChange(ObscureMessagesChange)
    }

    suspend fun markGroupRecalculationDone() =
        safeEdit(context.appData) { it[GROUP_RECALCULATION_DONE] = true }

    /**
     * Example: a map {"r1":"x"} updated with r2 and "y" is stored as {"r1":"x","r2":"y"}. Writing
     * an existing room id replaces its value.
     */
    suspend fun updateRoomAvatarLocalEcho(roomId: String, updatedLocalAvatar: String): Unit? =
        editRoomLocalEchoes(InternalPrefs.roomAvatarLocalEchoes.key) { it[roomId] = updatedLocalAvatar }

    suspend fun markInboxReady() =
        safeEdit(context.appData) { it[INBOX_READY_V3] = true }

    suspend fun updateRoomNameLocalEcho(roomId: String, name: String): Unit? =
        editRoomLocalEchoes(InternalPrefs.roomNameLocalEchoes.key) { it[roomId] = name }

    /** Drops the room's avatar local echo; with [ifValue], only while the echo still holds that value. */
    suspend fun clearRoomAvatar(roomId: String, ifValue: String?): Unit? =
        editRoomLocalEchoes(InternalPrefs.roomAvatarLocalEchoes.key) { if (ifValue == null || it[roomId] == ifValue) it.remove(roomId) }

    /** Drops the room's name local echo; with [ifValue], only while the echo still holds that value. */
    suspend fun clearRoomName(roomId: String, ifValue: String?): Unit? =
        editRoomLocalEchoes(InternalPrefs.roomNameLocalEchoes.key) { if (ifValue == null || it[roomId] == ifValue) it.remove(roomId) }

    /**
     * Edits one of the room id -> value local echo maps stored as JSON under [key]. A malformed
     * stored map throws inside the edit, so safeEdit returns null and nothing is written.
     */
    private suspend fun editRoomLocalEchoes(key: Preferences.Key<String>, edit: (MutableMap<String, String>) -> Unit): Unit? =
        safeEdit(context.userPrefs) { prefs ->
            val serializer = MapSerializer(String.serializer(), String.serializer())
            // A missing key starts from an empty map. A stored value that fails to decode throws
            // here.
            val echoes = prefs[key]?.let { primarySerializer.decodeFromString(serializer, it) }.orEmpty().toMutableMap()
            edit(echoes)
            // The whole map is re-encoded on every edit, including edits that changed nothing.
            prefs[key] = primarySerializer.encodeToString(serializer, echoes)
        }

    suspend fun acknowledgeNotificationPopover() =
        safeEdit(context.appData) { it[ACKED_NOTIFICATION_POPOVER] = true }

    // The sign-in screen marks an OAuth sign-in that reached success.
    suspend fun markOauthSignInComplete() = safeEdit(context.appData) { it[OAUTH_SIGN_IN_COMPLETE] = true }

    suspend fun markOnboardingFinished() = safeEdit(context.appData) {
        it[ONBOARDING_DONE] = true
        it[ONBOARDING_DONE_TIMESTAMP] = System.currentTimeMillis()
    }

    suspend fun areChatNetworkIconsInInbox(): Boolean {
        return context.userPrefs.data.first()[CHAT_NETWORK_ICONS_ON_INBOX] ?: true
    }

    suspend fun markOneTimeFixesPerformed() =
        safeEdit(context.appData) { it[EMPTY_NAME_ROOM_SYNC_FIX_PERFORMED] = true }

    suspend fun areDiagnosticsEnabled(): Boolean {
        return context.userPrefs.data.first()[DX_ENABLED] ?: true
    }

    suspend fun markPermissionRequested(permissions: Array<String>) = safeEdit(context.appData) {
        // Adds to the stored set, so permissions recorded earlier stay recorded.
        it[REQUESTED_PERMISSIONS] = (it[REQUESTED_PERMISSIONS] ?: emptySet()) + permissions
    }

    suspend fun areNetworkIconsColorized(): Boolean {
        return context.userPrefs.data.first()[COLORIZE_NETWORK_ICONS] ?: true
    }

    suspend fun migratePrivacyGuardToNewFormat() =
        safeEdit(context.userPrefs) { it.remove(PRIVACY_GUARD_ROOMS) }

    suspend fun areNotificationsDisabled(bridgeType: String): Boolean {
        val disabled = context.userPrefs.data.first()[DISABLED_NOTIFS] ?: emptySet()
        // An empty bridge type is also disabled when "hungryserv" is in the set. Example:
        // {"hungryserv"} with "" returns true, and with "x" returns false.
        return disabled.contains(bridgeType) || (disabled.contains("hungryserv") && bridgeType.length == 0)
    }

    suspend fun notificationAction(preference: NotificationActionPreference) =
        safeEdit(context.userPrefs) { it[NOTIFICATION_ACTION] = preference.value }

    fun <T> cacheValue(pref: BeeperPreference<T>, value: Any?) {
        // A value that does not parse removes the cached entry, so getPref falls back past this
        // key.
        val coerced = pref.parse(value)
        if (coerced == null) {
            synchronized(valueCache) { valueCache.remove(pref.sKey) }
            return
        }
        synchronized(valueCache) { valueCache[pref.sKey] = coerced }
    }

    suspend fun onBugReportSubmit() =
        safeEdit(context.appData) { it[LAST_BUG_REPORT_SUBMIT_TIMESTAMP] = System.currentTimeMillis() }

    suspend fun clearAllDataSavingModeAutoDismissInfo() {
        // Two separate edits, each with its own timeout and result.
        setDataSavingModeAutoDismissMs(null)
        setLastSlowUploadTime(null)
    }

    suspend fun onSignOut() {
        // Keeps onboarding, environment and other APP_DATA entries, and clears only identity and
        // pinned ordering.
        removeCachedWhoAmI()
        safeEdit(context.appData) {
            it.remove(PINNED_CHATS_ORDER)
            it.remove(RAW_PINNED_ORDER)
        }
    }

    suspend fun clearAppData() =
        safeEdit(context.appData) { it.clear() }

    suspend fun onboardingNewUserSession(): Boolean? {
        return context.appData.data.first()[ONBOARDING_NEW_USER_SESSION]
    }

    suspend fun clearOnboardingStep() {
        safeEdit(context.appData) { it.remove(ONBOARDING_STEP) }
    }

    suspend fun onboardingSessionStartTimestamp(): Long? {
        return context.appData.data.first()[ONBOARDING_SESSION_START_TIMESTAMP]
    }

    suspend fun clearPrivacyGuard() {
        // Removes every chat_privacy_ key in one edit, then notifies even when the edit failed.
        safeEdit(context.userPrefs) { prefs ->
            prefs.asMap().keys
                .filter { key -> key.name.startsWith("chat_privacy_") }
                .forEach { key -> prefs.remove(key) }
        }
        ChangeDelegateRegistry.notifyChange(ObscureMessagesChange)
    }

    suspend fun persistChatPreviewForceRefreshRevision(revision: Int) =
        safeEdit(context.appData) { it[CHAT_PREVIEW_FORCE_REFRESH_REVISION] = revision }

    suspend fun clearRequestedPermissions() {
        safeEdit(context.appData) { it.remove(REQUESTED_PERMISSIONS) }
    }

    fun pinnedChatsOrderFlow(): Flow<String?> {
        return context.appData.data.map { it[PINNED_CHATS_ORDER] }
    }

    suspend fun clearUserData() =
        safeEdit(context.userPrefs) { it.clear() }

    /**
     * Every prefetched value comes from one USER_PREFS snapshot, so the values are consistent with
     * each other.
     */
    suspend fun prefetch() {
        Timber.tag("BooperDataStore").d("Prefetch ${PrefetchPrefs.all.size} preferences")
        val prefs = context.userPrefs.data.first()
        // Feature flags are waited for only when some prefetched preference needs them.
        // featureFlagsFlow emits once, so first returns right away.
        val featureFlagsReady = if (PrefetchPrefs.all.any { it.kind == BeeperPreferenceKind.FEATURE_FLAG }) {
            featureFlagsFlow.first()
            true
        } else {
            false
        }
        for (pref in PrefetchPrefs.all) {
            // Only app preferences and feature flags can be prefetched. Any other kind throws,
            // which also keeps initCache from completing cacheReady.
            when (pref.kind) {
                BeeperPreferenceKind.APP_PREFERENCE -> {
                    // Reads the stored key, but caches the value under the preference's sKey,
                    // where getPref looks.
                    val key = checkNotNull(pref.key)
                    cacheValue(pref, prefs[key])
                }
                BeeperPreferenceKind.FEATURE_FLAG -> {
                    if (featureFlagsReady) {
                        // Caches the flag's value selected from the Koin flags, under its sKey.
                        val value: Boolean = (pref as PrefSelector<Boolean>).select(featureFlagsLazy.value!!)
                        cacheValue(pref, value)
                    }
                }
                else -> throw Exception("Unsupported preference to prefetch: ${pref.sKey} of type ${pref.kind}")
            }
        }
        // Runs last, so a failing SDK fetch cannot stop the cache from filling, since refresh
        // returns early without throwing.
        refreshSdkFeatureFlags()
    }

    /**
     * Raw USER_PREFS snapshots for code in the same module.
     */
    internal val userPrefsData: Flow<Preferences> get() = context.userPrefs.data

    fun maxCacheFlow(): Flow<Int?> {
        return context.userPrefs.data.map { it[MAX_CACHE] }
    }

    /**
     * value is the stored integer. getNotificationAction maps any unmatched number to MUTE.
     */
    enum class NotificationActionPreference(@StringRes val description: Int, val value: Int) {
        ARCHIVE(R.string.pref_notification_action_archive, 0),
        MUTE(R.string.pref_notification_action_mute, 2),
        NONE(R.string.pref_notification_action_none, 3)
    }

    /**
     * value is stored by inboxSwipeLeft and inboxSwipeRight, so these numbers must stay stable
     * across releases.
     */
    enum class SwipePreference(@StringRes val description: Int, val value: Int) {
        DISABLED(R.string.action_disabled, 0),
        ARCHIVE(R.string.action_archive, 1),
        MUTE(R.string.action_toggle_mute, 2),
        MARK_READ(R.string.action_toggle_unread, 3),
        LOW_PRIORITY(R.string.action_toggle_low_priority, 4),
        REMINDER(R.string.action_remind_me_later, 5)
    }

  companion object {
    // Static keys
    @JvmField
    val onboardingDoneTimestamp = longPreferencesKey("onboarding_done_timestamp")

    @JvmField
    val onboardingDoneFallbackTimestamp = longPreferencesKey("onboarding_done_fallback_timestamp")

    @JvmField
    val selectedSkinTone = intPreferencesKey("emojipicker:selected_skin_tone")

    val FIRST_INSTALLED_VERSION_CODE = intPreferencesKey("FIRST_INSTALLED_VERSION_CODE")
    val CURRENT_INSTALLED_VERSION_CODE = intPreferencesKey("CURRENT_INSTALLED_VERSION_CODE")
    val ONBOARDING_STEP = stringPreferencesKey("ONBOARDING_STEP")
    val ONBOARDING_DONE = booleanPreferencesKey("ONBOARDING_DONE")
    val OAUTH_SIGN_IN_COMPLETE = booleanPreferencesKey("OAUTH_SIGN_IN_COMPLETE")
    val ONBOARDING_NEW_USER_SESSION = booleanPreferencesKey("ONBOARDING_NEW_USER_SESSION")
    val ONBOARDING_SESSION_START_TIMESTAMP = longPreferencesKey("ONBOARDING_SESSION_START_TIMESTAMP")
    /**
     * A getter over the field above, so both names share one key.
     */
    val ONBOARDING_DONE_TIMESTAMP get() = onboardingDoneTimestamp
    val ONBOARDING_DONE_FALLBACK_TIMESTAMP get() = onboardingDoneFallbackTimestamp
    val FIRST_TRACKED_APP_VERSION = stringPreferencesKey("FIRST_TRACKED_APP_VERSION")
    val LAST_BUG_REPORT_SUBMIT_TIMESTAMP = longPreferencesKey("LAST_BUG_REPORT_SUBMIT_TIMESTAMP")
    val GROUP_RECALCULATION_DONE = booleanPreferencesKey("GROUP_RECALCULATION_DONE")
    val CHAT_PREVIEW_FORCE_REFRESH_REVISION = intPreferencesKey("CHAT_PREVIEW_FORCE_REFRESH_REVISION")
    val INBOX_READY_V3 = booleanPreferencesKey("INBOX_READY_V3")
    val ENVIRONMENT = stringPreferencesKey("ENVIRONMENT")
    val RAW_PINNED_ORDER = stringPreferencesKey("RAW_PINNED_ORDER")
    val SELECTED_SKIN_TONE get() = selectedSkinTone
    val PINNED_CHATS_ORDER = stringPreferencesKey("PINNED_CHATS_ORDER")
    val WHO_AM_I = stringPreferencesKey("WHO_AM_I")
    val LAST_WHO_AM_I_UPDATE = longPreferencesKey("LAST_WHO_AM_I_UPDATE")
    val NOTIF_COUNT = intPreferencesKey("NOTIF_COUNT")
    val ACKED_NOTIFICATION_POPOVER = booleanPreferencesKey("ACKED_NOTIFICATION_POPOVER")
    val USER_FEATURE_VOTES = stringPreferencesKey("USER_FEATURE_VOTES")
    val IMESSAGE_FIX_PERFORMED = booleanPreferencesKey("IMESSAGE_FIX_PERFORMED")
    val EMPTY_NAME_ROOM_SYNC_FIX_PERFORMED = booleanPreferencesKey("EMPTY_NAME_ROOM_SYNC_FIX_PERFORMED")
    val ACCEPTED_TRANSCRIPTION_WARNING = booleanPreferencesKey("ACCEPTED_TRANSCRIPTION_WARNING")
    val REQUESTED_PERMISSIONS = stringSetPreferencesKey("REQUESTED_PERMISSIONS")
    val PRO_MODE = booleanPreferencesKey("PRO_MODE")
    val DX_ENABLED = booleanPreferencesKey("DX_ENABLED")
    val NOTIFY_SELF = booleanPreferencesKey("NOTIFY_SELF")
    val CHAT_NETWORK_ICONS_ON_INBOX = booleanPreferencesKey("CHAT_NETWORK_ICONS_ON_INBOX")
    val COLORIZE_NETWORK_ICONS = booleanPreferencesKey("COLORIZE_NETWORK_ICONS")
    val NOTIFICATION_KEYWORDS_LIST = stringSetPreferencesKey("NOTIFICATION_KEYWORDS_LIST")
    val LAST_SLOW_UPLOAD_TIME = longPreferencesKey("LAST_SLOW_UPLOAD_TIME")
    val LAST_SLOW_UPLOAD_BANNER_DISMISS_MS = longPreferencesKey("LAST_SLOW_UPLOAD_BANNER_DISMISS_MS")
    val DATA_SAVING_MODE_AUTO_DISMISS_MS = longPreferencesKey("DATA_SAVING_MODE_AUTO_DISMISS_MS")
    val DISABLED_NOTIFS = stringSetPreferencesKey("DISABLED_NOTIFS")
    val MAX_CACHE = intPreferencesKey("MAX_CACHE")
    val PRIVACY_GUARD_ROOMS = stringSetPreferencesKey("PRIVACY_GUARD_ROOMS")
    val SMART_COPY_HINT = booleanPreferencesKey("SMART_COPY_HINT")
    val INBOX_SWIPE_LEFT = intPreferencesKey("INBOX_SWIPE_LEFT")
    val INBOX_SWIPE_RIGHT = intPreferencesKey("INBOX_SWIPE_RIGHT")
    val NOTIFICATION_ACTION = intPreferencesKey("NOTIFICATION_ACTION")
    val TABLET_PANE_PORTRAIT_DIVIDER_POSITION = floatPreferencesKey("TABLET_PANE_PORTRAIT_DIVIDER_POSITION")
    val TABLET_PANE_LANDSCAPE_DIVIDER_POSITION = floatPreferencesKey("TABLET_PANE_LANDSCAPE_DIVIDER_POSITION")
    private val CLEAR_INVALID_THUMBNAILS = booleanPreferencesKey("CLEAR_INVALID_THUMBNAILS")
    private val FOREGROUND_SYNC = booleanPreferencesKey("FOREGROUND_SYNC")
    private val FOREGROUND_SYNC_V2 = booleanPreferencesKey("FOREGROUND_SYNC_V2")
    val DID_RUN_ONE_TIME_CHAT_LIST_MIGRATION = booleanPreferencesKey("DID_RUN_ONE_TIME_CHAT_LIST_MIGRATION")
    val CONNECT_NETWORK_POPOVER_DISMISSED = booleanPreferencesKey("CONNECT_NETWORK_POPOVER_DISMISSED")
    val RELAY_URL = stringPreferencesKey("RELAY_URL")
    val RELAY_TOKEN = stringPreferencesKey("RELAY_TOKEN")
    val PROXY_ENABLED = booleanPreferencesKey("PROXY_ENABLED")
    val LAST_REFRESH_TIME = longPreferencesKey("LAST_REFRESH_TIME")

    // The names the store's edit and read helpers give these keys.
    val inboxReady get() = INBOX_READY_V3
    /**
     * Several names return the same key object. A read under one name sees writes made under
     * another.
     */
    val dataSavingModeAutoDismissMs get() = DATA_SAVING_MODE_AUTO_DISMISS_MS
    val dataSavingModeAutoDismissMsKey get() = DATA_SAVING_MODE_AUTO_DISMISS_MS
    val whoAmI get() = WHO_AM_I
    val lastWhoAmIUpdate get() = LAST_WHO_AM_I_UPDATE
    val userFeatureVotes get() = USER_FEATURE_VOTES
    val requestedPermissions get() = REQUESTED_PERMISSIONS
    val onboardingNewUserSession get() = ONBOARDING_NEW_USER_SESSION
    val onboardingSessionStartTimestamp get() = ONBOARDING_SESSION_START_TIMESTAMP
    val onboardingDone get() = ONBOARDING_DONE
    val notificationCount get() = NOTIF_COUNT
    val disabledNotifs get() = DISABLED_NOTIFS
    val tabletPanePortraitDividerPosition get() = TABLET_PANE_PORTRAIT_DIVIDER_POSITION
    val tabletPaneLandscapeDividerPosition get() = TABLET_PANE_LANDSCAPE_DIVIDER_POSITION
    val rawPinnedOrder get() = RAW_PINNED_ORDER
    val rawPinnedOrderKey get() = RAW_PINNED_ORDER
    val proMode get() = PRO_MODE
    val privacyGuardRooms get() = PRIVACY_GUARD_ROOMS
    val pinnedChatsOrder get() = PINNED_CHATS_ORDER
    val pinnedChatsOrderKey get() = PINNED_CHATS_ORDER
    val maxCache get() = MAX_CACHE
    val lastSlowUploadBannerDismissMs get() = LAST_SLOW_UPLOAD_BANNER_DISMISS_MS
    val lastSlowUploadTimeKey get() = LAST_SLOW_UPLOAD_TIME
    val inboxSwipeRight get() = INBOX_SWIPE_RIGHT
    val inboxSwipeLeft get() = INBOX_SWIPE_LEFT
    val firstTrackedAppVersion get() = FIRST_TRACKED_APP_VERSION
    val environment get() = ENVIRONMENT
    val connectNetworkPopoverDismissed get() = CONNECT_NETWORK_POPOVER_DISMISSED
    val smartCopyHint get() = SMART_COPY_HINT
    val notifySelf get() = NOTIFY_SELF
    val notificationKeywordsList get() = NOTIFICATION_KEYWORDS_LIST
    val notificationKeywordsKey get() = NOTIFICATION_KEYWORDS_LIST
    val notificationAction get() = NOTIFICATION_ACTION
    val lastBugReportSubmitTimestamp get() = LAST_BUG_REPORT_SUBMIT_TIMESTAMP
    val imessageFixPerformed get() = IMESSAGE_FIX_PERFORMED
    val groupRecalculationDone get() = GROUP_RECALCULATION_DONE
    val firstInstalledVersionCode get() = FIRST_INSTALLED_VERSION_CODE
    val currentInstalledVersionCode get() = CURRENT_INSTALLED_VERSION_CODE
    val emptyNameRoomSyncFixPerformed get() = EMPTY_NAME_ROOM_SYNC_FIX_PERFORMED
    val dxEnabled get() = DX_ENABLED
    val diagnosticsEnabledKey get() = DX_ENABLED
    val didRunOneTimeChatListMigration get() = DID_RUN_ONE_TIME_CHAT_LIST_MIGRATION
    val colorizeNetworkIcons get() = COLORIZE_NETWORK_ICONS
    val colorizeNetworkIconsKey get() = COLORIZE_NETWORK_ICONS
    val chatPreviewForceRefreshRevision get() = CHAT_PREVIEW_FORCE_REFRESH_REVISION
    val chatNetworkIconsOnInbox get() = CHAT_NETWORK_ICONS_ON_INBOX
    val ackedNotificationPopover get() = ACKED_NOTIFICATION_POPOVER
    val acceptedTranscriptionWarning get() = ACCEPTED_TRANSCRIPTION_WARNING


        // First value stored under any of the preference's keys for the scope.
        internal fun readFirstScopedValue(pref: BeeperPreference<*>, prefs: Preferences?, scope: PreferenceScope): Any? {
            // Keys are tried in the order keysForScope gives. A null snapshot, as from settingFlow
            // when USER_PREFS is not observed, yields null.
            if (prefs != null) {
                for (key in pref.keysForScope(scope)) {
                    val value = prefs[key]
                    if (value != null) {
                        return value
                    }
                }
            }
            return null
        }

        // Debug override of a preference, ignored when overrides are disabled for the build.
        internal fun debugOverrideOf(pref: BeeperPreference<*>): Any? {
            // The forced value applies only when BuildFlags.debugEnabled is false. Debug builds
            // resolve the normal way.
            val override = pref.forcedValueForNonDevs
            if (override != null && !BuildFlags.debugEnabled) {
                return override
            }
            return null
        }

        private fun toScopeNames(scopes: Array<out PreferenceScope>): List<String> {
            val scopeNames = ArrayList<String>()
            for (scope in scopes) {
                // Global contributes no prefix. Other scopes contribute their scope key for an
                // empty name, which scopedKeysFor uses as a key-name prefix.
                val name = if (scope == PreferenceScope.Global) null else scope.scopeKey("")
                if (name != null) {
                    scopeNames.add(name)
                }
            }
            return scopeNames
        }
  }

  suspend fun getOnboardingFinishedTimestamp(): Long? {
    val includeFallback = false
    val preferences = context.appData.data.first()
    // The fallback timestamp is only consulted when the fallback is requested.
    return preferences[onboardingDoneTimestamp]
      ?: if (includeFallback) preferences[onboardingDoneFallbackTimestamp] else null
  }

  /** The inbox's left swipe action: the stored choice, then each change (MUTE when unset). */
  fun getSwipeLeftPreference(): Flow<SwipePreference> {
    val upstream = context.userPrefs.data
    // Each collect starts a new collection of USER_PREFS and passes every snapshot to the
    // collector.
    return object : Flow<SwipePreference> {
      override suspend fun collect(collector: FlowCollector<SwipePreference>) {
        upstream.collect(BooperDataStoreInboxSwipeLeftCollector(collector))
      }
    }
  }

  /** The inbox's right swipe action, as the left one. */
  fun getSwipeRightPreference(): Flow<SwipePreference> {
    val upstream = context.userPrefs.data
    return object : Flow<SwipePreference> {
      override suspend fun collect(collector: FlowCollector<SwipePreference>) {
        upstream.collect(BooperDataStoreInboxSwipeRightCollector(collector))
      }
    }
  }

  /** Pro mode (on when unset), then each change. */
  fun proModeFlow(): Flow<Boolean> = context.userPrefs.data.map { it[PRO_MODE] ?: true }

  /** Whether the inbox shows chat network icons (on when unset), then each change. */
  fun chatNetworkIconsInInboxFlow(): Flow<Boolean> = context.userPrefs.data.map { it[CHAT_NETWORK_ICONS_ON_INBOX] ?: true }

  /** Whether network icons are colorized (on when unset), then each change. */
  fun colorizeNetworkIconsFlow(): Flow<Boolean> = context.userPrefs.data.map { it[COLORIZE_NETWORK_ICONS] ?: true }

  /** The legacy pinned order (comma-separated room ids), null when unset. */
  fun legacyPinnedOrderFlow(): Flow<String?> = context.appData.data.map { it[RAW_PINNED_ORDER] }

  /** The user's vote on one feature (NONE when there is none). */
  fun getFeatureVote(featureKey: String): Flow<FeatureVote> {
    val upstream = context.userPrefs.data
    return object : Flow<FeatureVote> {
      override suspend fun collect(collector: FlowCollector<FeatureVote>) {
        upstream.collect(FeatureVoteCollector(collector, featureKey))
      }
    }
  }

  fun getSelectedSkinTone(): Flow<EmojiSkinTone> {
    val upstream = context.userPrefs.data
    return object : Flow<EmojiSkinTone> {
      override suspend fun collect(collector: FlowCollector<EmojiSkinTone>) {
        upstream.collect(SelectedSkinToneCollector(collector))
      }
    }
  }

  fun getSocialPostCollapseEnabled(key: Preferences.Key<Boolean>): Flow<Boolean> {
    val upstream = context.userPrefs.data
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SocialPostCollapseCollector(collector, key))
      }
    }
  }

  fun hasScopedSettingOverridesFlow(
    vararg prefixes: String,
  ): Flow<Boolean> {
    val upstream = context.userPrefs.data
    val store = this
    // The vararg array is copied when the flow is built, so later changes to the caller's array do
    // not affect it.
    val prefixList = prefixes.toCollection(ArrayList())
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ScopedSettingOverridesCollector(collector, store, prefixList))
      }
    }
  }

  fun hasValueForExactScopeFlow(key: Preferences.Key<*>): Flow<Boolean> {
    val upstream = context.userPrefs.data
    return object : Flow<Boolean> {
      override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ExactScopeCollector(collector, key))
      }
    }
  }

  // Keys whose name starts with any of the given prefixes.
  private fun filterKeysByPrefixes(
    preferences: Preferences,
    prefixes: ArrayList<String>,
  ): List<Preferences.Key<*>> =
    preferences.asMap().keys.filter { key -> prefixes.any { key.name.startsWith(it) } }

  /**
   * Emits true for each snapshot with any key name starting with one of the prefixes, compared
   * case-sensitively.
   */
  private class ScopedSettingOverridesCollector(
    private val downstream: FlowCollector<Boolean>,
    private val store: BooperDataStore,
    private val prefixes: ArrayList<String>,
  ) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
      downstream.emit(store.filterKeysByPrefixes(value, prefixes).isNotEmpty())
    }
  }
}

private class SelectedSkinToneCollector(
  private val downstream: FlowCollector<EmojiSkinTone>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // A missing value reads as ordinal 0. Any ordinal outside the entries range yields NONE.
    // Example: a stored 99 with fewer entries emits NONE.
    downstream.emit(
      EmojiSkinTone.entries.getOrElse(value[BooperDataStore.selectedSkinTone] ?: 0) { EmojiSkinTone.NONE },
    )
  }
}

private class SocialPostCollapseCollector(
  private val downstream: FlowCollector<Boolean>,
  private val key: Preferences.Key<Boolean>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // A network with no stored flag reads as not collapsed.
    downstream.emit(value[key] ?: false)
  }
}

private class ExactScopeCollector(
  private val downstream: FlowCollector<Boolean>,
  private val key: Preferences.Key<*>,
) : FlowCollector<Preferences> {
  override suspend fun emit(value: Preferences) {
    // Emits true only while the exact key is stored, whatever its value.
    downstream.emit(value.asMap().containsKey(key))
  }
}
