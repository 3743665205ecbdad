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
import app.crash.b_2
import app.crash.d_2
import app.crash.f_2
import app.crash.g_2

class BeeperCrashLoggingDataProvider(private val dataStore: BooperDataStore) : b_2 {
    /**
     * Starts false and stays false until the stored preference is first collected, so l() reports
     * disabled until then.
     */
    var crashLoggingEnabled: Boolean = false
    val sessionConfig: f_2.b_2 = f_2.b_2()
    val sessionOptions: g_2.b_2 = g_2.b_2.a
    val dsn = "https://PUBLIC_KEY@o0.ingest.us.sentry.io/PROJECT_ID"
    val environment = "release"
    val userStateFlow = MutableStateFlow<Any?>(null)
    val tags = MutableStateFlow(
        mapOf(
            "matrix" to "main-68e2842793e2266d31ad53b40aabd5bc7d93fbe8",
        ),
    )
    override fun e(): d_2.a_2 = d_2.a_2.a
    /**
     * Returns an empty map for every event and level.
     */
    override fun g(
        event: LinkedHashMap<String, Any>?,
        eventLevel: EventLevel
    ): Map<String, Any> = mapOf()
    override fun a(wpCom: String?, anonId: String?, username: String?) {}
    /**
     * Read once at construction; later changes to the default locale are not seen by k().
     */
    val locale: Locale = Locale.getDefault()
    override fun c(): List<String> = listOf()

    init {
        // Mirror the stored crash logging preference into crashLoggingEnabled.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            dataStore.crashLoggingEnabledFlow().collect {
                crashLoggingEnabled = it
            }
        }
    }

    /**
     * Read-only views; values can only be changed through tags and userStateFlow.
     */
    val tagsStateFlow: StateFlow<Map<String, String>> = tags.asStateFlow()
    val userFlow: StateFlow<Any?> = userStateFlow.asStateFlow()

    override fun b(): String = dsn
    override fun d(): g_2.b_2 = sessionOptions
    override fun f(): String = environment
    override fun h(): f_2.b_2 = sessionConfig
    override fun i(): StateFlow<Any?> = userFlow
    override fun j(): StateFlow<Map<String, String>> = tagsStateFlow
    override fun k(): Locale = locale
    override fun l(): Boolean = crashLoggingEnabled
}
