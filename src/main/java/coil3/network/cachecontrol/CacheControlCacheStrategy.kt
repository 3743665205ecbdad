/*
 * Decides how Coil's network layer uses a cached response, based on Cache-Control and related
 * headers. On write, a response is stored through CacheStrategy.DEFAULT unless the request or the
 * response says no-store. On read, a new Computation takes one timestamp from the clock and scans
 * the cached response headers once. compute then returns one of three things: the cached response
 * with any added warnings, a network request carrying a validator header, or the plain network
 * request. Date, Expires and Last-Modified are kept as raw strings, parsed only when compute first
 * needs them, and successful parses are memoized in that Computation.
 */
package coil3.network.cachecontrol

import coil3.annotation.ExperimentalCoilApi
import coil3.network.CacheStrategy
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.cachecontrol.internal.BROWSER_DATE_TIME_FORMAT
import coil3.network.cachecontrol.internal.CacheControl
import coil3.network.cachecontrol.internal.toNonNegativeInt
import coil3.request.Options

import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.SECONDS

import kotlin.math.max
import kotlin.math.min

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * A [CacheStrategy] that honors the `Cache-Control` headers of the request and the response.
 */
@ExperimentalCoilApi
class CacheControlCacheStrategy(
    private val now: () -> Instant = Clock.System::now,
) : CacheStrategy {

    /**
     * now is called once per read, so every age calculation in that Computation uses the same
     * instant. A fixed clock can be injected through the constructor.
     */
    override suspend fun read(
        cacheResponse: NetworkResponse,
        networkRequest: NetworkRequest,
        options: Options,
    ): CacheStrategy.ReadResult {
        return Computation(
            cacheResponse = cacheResponse,
            networkRequest = networkRequest,
            now = now(),
        ).compute()
    }

    override suspend fun write(
        cacheResponse: NetworkResponse?,
        networkRequest: NetworkRequest,
        networkResponse: NetworkResponse,
        options: Options,
    ): CacheStrategy.WriteResult {
        val responseCaching = CacheControl.parse(networkResponse.headers)
        // A no-store on either side blocks the write; nothing else in the headers is checked here.
        val requestCaching = CacheControl.parse(networkRequest.headers)

        if (!isCacheable(responseCaching, requestCaching)) {
            return CacheStrategy.WriteResult.DISABLED
        }

        // Every other case, including a null cacheResponse, is left to the default strategy to
        // decide.
        return CacheStrategy.DEFAULT.write(
            cacheResponse = cacheResponse,
            networkRequest = networkRequest,
            networkResponse = networkResponse,
            options = options,
        )
    }

    /**
     * Holds per-read state that is built, computed once and discarded, so memoized dates never
     * outlive one read.
     */
    private class Computation(
        private val cacheResponse: NetworkResponse,
        private val networkRequest: NetworkRequest,
        private val now: Instant,
    ) {
        /** The request's control directives. */
        private val requestCaching = CacheControl.parse(networkRequest.headers)

        /** The response's control directives. */
        private val responseCaching = CacheControl.parse(cacheResponse.headers)

        /** The 'Date' response header. Maybe null. */
        private var servedDateString: String? = null
        private var servedDate: Instant? = null

        /** The 'Expires' response header. Maybe null. */
        private var expiresString: String? = null
        private var expires: Instant? = null

        /** The 'Last-Modified' response header. Maybe null. */
        private var lastModifiedString: String? = null
        private var lastModified: Instant? = null

        /** The 'ETag' response header. Maybe null. */
        private var etag: String? = null

        /** The 'Age' response header, or -1 if it isn't set. */
        private var ageSeconds = -1

        /** The time the cached response's request was sent, in milliseconds. */
        private var requestMillis = cacheResponse.requestMillis

        /** The time the cached response was received, in milliseconds. */
        private var responseMillis = cacheResponse.responseMillis

        init {
            // Only the first value of each header is used. Header names match case-insensitively,
            // and if the map holds the same name under two spellings, the later entry wins.
            for ((name, values) in cacheResponse.headers.asMap()) {
                val value = values.firstOrNull() ?: continue
                when {
                    name.equals("Date", ignoreCase = true) -> {
                        servedDateString = value
                    }
                    name.equals("Expires", ignoreCase = true) -> {
                        expiresString = value
                    }
                    name.equals("Last-Modified", ignoreCase = true) -> {
                        lastModifiedString = value
                    }
                    name.equals("ETag", ignoreCase = true) -> {
                        etag = value
                    }
                    name.equals("Age", ignoreCase = true) -> {
                        // -1 is the fallback passed in here, and the age computation ignores the
                        // Age header while ageSeconds is -1.
                        ageSeconds = value.toNonNegativeInt(-1)
                    }
                }
            }
        }

        fun compute(): CacheStrategy.ReadResult {
            // If responseCaching or requestCaching is no-store, then the cache is inapplicable.
            if (!isCacheable(responseCaching, requestCaching)) {
                // Returning only the request means the cached copy is neither served nor used for
                // validation.
                return CacheStrategy.ReadResult(networkRequest)
            }

            // This always returns a network request.
            if (requestCaching.noCache || hasConditions(networkRequest)) {
                // An If-Modified-Since or If-None-Match already on the request is passed through
                // unchanged.
                return CacheStrategy.ReadResult(networkRequest)
            }

            val ageMillis = cacheResponseAge()
            // freshMillis is zero when the response has neither max-age nor an Expires header, so
            // such a response can be served only within a request max-stale allowance.
            var freshMillis = computeFreshnessLifetime()

            if (requestCaching.maxAgeSeconds != -1) {
                // A request max-age can only shorten freshness: response max-age 3600 with request
                // max-age 60 gives 60000 ms.
                freshMillis = min(freshMillis, SECONDS.toMillis(requestCaching.maxAgeSeconds.toLong()))
            }

            var minFreshMillis: Long = 0
            if (requestCaching.minFreshSeconds != -1) {
                minFreshMillis = SECONDS.toMillis(requestCaching.minFreshSeconds.toLong())
            }

            var maxStaleMillis: Long = 0
            // must-revalidate on the response cancels any max-stale allowance from the request.
            if (!responseCaching.mustRevalidate && requestCaching.maxStaleSeconds != -1) {
                maxStaleMillis = SECONDS.toMillis(requestCaching.maxStaleSeconds.toLong())
            }

            // Serves from cache while age plus min-fresh is below freshness plus max-stale. With
            // age 50 s and max-age 60 s, 50000 < 60000, so the cache serves with no warning. With
            // age 70 s and max-stale 30 s, 70000 < 90000 still serves, but 70000 >= 60000 adds the
            // stale warning. A response no-cache skips this and goes to validation.
            if (!responseCaching.noCache && ageMillis + minFreshMillis < freshMillis + maxStaleMillis) {
                val builder = cacheResponse.headers.newBuilder()
                if (ageMillis + minFreshMillis >= freshMillis) {
                    builder.add("Warning", """110 HttpURLConnection "Response is stale"""")
                }
                val ageLimitMillis = DAYS.toMillis(1)
                // The heuristic warning needs both an age over one day and no max-age or Expires
                // on the response.
                if (ageMillis > ageLimitMillis && isFreshnessLifetimeHeuristic()) {
                    builder.add("Warning", """113 HttpURLConnection "Heuristic expiration"""")
                }
                // Only the returned response carries the Warning headers added above.
                return CacheStrategy.ReadResult(cacheResponse.copy(headers = builder.build()))
            }

            // This will return a network request for a conditional get.
            val conditionName: String
            val conditionValue: String
            // Validator priority is ETag, then Last-Modified, then Date. A date header that fails
            // to parse is skipped and the next one is tried.
            when {
                etag != null -> {
                    conditionName = "If-None-Match"
                    conditionValue = etag!!
                }
                getLastModified() != null -> {
                    conditionName = "If-Modified-Since"
                    // The raw header text is sent, not a reformatted Instant; the successful parse
                    // above means the string is set.
                    conditionValue = lastModifiedString!!
                }
                getServedDate() != null -> {
                    conditionName = "If-Modified-Since"
                    conditionValue = servedDateString!!
                }
                else -> {
                    // No condition! Make a regular request.
                    return CacheStrategy.ReadResult(networkRequest)
                }
            }

            return CacheStrategy.ReadResult(
                networkRequest.copy(
                    headers = networkRequest.headers.newBuilder()
                        .add(conditionName, conditionValue)
                        .build(),
                ),
            )
        }

        /**
         * Returns the number of milliseconds that the response was fresh for, starting from the served date.
         */
        private fun computeFreshnessLifetime(): Long {
            // Response max-age wins over Expires, even when both are present.
            if (responseCaching.maxAgeSeconds != -1) {
                return SECONDS.toMillis(responseCaching.maxAgeSeconds.toLong())
            }

            val expires = getExpires()
            if (expires != null) {
                // Without a parseable Date header, the receive time stands in as the served time.
                val servedMillis = getServedDate()?.toEpochMilliseconds() ?: responseMillis
                // For example, an Expires 600 s after Date gives 600000 ms, and an Expires at or
                // before Date gives 0.
                val delta = expires.toEpochMilliseconds() - servedMillis
                return if (delta > 0L) delta else 0
            }

            return 0
        }

        /** Returns the current age of the response, in milliseconds. */
        private fun cacheResponseAge(): Long {
            // The age adds how old the response already was when received, how long the request
            // took, and how long it has been held since. For example, a Date 2 s before receipt
            // gives 2000, an Age of 5 raises that to 5000, and 300 ms of request time plus 10 s in
            // cache give 15300 ms.
            val apparentReceivedAge = getServedDate()?.let { servedDate ->
                max(0, responseMillis - servedDate.toEpochMilliseconds())
            } ?: 0L
            val receivedAge = if (ageSeconds != -1) {
                max(apparentReceivedAge, SECONDS.toMillis(ageSeconds.toLong()))
            } else {
                apparentReceivedAge
            }
            val responseDuration = max(0, responseMillis - requestMillis)
            val residentDuration = max(0, now.toEpochMilliseconds() - responseMillis)
            return receivedAge + responseDuration + residentDuration
        }

        /** Returns true if the only freshness hint available is a heuristic. */
        private fun isFreshnessLifetimeHeuristic(): Boolean {
            // An Expires of "0" or an unparseable Expires still counts as present here, because
            // both parse to DISTANT_PAST.
            return responseCaching.maxAgeSeconds == -1 && getExpires() == null
        }

        /** Returns true if the request contains conditions that save the server from sending a response that the client has locally. */
        private fun hasConditions(request: NetworkRequest): Boolean {
            // compute sends a request that already carries a validator as it is, instead of
            // offering the cached copy.
            return request.headers["If-Modified-Since"] != null || request.headers["If-None-Match"] != null
        }

        /**
         * Parses Date lazily and memoizes a success; a failed parse returns null and is retried on
         * the next call.
         */
        private fun getServedDate(): Instant? {
            val servedDate = this.servedDate
            if (servedDate != null) {
                return servedDate
            }

            val servedDateString = servedDateString
            if (servedDateString != null) {
                val parsed = try {
                    Instant.parse(servedDateString, BROWSER_DATE_TIME_FORMAT)
                } catch (e: IllegalArgumentException) {
                    return null
                }
                this.servedDate = parsed
                return parsed
            }

            return null
        }

        /**
         * Uses the same lazy, memoized parsing as getServedDate, applied to Last-Modified.
         */
        private fun getLastModified(): Instant? {
            val lastModified = this.lastModified
            if (lastModified != null) {
                return lastModified
            }

            val lastModifiedString = this.lastModifiedString
            if (lastModifiedString != null) {
                val parsed = try {
                    Instant.parse(lastModifiedString, BROWSER_DATE_TIME_FORMAT)
                } catch (e: IllegalArgumentException) {
                    return null
                }
                this.lastModified = parsed
                return parsed
            }

            return null
        }

        private fun getExpires(): Instant? {
            val expires = this.expires
            if (expires != null) {
                return expires
            }

            val expiresString = expiresString
            if (expiresString != null) {
                // "0" and any unparseable value both become DISTANT_PAST, so the response is
                // treated as already expired rather than as having no Expires.
                val parsed = when (expiresString) {
                    "0" -> Instant.DISTANT_PAST
                    else -> try {
                        Instant.parse(expiresString, BROWSER_DATE_TIME_FORMAT)
                    } catch (e: IllegalArgumentException) {
                        Instant.DISTANT_PAST
                    }
                }
                this.expires = parsed
                return parsed
            }

            return null
        }
    }

    private companion object {
        /**
         * Shared by read and write, so both refuse caching on the same no-store rule.
         */
        fun isCacheable(responseCaching: CacheControl, requestCaching: CacheControl): Boolean {
            return !responseCaching.noStore && !requestCaching.noStore
        }
    }
}
