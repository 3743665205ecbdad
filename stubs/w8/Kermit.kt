// Stand-in: the minified names under which the message formatter makes its Kermit logger (served,
// co.touchlab.kermit): g_2 is Logger, g_2.f the shared Logger companion and
// its c the shared config. Each hands on to Kermit.
package w8

import co.touchlab.kermit.Logger
import co.touchlab.kermit.LoggerConfig

/** Kermit's Logger with [config] and [tag]. */
class g_2(config: LoggerConfig, tag: String) : Logger(config, tag) {
    /** The shared logger, as the minified code reaches it: its config under the name c. */
    object Shared {
        val c: LoggerConfig get() = Logger.config
    }

    companion object {
        @JvmField val f: Shared = Shared
    }
}
