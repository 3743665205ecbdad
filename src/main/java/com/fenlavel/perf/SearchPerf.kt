/*
 * Search timing helpers. One suspends for a random delay, but only when the delaySearchResults
 * debug preference is on in the global scope. The other builds a checkpoint line and passes it to
 * qs.a_2.a.a after qs.a_2.a.m with a fixed tag. That line holds the milliseconds since a start
 * instant, an optional batch wait and an optional result count.
 */
package com.fenlavel.perf

import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.DebugPrefs
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.Instant
import kotlin.random.Random

/**
 * File for storing common search performance tracking utils.
 */
object SearchPerf {

    /**
     * Delay search results if someone has flicked on the "Delay Search Results" debug switch.
     */
    suspend fun delayForDebug(store: BooperDataStore, query: String) {
        if (store.get(DebugPrefs.delaySearchResults, PreferenceScope.GlobalScope)) {
            // The upper bound of nextInt is exclusive, so the delay is 2000 to 4999 ms.
            val time = Random.nextInt(2000, 5000).toLong()
            qs.a_2.a.m("SearchPerf/Dbg")
            qs.a_2.a.c("DELAYING RESULTS FOR $query BY $time! (You're developer, right?)")
            delay(time)
        }
    }

    fun logCheckpoint(tag: String, msg: String?, start: Instant, res: Any?, batchTs: Long = 0) {
        val now = Instant.now()
        val name = when {
            // A null msg gives the tag alone, a blank msg gives "tag/blank", and any other msg
            // gives "tag/msg"; e.g. tag "Search" with msg "" gives "Search/blank".
            msg.isNullOrBlank() -> if (msg == null) tag else "$tag/blank"
            else -> "$tag/$msg"
        }
        val elapsed = Duration.between(start, now)
        // Only collections add a result count; any other res, null included, adds nothing.
        val count = when (res) {
            is Collection<*> -> " (${res.size} results)"
            else -> ""
        }
        // A batchTs of 0 means no batch; otherwise the wait is now in epoch ms minus batchTs, e.g.
        // 10500 - 10000 gives " (500ms)".
        val waitTime = when (batchTs != 0L) {
            true -> " (${now.toEpochMilli() - batchTs}ms)"
            false -> ""
        }
        qs.a_2.a.m("SearchPerf")
        qs.a_2.a.a("${elapsed.toMillis()}ms$waitTime checkpoint for $name$count")
    }

}
