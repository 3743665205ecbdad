/*
 * Supplies CrashLoggingEnvironment with fixed settings: a release environment, one preset tag, the
 * locale at startup, and off values for replay, trace sampling and scope. Whether reporting runs
 * follows a stored diagnostics preference. The init block starts an IO coroutine that collects the
 * datastore flow and writes each value into crashLoggingEnabled, which isEnabled returns. User and
 * tags are held in mutable state flows and exposed through read-only views.
 */
package com.fenlavel.crashlogging

import com.lanratro.android.tracks.crashlogging.EventLevel
import com.fenlavel.datastore.BooperDataStore
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.crash.CrashLoggingEnvironment
import app.crash.ReplayMode
import app.crash.ScopeSetting
import app.crash.TraceSampling

class BeeperCrashLoggingDataProvider(private val dataStore: BooperDataStore) : CrashLoggingEnvironment {
    /**
     * Starts false and stays false until the stored preference is first collected, so isEnabled reports
     * disabled until then.
     */
    var crashLoggingEnabled: Boolean = false
    val sessionConfig: ReplayMode = ReplayMode.Off()
    val sessionOptions: TraceSampling = TraceSampling.Disabled
    override val dsn = "https://PUBLIC_KEY@o0.ingest.us.sentry.io/PROJECT_ID"
    override val environment = "release"
    /**
     * Starts null, and the user property returns the read-only userFlow built on it.
     */
    val userStateFlow = MutableStateFlow<Any?>(null)
    override val tags = MutableStateFlow(
        mapOf(
            "matrix" to "main-68e2842793e2266d31ad53b40aabd5bc7d93fbe8",
        ),
    )
    override val scopeSetting: ScopeSetting get() = ScopeSetting.Disabled
    /**
     * Ignores both the passed tag map and the level, so no per-event tags are ever added.
     */
    override fun buildTags(
        tags: MutableMap<String, String>,
        level: EventLevel
    ): Map<String, String> = mapOf()
    /**
     * Discards every recorded name, key and value.
     */
    override fun record(name: String, key: String, value: String) {}
    /**
     * Read once at construction; later changes to the default locale are not seen.
     */
    override val locale: Locale = Locale.getDefault()
    override val extras: List<Pair<String, String>> = listOf()

    init {
        // Mirror the stored crash logging preference into crashLoggingEnabled.
        val scope = CoroutineScope(Dispatchers.IO)
        // Each emission overwrites the field, so the latest stored value wins; for example,
        // emitting true and then false leaves isEnabled false.
        scope.launch {
            dataStore.diagnosticsEnabledFlow().collect {
                crashLoggingEnabled = it
            }
        }
    }

    /**
     * A read-only view of tags, so holders of this property cannot replace the tag map.
     */
    val tagsStateFlow: StateFlow<Map<String, String>> = tags.asStateFlow()
    val userFlow: StateFlow<Any?> = userStateFlow.asStateFlow()

    override val traceSampling: TraceSampling get() = sessionOptions
    override val replayMode: ReplayMode get() = sessionConfig
    override val user: StateFlow<Any?> get() = userFlow
    override val isEnabled: Boolean get() = crashLoggingEnabled
}
