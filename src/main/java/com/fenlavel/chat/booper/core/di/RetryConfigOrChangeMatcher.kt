package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.Change
import com.fenlavel.core.changes.FeatureFlagsChange
import io.ktor.client.plugins.HttpRequestRetry

// Mode 0 checks a set of changes; any other mode configures request retries.
class RetryConfigOrChangeMatcher(private val mode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val changes = input as Set<Change>
                // True if any change is a FeatureFlagsChange. An empty set gives false.
                changes.any { it is FeatureFlagsChange }
            }
            else -> {
                // Any other mode needs a retry configuration. Another input type throws
                // ClassCastException.
                val config = input as HttpRequestRetry.Configuration
                HttpRequestRetry.Configuration.c(config)
                HttpRequestRetry.Configuration.b(config)
                // These assignments run after c and b, so they override whatever those calls set
                // on f or a.
                config.f = 3
                config.a = RetryOn5xxPredicate()
                Unit
            }
        }
}
