/*
 * Defines a tagged logger whose config is passed to its f_2 superclass. It also holds a shared
 * DefaultLogger configured at Verbose, with one AndroidLogWriter using LogFormatter and an empty
 * tag.
 */
package app.logging

import androidx.compose.ui.graphics.vector.f_2

open class Logger2(
    config: LogConfig,
    private val tag: String
) : f_2(config) {

    companion object {

        val logger: DefaultLogger = DefaultLogger(
            config = LogConfig().apply {
                minSeverity = DefaultLogSeverity.level
                logWriters = listOf(
                    AndroidLogWriter(formatter = LogFormatter)
                )
            },
            tag = ""
        )

    }

    class DefaultLogger(
        config: LogConfig,
        tag: String
    ) : Logger2(
        config = config,
        tag = tag
    )

}
