/*
 * Settings and hooks that crash logging reads from the app: the locale, an observable user and
 * tags, whether logging is on, the environment name, extras, the DSN, and the scope, replay and
 * trace-sampling choices. It also provides a tag-building hook and a record call.
 */
package app.crash

import com.lanratro.android.tracks.crashlogging.EventLevel
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow

/**
 * Settings and data that crash logging reads from the app.
 */
interface CrashLoggingEnvironment {
    val locale: Locale
    val user: StateFlow<Any?>
    val tags: StateFlow<Map<String, String>>
    val isEnabled: Boolean

    fun buildTags(tags: MutableMap<String, String>, level: EventLevel): Map<String, String>

    val environment: String

    fun record(name: String, key: String, value: String)

    val extras: List<Pair<String, String>>
    val dsn: String
    val scopeSetting: ScopeSetting
    val replayMode: ReplayMode
    val traceSampling: TraceSampling
}
