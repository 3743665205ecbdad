package com.fenlavel.chat.booper.core.rageshake

import android.app.usage.UsageStatsManager
import android.content.Context
import android.provider.Settings
import appearance.describeDynamicColors
import com.fenlavel.chat.booper.core.work.awaitCollectWithTimeout
import com.fenlavel.chat.booper.push.FcmTokenFetcher
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.datastore.prefs.PrefEntry
import com.fenlavel.datastore.prefs.PrefRegistry
import com.fenlavel.datastore.firstOrDefaultWithPretty
import com.fenlavel.network.NetworkTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import timber.log.Timber

/**
 * Gathers diagnostic data for a rageshake report.
 */
class RageshakeDataCollector internal constructor(
    private val context: Context,
    private val dataStore: BooperDataStore,
    private val pushTokenProvider: FcmTokenFetcher,
    private val networkClient: NetworkTool,
) {
    suspend fun collect(chatId: String?, inputData: Map<String, Any?>): Map<String, Any?> =
        withContext(Dispatchers.IO) {
            // All four tasks are started before any is awaited, so they run concurrently rather
            // than one after another.
            val appSpecificData = collectAsync(this, "data_app") {
                collectAppInfo()
            }

            val deviceSpecificData = collectAsync(this, "data_device") {
                emptyMap()
            }

            val permissionData = collectAsync(this, "data_permission") {
                emptyMap()
            }

            val settingsData = collectAsync(this, "data_settings") {
                collectSettings(chatId)
            }

            // Later putAll calls overwrite earlier keys, so collected sections replace same-named
            // keys from inputData, and settings win over every other section.
            buildMap {
                putAll(inputData)
                putAll(awaitData(appSpecificData, "data_app"))
                putAll(awaitData(deviceSpecificData, "data_device"))
                putAll(awaitData(permissionData, "data_permission"))
                putAll(awaitData(settingsData, "data_settings"))
            }
        }

    /**
     * Each section gets its own 30000 ms (30 s) limit, tagged with its task name.
     */
    private suspend fun awaitData(
        deferred: Deferred<Map<String, Any?>>,
        taskName: String,
    ): Map<String, Any?> = awaitCollectWithTimeout(deferred, "RageshakeDataCollector", taskName, 30000L)

    private fun collectAsync(
        scope: CoroutineScope,
        taskName: String,
        block: suspend () -> Map<String, Any?>,
    ): Deferred<Map<String, Any?>> {
        val deferred =
            scope.async {
                block()
            }
        return deferred
    }

    private suspend fun collectAppInfo(): Map<String, Any?> {
        val firstTrackedAppVersion = dataStore.getFirstTrackedAppVersion()
        val firebaseToken = pushTokenProvider.fetchToken()
        return mapOf(
            "version" to "4.47.2 [1744146696]",
            "first_tracked_app_version" to firstTrackedAppVersion,
            // Only a short prefix of the token is reported
            "fcm_push_token" to firebaseToken.toString().take(12),
        )
    }

    private suspend fun collectSettings(chatId: String?): Map<String, Any?> {
        val shouldShareDiagnostics = dataStore.areDiagnosticsEnabled()
        val networkNotificationsWhitelist = dataStore.getDisabledBridgeNotifications()
        val theme = dataStore.get(AppearancePrefs.appColorTheme, PreferenceScope.GlobalScope)
        val themeName =
            when (theme) {
                0 -> "Follow System"
                1 -> "Beeper Light"
                2 -> "Beeper Dark"
                3 -> "Dynamic"
                else -> "Unknown"
            }
        val isDynamicEnabled = describeDynamicColors(context, theme)

        val isProUser = dataStore.isProMode()
        val showNetworkIcons = dataStore.areChatNetworkIconsInInbox()
        val timestampOnboardingFinished = dataStore.getOnboardingFinishedTimestampAndFallbackFormatted { it.toString() }

        // A null chat id reads only the global scope.
        val scope = if (chatId == null) PreferenceScope.GlobalScope else PreferenceScope.Chat(chatId)

        val dump = getBeeperPrefs(dataStore, scope)

        // An empty bridge list becomes an empty string.
        return mapOf(
            "share_diagnostics" to shouldShareDiagnostics,
            "theme" to themeName,
            "dynamic_colors" to isDynamicEnabled,
            "inbox_type" to if (isProUser) "Pro" else "Minimal",
            "show_network_icons" to showNetworkIcons,
            "notification_disabled_bridges" to networkNotificationsWhitelist.joinToString(","),
            "timestamp_onboarding_finished" to timestampOnboardingFinished,
            "zprefs" to dump,
        )
    }

    private fun putGlobalFloat(
        map: MutableMap<String, Any?>,
        key: String,
        settingKey: String,
    ) {
        try {
            // A missing setting yields NaN. On an exception it is logged and the key is left out
            // of the map.
            map[key] = Settings.Global.getFloat(context.contentResolver, settingKey, Float.NaN)
        } catch (e: Exception) {
            Timber.tag("RageshakeDeviceInfoCollector").e(e, "Failed to query $key")
        }
    }

    companion object {
        fun getStandbyBucket(usageStatsManager: UsageStatsManager?): Int {
            if (usageStatsManager == null) {
                Timber.tag("RageshakeDeviceInfoCollector").i("UsageStatsManager is null")
                // -1 is not a valid standby bucket, so it marks "no manager".
                return -1
            }

            return usageStatsManager.appStandbyBucket
        }

        suspend fun getBeeperPrefs(store: BooperDataStore, scope: PreferenceScope): String {
            // Reading waits until the store reports ready.
            store.awaitReady()

            // groupBy keeps categories in the order they are first seen.
            val prefsMap = PrefRegistry.listPrefs(true, null)
                .groupBy { it.category }

            return prefsMap.map { (category, prefList) ->
                val prefsLines = prefList.flatMap { preference ->
                    val key = preference.pref
                    val scopes: List<PreferenceScope> =
                        when (preference) {
                            is PrefEntry.Plain ->
                                if (scope != PreferenceScope.GlobalScope && store.hasValueForExactScopeFlow(key, scope).first()) {
                                    listOf(PreferenceScope.GlobalScope, scope)
                                } else {
                                    listOf(PreferenceScope.GlobalScope)
                                }

                            is PrefEntry.ScopedPref -> {
                                // Walk from the requested scope up through its parents, keeping the
                                // scopes that hold a value; the result lists general scopes first.
                                val resolved = mutableListOf<List<PreferenceScope>>()
                                val pending = mutableListOf(scope)
                                while (true) {
                                    // Parents are inserted at the front while work is taken from
                                    // the end, so scopes are visited in first-in, first-out order,
                                    // nearest scope first.
                                    val current = pending.removeLastOrNull() ?: break
                                    val found: List<PreferenceScope>? =
                                        if (current == PreferenceScope.GlobalScope) {
                                            // The global scope is kept without an isSet check;
                                            // other scopes are kept only where the key holds a
                                            // value there.
                                            preference.buildScopes(current).filterNotNull()
                                        } else {
                                            preference.buildScopes(current).filterNotNull().filter {
                                                store.hasValueForExactScopeFlow(key, it).first()
                                            }
                                        }
                                    // A scope list already collected from another path is skipped,
                                    // so a shared parent is not listed twice.
                                    if (found != null && !resolved.contains(found)) {
                                        resolved.add(found)
                                    }
                                    pending.addAll(0, current.children)
                                }
                                // Reversing puts the most general scopes first, and distinct keeps
                                // only the first occurrence of a scope found in several lists.
                                resolved.asReversed().flatten().distinct()
                            }
                        }
                    scopes.map { valueScope ->
                        val (value, displayValue) = key.firstOrDefaultWithPretty(store, valueScope)
                        buildString {
                            append(key.sKey)
                            if (valueScope != PreferenceScope.GlobalScope) {
                                append(" @")
                                append(valueScope.label)
                            }
                            append(" -> ")
                            // Lines whose value differs from the key's default are marked, for
                            // example "name @id -> Modified: x".
                            if (key.defaultValue != value) {
                                append("Modified: ")
                            }
                            append(displayValue)
                        }
                    }
                }
                // The template supplies the first "- ", so a category with lines a and b renders
                // as "  - Cat:", "    - a", "    - b".
                val prefsData = prefsLines.joinToString(separator = "\n    - ")
                """
            |
            |  - $category:
            |    - $prefsData
        """.trimMargin()
            }.joinToString(separator = "\n")
        }
    }

    // Collects the settings section of the report.
    private suspend fun collectSettings(
        scrubKeys: Boolean?,
    ): JsonElement? = TODO("settings")
}
