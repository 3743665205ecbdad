package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.Change2 as Change
import com.fenlavel.core.changes.FeatureFlagsChange
import io.ktor.client.plugins.HttpRequestRetryConfig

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
                val config = input as HttpRequestRetryConfig
                config.retryOnExceptionOrServerErrors()
                config.exponentialDelay()
                // These assignments run after c and b, so they override whatever those calls set
                // on maxRetries or the retry condition.
                config.maxRetries = 3
                config.retryIf(block = RetryOn5xxPredicate()::invoke)
                Unit
            }
        }
}
